/*
 * Gson decodes a user_review reply into UserReviewResponse, then Data, then a list of Review
 * entries, each giving a shop as text with its image, rating and comment. Values stay as sent. A
 * missing "review" key makes getReview() return null rather than an empty list, so callers check
 * it before use.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models of the user_review reply: the reviews one user wrote, each with its shop.
 */
public class UserReviewAPI {

    public class UserReviewResponse {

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

        @SerializedName("review")
        @Expose
        private List<Review> review = null;

        public List<Review> getReview() {
            return review;
        }
    }

    public class Review {

        /**
         * The shop comes as a single text value, not a nested object, and this model holds no shop
         * id to look the shop up with.
         */
        @SerializedName("shop")
        @Expose
        private String shop;
        @SerializedName("shop_image")
        @Expose
        private String shop_image;
        /**
         * Text such as "4.0"; the list parses it with Float.valueOf.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("comment")
        @Expose
        private String comment;

        public String getShop() {
            return shop;
        }

        public String getShop_image() {
            return shop_image;
        }

        /**
         * Float.valueOf throws a NumberFormatException on empty or non-numeric text and a
         * NullPointerException on null, so the caller should check the value before parsing it.
         */
        public String getRating() {
            return rating;
        }

        public String getComment() {
            return comment;
        }
    }
}
