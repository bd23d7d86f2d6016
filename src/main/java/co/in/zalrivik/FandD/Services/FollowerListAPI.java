package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models of the followers reply: the users who follow one shop, with their review of it.
 */
public class FollowerListAPI {

    public class FollowerListResponse {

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

        @SerializedName("followers")
        @Expose
        private List<Follower> followers = null;

        public List<Follower> getFollowers() {
            return followers;
        }
    }

    public class Follower {

        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A full image URL; Picasso refuses empty text here.
         */
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * The follower's rating of the shop as text such as "4.0", or empty text for none.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("user_comment")
        @Expose
        private String user_comment;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getRating() {
            return rating;
        }

        public String getUser_comment() {
            return user_comment;
        }
    }
}
