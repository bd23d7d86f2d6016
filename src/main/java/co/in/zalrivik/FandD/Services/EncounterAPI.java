/*
 * Describes, as Gson-mapped plain objects, the JSON reply of a shop listing call.
 * EncountersResponse holds status and paging fields plus one Data object, Data holds a list of
 * Shop, and each Shop carries text fields plus lists of images, events, promotions, controls,
 * details and working hours. Each mapped field takes its JSON key from @SerializedName, and
 * @Expose marks it for a Gson built to skip unmarked fields. The nested types hold no logic and
 * share no state: the parser fills them and callers read them back through getters. One eagerly
 * created EncounterAPI instance is the enclosing object these non-static inner classes need when
 * built with new.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serves only as a namespace and enclosing instance. Apart from the static singleton it has no
 * fields, and every response type is declared inside it as a non-static inner class.
 */
public class EncounterAPI {
    /**
     * Single-key wrapper read from objects shaped like {"image_url": "..."}, used by Shop for its
     * shop_promotion_image list. Its shape matches Shop_image and Shop_event_image, but the three
     * are distinct types, so one cannot be passed where another is expected.
     */
    public class Shop_promotion_image{
        @Expose
        @SerializedName("image_url")
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
    /**
     * One entry of a shop's shop_promotions array. A key missing from the JSON leaves its field
     * null, so for {"image": "a.jpg", "promotion_title": "Sale"} getPromotion_description()
     * returns null.
     */
    public class Shop_promotion {
        @Expose
        @SerializedName("image")
        private String image_url;
        @Expose
        @SerializedName("promotion_title")
        private String promotion_title;
        @Expose
        @SerializedName("promotion_description")
        private String promotion_description;


        /**
         * Returns the value that came from the "image" key, not from any "image_url" key.
         */
        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getPromotion_title() {
            return promotion_title;
        }

        public void setPromotion_title(String promotion_title) {
            this.promotion_title = promotion_title;
        }

        public String getPromotion_description() {
            return promotion_description;
        }

        public void setPromotion_description(String promotion_description) {
            this.promotion_description = promotion_description;
        }
    }

    /**
     * Entry of a shop's shop_images array; only the image_url key is mapped, and Gson ignores any
     * other keys in that JSON object.
     */
    public class Shop_image {
        @Expose
        @SerializedName("image_url")
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
    /**
     * Entry of the shop_event_image array, mapped the same way as Shop_image but kept as its own
     * type.
     */
    public class Shop_event_image{
        @Expose
        @SerializedName("image_url")
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * One event from shop_events. All four fields are plain text, so event_date is kept exactly as
     * sent and any date parsing is left to the caller.
     */
    public class Shop_event {
        /**
         * Like Shop_promotion, this reads the JSON key "image" into image_url.
         */
        @Expose
        @SerializedName("image")
        private String image_url;
        @Expose
        @SerializedName("event_title")
        private String event_title;
        @Expose
        @SerializedName("event_description")
        private String event_description;
        @Expose
        @SerializedName("event_date")
        private String event_date;


        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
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

        public String getEvent_date() {
            return event_date;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }
    }

    /**
     * Holds a shop's settings and contact lines, delivered as a list under shop_details. Every
     * value, including sitting_capacity and the hour fields, is a String. Numbers and times
     * therefore arrive unconverted, and a caller that needs arithmetic must parse them and handle
     * null or malformed text.
     */
    public class Shop_detail {
        @Expose
        @SerializedName("delivery")
        private String delivery;
        @Expose
        @SerializedName("delivery_phoneno")
        private String delivery_phoneno;
        @Expose
        @SerializedName("delivery_email")
        private String delivery_email;
        @Expose
        @SerializedName("reservation")
        private String reservation;
        @Expose
        @SerializedName("reservation_phoneno")
        private String reservation_phoneno;
        @Expose
        @SerializedName("reservation_email")
        private String reservation_email;
        @Expose
        @SerializedName("about_shop_catering")
        private String about_shop_catering;
        @Expose
        @SerializedName("catering_phoneno")
        private String catering_phoneno;
        /**
         * Kept as text; Integer.parseInt on a null or non-numeric value would throw.
         */
        @Expose
        @SerializedName("sitting_capacity")
        private String sitting_capacity;
        @Expose
        @SerializedName("private_function")
        private String private_function;
        @Expose
        @SerializedName("happy_hours")
        private String happy_hours;
        @Expose
        @SerializedName("happy_days")
        private String happy_days;
        @Expose
        @SerializedName("happy_from")
        private String happy_from;
        @Expose
        @SerializedName("happy_to")
        private String happy_to;
        @Expose
        @SerializedName("live_band")
        private String live_band;
        @Expose
        @SerializedName("band_day")
        private String band_day;
        @Expose
        @SerializedName("band_time")
        private String band_time;
        @Expose
        @SerializedName("more_value")
        private String more_value;
        @Expose
        @SerializedName("businesss_day")
        private String businesss_day;
        /**
         * The annotations tie from and to to their wire keys, so renaming these Java fields would
         * not change which JSON keys fill them.
         */
        @Expose
        @SerializedName("from")
        private String from;
        @Expose
        @SerializedName("to")
        private String to;


