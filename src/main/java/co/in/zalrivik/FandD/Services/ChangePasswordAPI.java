package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the update_password reply. Its text comes under "message", not "msg".
 */
public class ChangePasswordAPI {

    public class ChangePasswordResponse {

        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("message")
        @Expose
        private String message;

        public String getSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
