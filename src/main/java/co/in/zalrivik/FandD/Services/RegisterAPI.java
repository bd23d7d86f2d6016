package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the create_user reply: the new user, in the same data.user shape as user_login.
 */
public class RegisterAPI {

    public class RegisterResponse {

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