        /**
         * The getter and setter pairs that follow only read and write the fields; none of them
         * validates or converts a value.
         */
        public String getBusinesss_day() {
            return businesss_day;
        }

        public void setBusinesss_day(String businesss_day) {
            this.businesss_day = businesss_day;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getDelivery() {
            return delivery;
        }

        public void setDelivery(String delivery) {
            this.delivery = delivery;
        }

        public String getDelivery_phoneno() {
            return delivery_phoneno;
        }

        public void setDelivery_phoneno(String delivery_phoneno) {
            this.delivery_phoneno = delivery_phoneno;
        }

        public String getDelivery_email() {
            return delivery_email;
        }

        public void setDelivery_email(String delivery_email) {
            this.delivery_email = delivery_email;
        }

        public String getReservation() {
            return reservation;
        }

        public void setReservation(String reservation) {
            this.reservation = reservation;
        }

        public String getReservation_phoneno() {
            return reservation_phoneno;
        }

        public void setReservation_phoneno(String reservation_phoneno) {
            this.reservation_phoneno = reservation_phoneno;
        }

        public String getReservation_email() {
            return reservation_email;
        }

        public void setReservation_email(String reservation_email) {
            this.reservation_email = reservation_email;
        }

        public String getAbout_shop_catering() {
            return about_shop_catering;
        }

        public void setAbout_shop_catering(String about_shop_catering) {
            this.about_shop_catering = about_shop_catering;
        }

        public String getCatering_phoneno() {
            return catering_phoneno;
        }

        public void setCatering_phoneno(String catering_phoneno) {
            this.catering_phoneno = catering_phoneno;
        }

        public String getSitting_capacity() {
            return sitting_capacity;
        }

        public void setSitting_capacity(String sitting_capacity) {
            this.sitting_capacity = sitting_capacity;
        }

        public String getPrivate_function() {
            return private_function;
        }

        public void setPrivate_function(String private_function) {
            this.private_function = private_function;
        }

        public String getHappy_hours() {
            return happy_hours;
        }

        public void setHappy_hours(String happy_hours) {
            this.happy_hours = happy_hours;
        }

        public String getHappy_days() {
            return happy_days;
        }

        public void setHappy_days(String happy_days) {
            this.happy_days = happy_days;
        }

        public String getHappy_from() {
            return happy_from;
        }

        public void setHappy_from(String happy_from) {
            this.happy_from = happy_from;
        }

        public String getHappy_to() {
            return happy_to;
        }

        public void setHappy_to(String happy_to) {
            this.happy_to = happy_to;
        }

        public String getLive_band() {
            return live_band;
        }

        public void setLive_band(String live_band) {
            this.live_band = live_band;
        }

        public String getBand_day() {
            return band_day;
        }

        public void setBand_day(String band_day) {
            this.band_day = band_day;
        }

        public String getBand_time() {
            return band_time;
        }

        public void setBand_time(String band_time) {
            this.band_time = band_time;
        }

        public String getMore_value() {
            return more_value;
        }

        public void setMore_value(String more_value) {
            this.more_value = more_value;
        }
    }
    /**
     * Per-shop values for events, promotions, reviews, follow and favorite, read from the
     * shop_controls array. They are stored as raw strings and not interpreted here, so the code
     * that reads them fixes their meaning and allowed values.
     */
    public class Shop_control {
        @Expose
        @SerializedName("events")
        private String events;
        @Expose
        @SerializedName("promotions")
        private String promotions;
        @Expose
        @SerializedName("reviews")
        private String reviews;
        @Expose
        @SerializedName("follow")
        private String follow;
        @Expose
        @SerializedName("favorite")
        private String favorite;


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
    /**
     * One row of working_hours: a days label and up to three timing strings. A timing key missing
     * from a row leaves that field null, so for {"days": "Mon", "timings1": "x"} both
     * getTimings2() and getTimings3() return null.
     */
    public class Working_hour {
        @Expose
        @SerializedName("days")
        private String days;
        @Expose
        @SerializedName("timings1")
        private String timings1;
        @Expose
        @SerializedName("timings2")
        private String timings2;
        @Expose
        @SerializedName("timings3")
        private String timings3;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getTimings1() {
            return timings1;
        }

