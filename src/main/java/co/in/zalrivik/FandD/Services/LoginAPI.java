/*
 * Parsing nests three levels: Login carries success, msg and data, Data wraps a single User, and
 * User keeps each account field as text. Any level can be null when the reply lacks its key, so
 * callers check getData() and then getUser() before reading a field. Nothing here sets a field or
 * declares a constructor; Gson is the only writer and callers only read through the getters.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson models of the user_login reply. Data and User also carry the create_user and
 * update_profile replies (RegisterAPI, EditProfileAPI).
 */
public class LoginAPI {

    /**
     * success and msg are kept exactly as the server sent them; no value of success is checked or
     * converted in this class.
     */
    public class Login {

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

    /**
     * Because RegisterAPI and EditProfileAPI reuse this type, renaming the "user" key or changing
     * the User type here changes how all three replies are decoded.
     */
    public class Data {

        @SerializedName("user")
        @Expose
        private User user;

        public User getUser() {
            return user;
        }
    }

    public class User {

        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_email")
        @Expose
        private String user_email;
        @SerializedName("user_phone_number")
        @Expose
        private String user_phone_number;
        @SerializedName("user_created_on")
        @Expose
        private String user_created_on;
        @SerializedName("user_status")
        @Expose
        private String user_status;
        @SerializedName("user_image")
        @Expose
        private String user_image;
        @SerializedName("user_birthday")
        @Expose
        private String user_birthday;
        @SerializedName("user_address")
        @Expose
        private String user_address;
        @SerializedName("user_favorite")
        @Expose
        private String user_favorite;
        @SerializedName("user_token")
        @Expose
        private String user_token;

        /**
         * The getters return the stored references as they are, so a missing value reaches the
         * caller as null, not empty text.
         */
        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_email() {
            return user_email;
        }

        public String getUser_phone_number() {
            return user_phone_number;
        }

        public String getUser_created_on() {
            return user_created_on;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_favorite() {
            return user_favorite;
        }

        public String getUser_token() {
            return user_token;
        }
    }
}
