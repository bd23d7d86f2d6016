package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the update_profile reply: the user as saved, in the same data.user shape as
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
        private LoginAPI.Data data;

        public String getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public LoginAPI.Data getData() {
            return data;
        }
    }
}