        public void setTimings1(String timings1) {
            this.timings1 = timings1;
        }

        public String getTimings2() {
            return timings2;
        }

        public void setTimings2(String timings2) {
            this.timings2 = timings2;
        }

        public String getTimings3() {
            return timings3;
        }

        public void setTimings3(String timings3) {
            this.timings3 = timings3;
        }
    }

    /**
     * One shop record from Data.shops. Its scalar fields are strings taken exactly as sent, and
     * its eight list fields hold nested entries of the types above.
     */
    public class Shop {
        @Expose
        @SerializedName("shop_id")
        private String shop_id;
        @Expose
        @SerializedName("shop_name")
        private String shop_name;
        @Expose
        @SerializedName("shop_registration_number")
        private String shop_registration_number;
        @Expose
        @SerializedName("shop_contact_person")
        private String shop_contact_person;
        @Expose
        @SerializedName("shop_email")
        private String shop_email;
        @Expose
        @SerializedName("shop_website")
        private String shop_website;
        @Expose
        @SerializedName("shop_phone")
        private String shop_phone;
        @Expose
        @SerializedName("shop_mobile")
        private String shop_mobile;
        @Expose
        @SerializedName("shop_plan")
        private String shop_plan;
        @Expose
        @SerializedName("shop_about")
        private String shop_about;
        @Expose
        @SerializedName("shop_address")
        private String shop_address;
        /**
         * Latitude, longitude and distance are also strings. A map or distance computation must
         * parse them, for example with Double.parseDouble, and guard against null.
         */
        @Expose
        @SerializedName("shop_latitude")
        private String shop_latitude;
        @Expose
        @SerializedName("shop_longitude")
        private String shop_longitude;
        @Expose
        @SerializedName("shop_distance")
        private String shop_distance;
        /**
         * Each list starts null and stays null when its key is absent or sent as null, while an
         * empty JSON array yields an empty list. Callers that iterate these lists must check for
         * null first.
         */
        @Expose
        @SerializedName("shop_images")
        private List<Shop_image> shop_images = null;
        @Expose
        @SerializedName("shop_events")
        private List<Shop_event> shop_events = null;
        @Expose
        @SerializedName("shop_promotions")
        private List<Shop_promotion> shop_promotions = null;
        @Expose
        @SerializedName("shop_controls")
        private List<Shop_control> shop_controls = null;
        /**
         * shop_details and shop_controls arrive as arrays. A caller reaching a single entry with
         * get(0) must first check that the list is non-null and non-empty, or it gets a
         * NullPointerException or IndexOutOfBoundsException.
         */
        @Expose
        @SerializedName("shop_details")
        private List<Shop_detail> shop_details = null;
        @Expose
        @SerializedName("shop_promotion_image")
        private List<Shop_promotion_image> shop_promotion_image = null;
        @Expose
        @SerializedName("shop_event_image")
        private List<Shop_event_image> shop_event_image = null;
        @Expose
        @SerializedName("working_hours")
        private List<Working_hour> working_hours = null;
        /**
         * share_link is a plain string; no URL parsing or validation happens here.
         */
        @Expose
        @SerializedName("share_link")
        private String share_link;
        /**
         * us_flow and us_fav are read straight from keys of the same names and stored unchanged.
         */
        @Expose
        @SerializedName("us_flow")
        private String us_flow;
        @Expose
        @SerializedName("us_fav")
        private String us_fav;

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        /**
         * Returns the list object held in the field, not a copy, so a caller's changes to it are
         * seen through this Shop.
         */
        public List<Working_hour> getWorking_hours() {
            return working_hours;
        }

