/*
 * Holds five independent string values that Gson reads from the keys events, promotions, reviews,
 * follow and favorite. Shop keeps a list of these under shop_controls.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shop_control {
    /**
     * All five values are kept as raw text, and nothing here restricts which strings are allowed
     * or turns them into booleans.
     */
    @SerializedName("events")
    @Expose
    private String events;
    @SerializedName("promotions")
    @Expose
    private String promotions;
    @SerializedName("reviews")
    @Expose
    private String reviews;
    @SerializedName("follow")
    @Expose
    private String follow;
    @SerializedName("favorite")
    @Expose
    private String favorite;

    /**
     * Plain field access only, and a missing key leaves the getter returning null.
     */
    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getPromotions() {
        return promotions;
    }

    public void setPromotions(String promotions) {
        this.promotions = promotions;
    }

    public String getReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
