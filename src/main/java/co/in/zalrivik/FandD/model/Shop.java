/*
 * Holds one shop record that Gson fills from JSON, with each field bound to a JSON key through its
 * @SerializedName annotation. Every scalar value is kept as raw text. The record also carries
 * seven lists of nested records, whose element types come from the wildcard import of the
 * ShopOverViewAPI package, plus a Shop_control and a Shop_detail list defined in this package.
 * Getters and setters only read and write the fields, so any parsing, defaulting or null handling
 * is left to the code that reads the object.
 */
package co.in.zalrivik.FandD.model;

import co.in.zalrivik.FandD.Services.ShopOverViewAPI.*;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shop {
    @SerializedName("shop_id")
    @Expose
    private String shop_id;
    @SerializedName("shop_name")
    @Expose
    private String shop_name;
    @SerializedName("shop_registration_number")
    @Expose
    private String shop_registration_number;
    @SerializedName("shop_contact_person")
    @Expose
    private String shop_contact_person;
    @SerializedName("shop_email")
    @Expose
    private String shop_email;
    @SerializedName("shop_phone")
    @Expose
    private String shop_phone;
    @SerializedName("shop_mobile")
    @Expose
    private String shop_mobile;
    @SerializedName("shop_plan")
    @Expose
    private String shop_plan;
    @SerializedName("shop_about")
    @Expose
    private String shop_about;
    @SerializedName("shop_address")
    @Expose
    private String shop_address;
    @SerializedName("shop_website")
    @Expose
    private String shop_website;
    /**
     * Latitude, longitude and distance arrive as strings, so a caller doing map or distance math
     * must parse them itself and handle null or empty text first.
     */
    @SerializedName("shop_latitude")
    @Expose
    private String shop_latitude;
    @SerializedName("shop_longitude")
    @Expose
    private String shop_longitude;
    @SerializedName("shop_distance")
    @Expose
    private String shop_distance;

    /**
     * These two keys lack the shop_ prefix but are read from the same JSON object as every other
     * field here, so they must sit at the shop's own level in the payload.
     */
    @SerializedName("us_fav")
    @Expose
    private String us_fav;
    @SerializedName("us_flow")
    @Expose
    private String us_flow;

    /**
     * Each accessor pair reads or writes its field directly, with no validation, trimming or
     * copying, and the setters accept null.
     */
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_registration_number() {
        return shop_registration_number;
    }

    public void setShop_registration_number(String shop_registration_number) {
        this.shop_registration_number = shop_registration_number;
    }

    public String getShop_contact_person() {
        return shop_contact_person;
    }

    public void setShop_contact_person(String shop_contact_person) {
        this.shop_contact_person = shop_contact_person;
    }

    public String getShop_email() {
        return shop_email;
    }

    public void setShop_email(String shop_email) {
        this.shop_email = shop_email;
    }

    public String getShop_website() {
        return shop_website;
    }

    public void setShop_website(String shop_website) {
        this.shop_website = shop_website;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_plan() {
        return shop_plan;
    }

    public void setShop_plan(String shop_plan) {
        this.shop_plan = shop_plan;
    }

    public String getShop_about() {
        return shop_about;
    }

    public void setShop_about(String shop_about) {
        this.shop_about = shop_about;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_latitude() {
        return shop_latitude;
    }

    public void setShop_latitude(String shop_latitude) {
        this.shop_latitude = shop_latitude;
    }

    public String getShop_longitude() {
        return shop_longitude;
    }

    public void setShop_longitude(String shop_longitude) {
        this.shop_longitude = shop_longitude;
    }

    public String getShop_distance() {
        return shop_distance;
    }

    public void setShop_distance(String shop_distance) {
        this.shop_distance = shop_distance;
    }


    /**
     * The list fields start as null and Gson leaves them that way when the key is missing or holds
     * JSON null. Callers therefore get null rather than an empty list and must check before
     * iterating.
     */
    @SerializedName("shop_images")
    @Expose
    private List<Shop_image> shop_images = null;

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this Shop's
     * contents.
     */
    public List<Shop_image> getShop_images() {
        return shop_images;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through this
     * object.
     */
    public void setShop_images(List<Shop_image> shop_images) {
        this.shop_images = shop_images;
    }

    @SerializedName("shop_events")
    @Expose
    private List<Shop_event> shop_events = null;

    public List<Shop_event> getShop_events() {
        return shop_events;
    }

    public void setShop_events(List<Shop_event> shop_events) {
        this.shop_events = shop_events;
    }

    @SerializedName("shop_promotions")
    @Expose
    private List<Shop_promotion> shop_promotions = null;

    public List<Shop_promotion> getShop_promotions() {
        return shop_promotions;
    }

    public void setShop_promotions(List<Shop_promotion> shop_promotions) {
        this.shop_promotions = shop_promotions;
    }

    /**
     * The controls are read as a JSON array, so a payload with one controls object still yields a
     * list, normally with one element.
     */
    @SerializedName("shop_controls")
    @Expose
    private List<Shop_control> shop_controls = null;

    public List<Shop_control> getShop_controls() {
        return shop_controls;
    }

    public void setShop_controls(List<Shop_control> shop_controls) {
        this.shop_controls = shop_controls;
    }

    @SerializedName("shop_details")
    @Expose
    private List<Shop_detail> shop_details = null;

    public List<Shop_detail> getShop_details() {
        return shop_details;
    }

    public void setShop_details(List<Shop_detail> shop_details) {
        this.shop_details = shop_details;
    }

    /**
     * Although these two keys are singular, the fields are typed as List, so the payload must hold
     * a JSON array here. Gson throws a JsonSyntaxException if it finds a single object instead.
     */
    @SerializedName("shop_promotion_image")
    @Expose
    private List<Shop_promotion_image> shop_promotion_image = null;

    public List<Shop_promotion_image> getShop_promotion_image() {
        return shop_promotion_image;
    }

    public void setShop_promotion_image(List<Shop_promotion_image> shop_promotion_image) {
        this.shop_promotion_image = shop_promotion_image;
    }

    @SerializedName("shop_event_image")
    @Expose
    private List<Shop_event_image> shop_event_image = null;

    public List<Shop_event_image> getShop_event_image() {
        return shop_event_image;
    }

    public void setShop_event_image(List<Shop_event_image> shop_event_image) {
        this.shop_event_image = shop_event_image;
    }

    /**
     * Returns the text exactly as received, and it is null when the key was absent.
     */
    public String getUs_flow() {
        return us_flow;
    }

    public void setUs_flow(String us_flow) {
        this.us_flow = us_flow;
    }

    /**
     * Like every other scalar here, the value is not interpreted, so any meaning given to
     * particular strings is decided by the reader.
     */
    public String getUs_fav() {
        return us_fav;
    }

    public void setUs_fav(String us_fav) {
        this.us_fav = us_fav;
    }
}
