/*
 * Maps the nearby-events JSON reply onto Java objects through Gson. The top level holds a success
 * flag and a data object, data holds the list of events, and each event is a Shop. Gson fills each
 * field from the key in its SerializedName, so a field's Java name may differ from its key, as
 * eventDate does. Every event value, coordinates and distance included, arrives as a String and is
 * left for the caller to parse.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the near_by_events reply, nearest first; the events' keys are those of
 * DAOEventPromotions.Events plus event_date.
 */
public class DAOEvents {

    /**
     * Kept as text rather than a boolean, so callers compare strings; Gson leaves it null when the
     * key is absent.
     */
    @SerializedName("success")
    @Expose
    private String success;
    /**
     * Null when the reply has no data object, and getData then returns that null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Starts as null, so a reply without a shops key makes getShops return null rather than an
         * empty list; an empty JSON array gives an empty list.
         */
        @SerializedName("shops")
        @Expose
        private List<Shop> shops = null;

        public List<Shop> getShops() {
            return shops;
        }
    }

    /**
     * Static and Serializable: EventDetailInfo builds one with new and receives one as the
     * EVENT_JSON extra.
     */
    public static class Shop implements Serializable {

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
         * The Java name does not follow its key here; Gson binds event_date through the
         * annotation, so renaming the field is harmless but editing the annotation stops the date
         * being read.
         */
        @SerializedName("event_date")
        @Expose
        private String eventDate;
        /**
         * Start and end stay the raw strings of the reply; nothing here checks their format or
         * their order.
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
        /**
         * The key ends in a space, as in DAOEventPromotions and DAOOffers.
         */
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
        /**
         * A path relative to the app host.
         */
        @SerializedName("event_image")
        @Expose
        private String event_image;
        /**
         * Kilometres as text.
         */
        @SerializedName("event_distance")
        @Expose
        private String event_distance;
        /**
         * Coordinates are text, so parsing is left to the caller, and a null or non-numeric value
         * fails there rather than here.
         */
        @SerializedName("event_latitude")
        @Expose
        private String event_latitude;
        @SerializedName("event_longitude")
        @Expose
        private String event_longitude;

        /**
         * The setters let an event be filled without Gson; each one only stores the given value,
         * with no check.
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

        public String getEventDate() {
            return eventDate;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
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

        public void setEvent_country(String event_country) {
            this.event_country = event_country;
        }

        public void setEvent_state(String event_state) {
            this.event_state = event_state;
        }

        public void setEvent_city_(String event_city_) {
            this.event_city_ = event_city_;
        }

        public void setEvent_street(String event_street) {
            this.event_street = event_street;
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
}
