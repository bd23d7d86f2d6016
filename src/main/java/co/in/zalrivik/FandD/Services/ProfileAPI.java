/*
 * Gson turns a profile reply into ProfileResponse, then Data, then User, where User holds a name,
 * an address and four totals. The totals arrive as JSON numbers and land in boxed Integer fields,
 * so a missing key yields null, not 0, and unboxing that null into an int throws. Callers check
 * getData() and getUser() before reading, for the same reason.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson models of the profile reply: the user and the counts shown on the profile tabs.
 */
public class ProfileAPI {

    public class ProfileResponse {

        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("data")
        @Expose
        private Data data;

        public String getSuccess() {
            return success;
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

    /**
     * A User of its own, separate from LoginAPI.User: only user_name and user_address overlap, and
     * the four totals exist only here.
     */
    public class User {

        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_address")
        @Expose
        private String user_address;
        /**
         * These keys must hold whole numbers; a value that is not an integer does not fit an
         * Integer field and makes Gson's parse of the whole reply fail.
         */
        @SerializedName("total_reviews")
        @Expose
        private Integer total_reviews;
        @SerializedName("total_messages")
        @Expose
        private Integer total_messages;
        @SerializedName("total_favorites")
        @Expose
        private Integer total_favorites;
        @SerializedName("total_following")
        @Expose
        private Integer total_following;

        /**
         * Getters hand back the boxed values unchanged, so a caller showing a total as text should
         * guard against null first.
         */
        public String getUser_name() {
            return user_name;
        }

        public String getUser_address() {
            return user_address;
        }

        public Integer getTotal_reviews() {
            return total_reviews;
        }

        public Integer getTotal_messages() {
            return total_messages;
        }

        public Integer getTotal_favorites() {
            return total_favorites;
        }

        public Integer getTotal_following() {
            return total_following;
        }
    }
}
