/*
 * Holds the Gson data model for a shop overview JSON reply, all as inner classes of one eagerly
 * created singleton. The JSON is read top-down: ShopOverviewResponse carries the status fields and
 * a Data object, Data carries a list of Shop, and each Shop carries its own scalar fields plus
 * lists of image, event, promotion, control and detail records. Every field pairs @SerializedName
 * with @Expose, so it binds both with default Gson and with a Gson built to exclude fields lacking
 * @Expose. None of the classes validate or convert values, so callers parse strings and null-check
 * what they read.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Its only state is the singleton reference, and its body exists to nest the model classes.
 * Because those classes are inner rather than static nested classes, plain Java code can only
 * construct one from an enclosing instance, for example ShopOverViewAPI.getInstance().new Shop().
 */
public class ShopOverViewAPI {
    /**
     * Created once when the class is initialised, so every call to getInstance returns this same
     * object without locking.
     */
    private static ShopOverViewAPI ourInstance = new ShopOverViewAPI();

    /**
     * Gives callers the enclosing instance that direct construction of the inner model classes
     * requires.
     */
    public static ShopOverViewAPI getInstance() {
        return ourInstance;
    }

    /**
     * Being private, this constructor keeps the static field as the only instance.
     */
    private ShopOverViewAPI() {
    }

    /**
     * Has the same single-field shape as Shop_image and Shop_event_image. Shop binds each of its
     * three image lists to its own one of these classes, so changing one class affects only that
     * list.
     */
    public class Shop_promotion_image {

        /**
         * The JSON key is matched exactly; if it is absent from the reply, the field stays null
         * rather than becoming an empty string.
         */
        @SerializedName("image_url")
        @Expose
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }

    /**
     * Is the element type of Shop.shop_images.
     */
    public class Shop_image {

        @SerializedName("image_url")
        @Expose
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }

    /**
     * Is the element type of Shop.shop_event_image.
     */
    public class Shop_event_image {

        @SerializedName("image_url")
        @Expose
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }

    /**
     * Is the element type of Shop.shop_details. Every field is a raw String copied from the JSON,
     * so times, days, flags and the capacity figure reach callers unparsed, and any of them can be
     * null when its key is missing.
     */
    public class Shop_detail {

        /**
         * The key name is spelled with three s characters and must stay that way to match the
         * JSON. Renaming it here would make the field silently come back null.
         */
        @SerializedName("businesss_day")
        @Expose
        private String businesss_day;
        /**
         * The from and to strings are stored exactly as the server sends them, without any time
         * parsing or range checks.
         */
        @SerializedName("from")
        @Expose
        private String from;
        @SerializedName("to")
        @Expose
        private String to;
        @SerializedName("delivery")
        @Expose
        private String delivery;
        @SerializedName("delivery_phoneno")
        @Expose
        private String delivery_phoneno;
        @SerializedName("delivery_email")
        @Expose
        private String delivery_email;
        @SerializedName("reservation")
        @Expose
        private String reservation;
        @SerializedName("reservation_phoneno")
        @Expose
        private String reservation_phoneno;
        @SerializedName("reservation_email")
        @Expose
        private String reservation_email;
        @SerializedName("about_shop_catering")
        @Expose
        private String about_shop_catering;
        @SerializedName("catering_phoneno")
        @Expose
        private String catering_phoneno;
        /**
         * Kept as a String even though the name suggests a number, so a caller needing arithmetic
         * must parse it and handle a failed parse.
         */
        @SerializedName("sitting_capacity")
        @Expose
        private String sitting_capacity;
        @SerializedName("private_function")
        @Expose
        private String private_function;
        /**
         * The happy_hours, happy_days, happy_from and happy_to fields are independent strings, and
         * nothing here checks that they agree with each other.
         */
        @SerializedName("happy_hours")
        @Expose
        private String happy_hours;
        @SerializedName("happy_days")
        @Expose
        private String happy_days;
        @SerializedName("happy_from")
        @Expose
        private String happy_from;
        @SerializedName("happy_to")
        @Expose
        private String happy_to;
        @SerializedName("live_band")
        @Expose
        private String live_band;
        @SerializedName("band_day")
        @Expose
        private String band_day;
        @SerializedName("band_time")
        @Expose
        private String band_time;
        /**
         * Is an uninterpreted String passed straight through to callers.
         */
        @SerializedName("more_value")
        @Expose
        private String more_value;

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
     * Is the element type of Shop.shop_promotions, with a title and a description taken as-is from
     * the JSON.
     */
    public class Shop_promotion {

        @SerializedName("promotion_title")
        @Expose
        private String promotion_title;
        @SerializedName("promotion_description")
        @Expose
        private String promotion_description;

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
     * Is the element type of Shop.shop_controls. All five fields are Strings, so any on/off
     * meaning they carry is left to the caller to interpret by string comparison.
     */
    public class Shop_control {

