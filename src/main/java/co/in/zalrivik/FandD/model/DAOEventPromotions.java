/*
 * Gson data model for a response that carries a status envelope and a payload with one event and a
 * list of shop promotions. Each field pairs @SerializedName, which fixes the JSON key it is read
 * from and written to, with @Expose, which takes effect only when the Gson instance is built to
 * exclude unannotated fields. The outer object holds meta, success and msg plus a Data object, and
 * Data holds a single Events object and a list of Promotion entries. Every value is a boxed number
 * or a string, so a JSON key that is missing leaves null rather than zero or false.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * meta is numeric while success arrives as a string, so callers test success as text rather than
 * as a boolean.
 */
public class DAOEventPromotions {


    @SerializedName("meta")
    @Expose
    private Integer meta;
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the response has no data key, so getData().getEvents() needs a null check on
     * getData() first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getMeta() {
        return meta;
    }

    public void setMeta(Integer meta) {
        this.meta = meta;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * DAOEventPromotions. All of its values, including dates, distance and coordinates, stay as
     * the raw strings from the JSON and must be parsed by callers before any arithmetic or map
     * use.
     */
    public class Events {

        @SerializedName("event_id")
        @Expose
        private String event_id;
        @SerializedName("event_title")
        @Expose
        private String event_title;
        @SerializedName("event_description")
        @Expose
        private String event_description;
        /**
         * Start and end are kept as unparsed strings in whatever format the response uses; nothing
         * here checks that start comes before end.
         */
        @SerializedName("event_start")
        @Expose
        private String event_start;
        @SerializedName("event_end")
        @Expose
        private String event_end;
        @SerializedName("event_country")
        @Expose
        private String event_country;
        @SerializedName("event_state")
        @Expose
        private String event_state;
        @SerializedName("event_city ")
        @Expose
        private String event_city_;
        @SerializedName("event_street")
        @Expose
        private String event_street;
        @SerializedName("event_zipcode")
        @Expose
        private String event_zipcode;
        @SerializedName("event_website")
        @Expose
        private String event_website;
        @SerializedName("event_contactno")
        @Expose
        private String event_contactno;
        @SerializedName("event_address")
        @Expose
        private String event_address;
        @SerializedName("event_image")
        @Expose
        private String event_image;
        @SerializedName("event_thumbimage")
        @Expose
        private String event_thumbimage;
        /**
         * Distance is a string, so sorting by it as text puts "10" before "9"; convert it to a
         * number before comparing.
         */
        @SerializedName("event_distance")
        @Expose
        private String event_distance;
        /**
         * Latitude and longitude are strings. Double.parseDouble throws NumberFormatException on
         * malformed text and NullPointerException on null, so check for both before converting.
         */
        @SerializedName("event_latitude")
        @Expose
        private String event_latitude;
        @SerializedName("event_longitude")
        @Expose
        private String event_longitude;

        /**
         * Accessors only read and write the field, with no validation or trimming, so a getter
         * returns exactly what Gson or the last setter stored.
         */
        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getEvent_title() {
            return event_title;
        }

        public void setEvent_title(String event_title) {
            this.event_title = event_title;
        }

        public String getEvent_description() {
            return event_description;
        }

        public void setEvent_description(String event_description) {
            this.event_description = event_description;
        }

        public String getEvent_start() {
            return event_start;
        }

        public void setEvent_start(String event_start) {
            this.event_start = event_start;
        }

        public String getEvent_end() {
            return event_end;
        }

        public void setEvent_end(String event_end) {
            this.event_end = event_end;
        }

        public String getEvent_country() {
            return event_country;
        }

        public void setEvent_country(String event_country) {
            this.event_country = event_country;
        }

        public String getEvent_state() {
            return event_state;
        }

        public void setEvent_state(String event_state) {
            this.event_state = event_state;
        }

        public String getEvent_city_() {
            return event_city_;
        }

        public void setEvent_city_(String event_city_) {
            this.event_city_ = event_city_;
        }

        public String getEvent_street() {
            return event_street;
        }

        public void setEvent_street(String event_street) {
            this.event_street = event_street;
        }

        public String getEvent_zipcode() {
            return event_zipcode;
        }

        public void setEvent_zipcode(String event_zipcode) {
            this.event_zipcode = event_zipcode;
        }

        public String getEvent_website() {
            return event_website;
        }

        public void setEvent_website(String event_website) {
            this.event_website = event_website;
        }

        public String getEvent_contactno() {
            return event_contactno;
        }

        public void setEvent_contactno(String event_contactno) {
            this.event_contactno = event_contactno;
        }

        public String getEvent_address() {
            return event_address;
        }

        public void setEvent_address(String event_address) {
            this.event_address = event_address;
        }

        public String getEvent_image() {
            return event_image;
        }

        public void setEvent_image(String event_image) {
            this.event_image = event_image;
        }

        public String getEvent_thumbimage() {
            return event_thumbimage;
        }

        public void setEvent_thumbimage(String event_thumbimage) {
            this.event_thumbimage = event_thumbimage;
        }

        public String getEvent_distance() {
            return event_distance;
        }

        public void setEvent_distance(String event_distance) {
            this.event_distance = event_distance;
        }

        public String getEvent_latitude() {
            return event_latitude;
        }

        public void setEvent_latitude(String event_latitude) {
            this.event_latitude = event_latitude;
        }

        public String getEvent_longitude() {
            return event_longitude;
        }

        public void setEvent_longitude(String event_longitude) {
            this.event_longitude = event_longitude;
        }

    }

    /**
     * Payload wrapper: events is one object, not a list, while promotions is a list.
     */
    public class Data {

        @SerializedName("events")
        @Expose
        private Events events;
        @SerializedName("promotions")
        @Expose
        private List<Promotion> promotions = null;

        public Events getEvents() {
            return events;
        }

        public void setEvents(Events events) {
            this.events = events;
        }

        public List<Promotion> getPromotions() {
            return promotions;
        }

        public void setPromotions(List<Promotion> promotions) {
            this.promotions = promotions;
        }

    }

    /**
     * One promotion entry, with its title, description, thumbnail image and full image each kept
     * as a separate plain string.
     */
    public class Promotion {

        @SerializedName("shop_promotion_title")
        @Expose
        private String shop_promotion_title;
        @SerializedName("shop_promotion_description")
        @Expose
        private String shop_promotion_description;
        @SerializedName("shop_promotion_thumbimage")
        @Expose
        private String shop_promotion_thumbimage;
        @SerializedName("shop_promotion_image")
        @Expose
        private String shop_promotion_image;

        public String getShop_promotion_title() {
            return shop_promotion_title;
        }

        public void setShop_promotion_title(String shop_promotion_title) {
            this.shop_promotion_title = shop_promotion_title;
        }

        public String getShop_promotion_description() {
            return shop_promotion_description;
        }

        public void setShop_promotion_description(String shop_promotion_description) {
            this.shop_promotion_description = shop_promotion_description;
        }

        public String getShop_promotion_thumbimage() {
            return shop_promotion_thumbimage;
        }

        public void setShop_promotion_thumbimage(String shop_promotion_thumbimage) {
            this.shop_promotion_thumbimage = shop_promotion_thumbimage;
        }

        public String getShop_promotion_image() {
            return shop_promotion_image;
        }

        public void setShop_promotion_image(String shop_promotion_image) {
            this.shop_promotion_image = shop_promotion_image;
        }

    }
}
