/*
 * Gson reads the all_review reply into three nested models. The outer response carries a success
 * flag and a data object. Data holds the review list under the "allreview" key. Each Allreview is
 * one review. The first two are inner classes with only getters, so only Gson fills them.
 * Allreview is static and has setters, so code can also build one by hand.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models of the all_review reply: every review of one shop.
 */
public class AllReviewsAPI {

    public class AllReviewResponse {

        /**
         * Callers compare this with "y".
         */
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

        /**
         * Starts as null. If the JSON has no allreview key, Gson leaves it that way and the getter
         * returns null.
         */
        @SerializedName("allreview")
        @Expose
        private List<Allreview> allreview = null;

        public List<Allreview> getAllreview() {
            return allreview;
        }
    }

    /**
     * Static, because ReviewAdapter builds one with new AllReviewsAPI.Allreview().
     */
    public static class Allreview {

        /**
         * Filled by Gson or setUser_id; this class has no getter for it.
         */
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A full image URL, or empty text for none.
         */
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Text such as "4.0"; the list parses it with Float.valueOf.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        /**
         * The review's text as the server sent it.
         */
        @SerializedName("comment")
        @Expose
        private String comment;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