        /**
         * Is null when the key is absent. A caller comparing it should therefore call equals on
         * the constant, not on this field.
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
     * Is the root type that a Gson call should be given for the whole reply. The status fields sit
     * beside the data field, and the shop list is only reached through getData().getShops(), with
     * a null check needed at each step.
     */
    public class ShopOverviewResponse {

        /**
         * Is boxed, so an absent key leaves it null, and auto-unboxing it into an int would then
         * throw NullPointerException.
         */
        @SerializedName("meta")
        @Expose
        private Integer meta;
        /**
         * Is typed as String rather than Boolean, so whatever token the server sends is kept as
         * text and callers must compare strings.
         */
        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Like meta, this is a boxed Integer that stays null when missing. Nothing here ties it to
         * the actual size of the shops list.
         */
        @SerializedName("total")
        @Expose
        private Integer total;
        /**
         * Stays null if the reply has no data object, for example when only msg is returned.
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

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    /**
     * Is the element type of Shop.shop_events.
     */
    public class Shop_event {

        @SerializedName("event_title")
        @Expose
        private String event_title;
        @SerializedName("event_description")
        @Expose
        private String event_description;
        /**
         * Is held as a String with no date parsing, so its format is whatever the JSON carries.
         */
        @SerializedName("event_date")
        @Expose
        private String event_date;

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
     * Is the element type of Data.shops. Its plain fields describe the shop itself, while each
     * nested list comes from a JSON array under the key named in its annotation.
     */
    public class Shop {

        /**
         * Is kept as a String even though it is an identifier, so callers comparing ids must use
         * equals rather than numeric comparison.
         */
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
        @SerializedName("shop_website")
        @Expose
        private String shop_website;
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
        /**
         * Latitude and longitude arrive as Strings and must be parsed, for example with
         * Double.parseDouble, before being used as coordinates. A null or non-numeric value makes
         * that parse throw.
         */
        @SerializedName("shop_latitude")
        @Expose
        private String shop_latitude;
        @SerializedName("shop_longitude")
        @Expose
        private String shop_longitude;
        /**
         * Unlike the coordinates, this value is numeric and boxed, so it is null when absent and
         * must be checked before unboxing to double.
         */
        @SerializedName("shop_distance")
        @Expose
        private Double shop_distance;
        /**
         * The explicit null initialiser means a shop without this key ends up with no list at all,
         * not an empty one. The same holds for every list field below, so check for null before
         * iterating.
         */
        @SerializedName("shop_images")
        @Expose
        private List<Shop_image> shop_images = null;
        @SerializedName("shop_events")
        @Expose
        private List<Shop_event> shop_events = null;
        @SerializedName("shop_promotions")
        @Expose
        private List<Shop_promotion> shop_promotions = null;
        /**
         * Is a list even though the control flags describe one shop. A caller usually reads an
         * index such as 0 and must first check that the list is non-null and non-empty.
         */
        @SerializedName("shop_controls")
        @Expose
        private List<Shop_control> shop_controls = null;
        /**
         * Is also a list, so the same null and empty checks apply before reading an element.
         */
        @SerializedName("shop_details")
        @Expose
        private List<Shop_detail> shop_details = null;
        /**
         * The key is singular but holds a JSON array, so it binds to a List just like shop_images.
         */
        @SerializedName("shop_promotion_image")
        @Expose
        private List<Shop_promotion_image> shop_promotion_image = null;

        @SerializedName("shop_event_image")
        @Expose
        private List<Shop_event_image> shop_event_image = null;

        /**
         * Is kept exactly as named to match its JSON key. The value is an uninterpreted String.
         */
        @SerializedName("us_flow")
        @Expose
        private String us_flow;

        /**
         * Is kept exactly as named to match its JSON key, and its value is passed through
         * unchanged.
         */
        @SerializedName("us_fav")
        @Expose
        private String us_fav;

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

        /**
         * Returns the boxed value, which is null when the key was missing.
         */
        public Double getShop_distance() {
            return shop_distance;
        }

        public void setShop_distance(Double shop_distance) {
            this.shop_distance = shop_distance;
        }

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it are
         * visible through this Shop.
         */
        public List<Shop_image> getShop_images() {
            return shop_images;
        }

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
     * Only wraps the shop array, so an empty array and a missing shops key end up as different
     * results: an empty list versus null.
     */
    public class Data {

        /**
         * Is null when the key is absent, and an empty list when the JSON holds []. Callers should
         * treat both as having no shops.
         */
        @SerializedName("shops")
        @Expose
        private List<Shop> shops = null;

        /**
         * Returns the stored reference directly, with no copy and no substitution of an empty list
         * for null.
         */
        public List<Shop> getShops() {
            return shops;
        }

        /**
         * Stores the given reference unchanged, so later changes the caller makes to that list
         * show through here.
         */
        public void setShops(List<Shop> shops) {
            this.shops = shops;
        }

    }


}
