package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the forget_password reply: success is "y" when it was done, msg says what happened.
 */
public class ForgotPasswordAPI {

    public class ForgotPassword {

        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("msg")
        @Expose
        private String msg;

        public String getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