        public void setWorking_hours(List<Working_hour> working_hours) {
            this.working_hours = working_hours;
        }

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

        public List<Shop_image> getShop_images() {
            return shop_images;
        }

        /**
         * Stores the given reference without copying, so later changes the caller makes to that
         * list show through getShop_images().
         */
        public void setShop_images(List<Shop_image> shop_images) {
            this.shop_images = shop_images;
        }

        public List<Shop_event> getShop_events() {
            return shop_events;
        }

        public void setShop_events(List<Shop_event> shop_events) {
            this.shop_events = shop_events;
        }

        public List<Shop_promotion> getShop_promotions() {
            return shop_promotions;
        }

        public void setShop_promotions(List<Shop_promotion> shop_promotions) {
            this.shop_promotions = shop_promotions;
        }

        public List<Shop_control> getShop_controls() {
            return shop_controls;
        }

        public void setShop_controls(List<Shop_control> shop_controls) {
            this.shop_controls = shop_controls;
        }

        public List<Shop_detail> getShop_details() {
            return shop_details;
        }

        public void setShop_details(List<Shop_detail> shop_details) {
            this.shop_details = shop_details;
        }

        public List<Shop_promotion_image> getShop_promotion_image() {
            return shop_promotion_image;
        }

        public void setShop_promotion_image(List<Shop_promotion_image> shop_promotion_image) {
            this.shop_promotion_image = shop_promotion_image;
        }

        public List<Shop_event_image> getShop_event_image() {
            return shop_event_image;
        }

        public void setShop_event_image(List<Shop_event_image> shop_event_image) {
            this.shop_event_image = shop_event_image;
        }

        public String getUs_flow() {
            return us_flow;
        }

        public void setUs_flow(String us_flow) {
            this.us_flow = us_flow;
        }

        public String getUs_fav() {
            return us_fav;
        }

        public void setUs_fav(String us_fav) {
            this.us_fav = us_fav;
        }
    }
    /**
     * Matches the response's "data" object, whose only mapped key is shops.
     */
    public class Data {
        /**
         * Null when the key is absent or sent as null; an empty array gives an empty list.
         */
        @Expose
        @SerializedName("shops")
        private List<Shop> shops = null;

        public List<Shop> getShops() {
            return shops;
        }

        public void setShops(List<Shop> shops) {
            this.shops = shops;
        }
    }
    /**
     * Top-level reply type: status fields plus one Data object. A shop is reached through
     * getData(), then getShops(), then the per-shop getters. Each step can return null, so
     * getData().getShops().get(0) needs a null and size check at every level.
     */
    public class EncountersResponse {
        /**
         * meta, start and end are boxed Integer. An absent key yields null, and assigning that
         * getter result to an int throws NullPointerException on unboxing.
         */
        @Expose
        @SerializedName("meta")
        private Integer meta;
        /**
         * success is kept as a String, so it must be compared as text with equals rather than
         * tested as a boolean.
         */
        @Expose
        @SerializedName("success")
        private String success;
        @Expose
        @SerializedName("msg")
        private String msg;
        /**
         * total is a String while start and end are Integer. Comparing total with them needs
         * Integer.parseInt first, which throws NumberFormatException on non-numeric text.
         */
        @Expose
        @SerializedName("total")
        private String total;
        @Expose
        @SerializedName("start")
        private Integer start;
        @Expose
        @SerializedName("end")
        private Integer end;
        @Expose
        @SerializedName("data")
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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public Integer getStart() {
            return start;
        }

        public void setStart(Integer start) {
            this.start = start;
        }

        public Integer getEnd() {
            return end;
        }

        public void setEnd(Integer end) {
            this.end = end;
        }

        /**
         * Returns the Data object parsed from the "data" key, or null if that key was missing.
         */
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Created during class initialization, which the JVM runs at most once, so every getInstance()
     * call returns this same object.
     */
    private static EncounterAPI ourInstance = new EncounterAPI();


    /**
     * Provides the shared enclosing instance. Because the response types are inner classes, code
     * outside creates them with forms such as EncounterAPI.getInstance().new Shop().
     */
    public static EncounterAPI getInstance() {
        return ourInstance;
    }

    /**
     * Private, so no other class can create a second instance; in this class only the static field
     * above calls it.
     */
    private EncounterAPI() {
    }
}
