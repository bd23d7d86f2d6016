package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson models of the update_profile reply: the user as saved, in the data.user shape of
 * user_login.
 */
public class EditProfileAPI {

    public class EditProfileResponse {

        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("data")
        @Expose
        private Data data;

        public String getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public class Data {

        @SerializedName("user")
        @Expose
        private User user;

        public User getUser() {
            return user;
        }
    }

    public class User {

        @SerializedName("user_phone_number")
        @Expose
        private String user_phone_number;
        @SerializedName("user_birthday")
        @Expose
        private String user_birthday;
        @SerializedName("user_image")
        @Expose
        private String user_image;

        public String getUser_phone_number() {
            return user_phone_number;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_image() {
            return user_image;
        }
    }
}
