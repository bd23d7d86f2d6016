/*
 * Holds the Gson data model for a shop search reply. One eagerly built SearchAPI object acts as
 * the outer instance for two inner classes: SearchResponse for the reply envelope and Datum for
 * each shop record in its data list. Parsed JSON flows from Gson into a SearchResponse, whose
 * getData list yields Datum objects that callers read through getters. Each field pairs
 * @SerializedName with @Expose, so the annotation string fixes the JSON key and the field is
 * included whether or not the Gson instance filters on @Expose. No method here makes a request or
 * holds shared mutable state; the classes only carry values.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serves only as the enclosing object for the two reply classes. It has no fields of its own apart
 * from the shared instance, so the singleton carries no state between searches.
 */
public class SearchAPI {

    /**
     * Created once when the class is initialised, so getInstance never returns null and every
     * caller gets the same object. JVM class initialisation makes this creation happen once even
     * if several threads touch the class first.
     */
    private static SearchAPI ourInstance = new SearchAPI();

    /**
     * Gives code outside this class its only way to obtain an outer instance. Java needs one to
     * build the non-static inner classes by hand, as in SearchAPI.getInstance().new Datum().
     */
    public static SearchAPI getInstance() {
        return ourInstance;
    }

    /**
     * Private, so no second outer object can be made from elsewhere; the instance held in the
     * field above is the only one.
     */
    private SearchAPI() {
    }



    /**
     * Envelope of a search reply. As a non-static inner class, each object is tied to a SearchAPI
     * instance. The data field holds the shop rows, while meta, success and msg carry status
     * values exactly as the server sends them; success is kept as text, not a boolean.
     */
    public class SearchResponse {

        /**
         * Boxed Integer, so a missing or JSON null meta stays null, and callers that unbox it to
         * int must check first or get a NullPointerException. A non-integer value such as 1.5
         * makes Gson fail the whole parse.
         */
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
         * The explicit null start means a reply with no data key, or with data set to null, leaves
         * this null, while data: [] gives an empty list. Callers must tell these apart before
         * iterating. Gson builds one Datum for each array element.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public Integer getMeta() {
            return meta;
        }

        /**
         * Stores the value as given, including null, with no range check.
         */
        public void setMeta(Integer meta) {
            this.meta = meta;
        }

        /**
         * Returns the raw success text. Any test against it must compare strings, because the code
         * gives it no boolean meaning.
         */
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

        /**
         * Returns the stored list itself, not a copy, so a change made by one caller is seen by
         * anyone else holding this response.
         */
        public List<Datum> getData() {
            return data;
        }

        /**
         * Stores the given list reference as is, including null, with no copy and no check.
         */
        public void setData(List<Datum> data) {
            this.data = data;
        }

    }


    /**
     * One shop row from the data array, a flat record mixing shop account, plan, address, opening
     * hours, delivery, reservation and image columns. Every value except distance and user_rating
     * is a String, so numbers, dates and coordinates arrive as text and the caller does any
     * parsing.
     */
    public class Datum {

        /**
         * The annotation string binds the JSON key. Renaming a Java field or its getter does not
         * change what is read, but editing the string does. A key missing from a row leaves its
         * field null.
         */
        @SerializedName("shop_id")
        @Expose
        private String shop_id;
        @SerializedName("shop_login")
        @Expose
        private String shop_login;
        @SerializedName("shop_password")
        @Expose
        private String shop_password;
        @SerializedName("shop_name")
        @Expose
        private String shop_name;
        @SerializedName("shop_type")
        @Expose
        private String shop_type;
        @SerializedName("register_type")
        @Expose
        private String register_type;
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
        @SerializedName("diamond_plan")
        @Expose
        private String diamond_plan;
        @SerializedName("shop_about")
        @Expose
        private String shop_about;
        @SerializedName("shop_classification")
        @Expose
        private String shop_classification;
        @SerializedName("shop_status")
        @Expose
        private String shop_status;
        @SerializedName("shop_transaction_id")
        @Expose
        private String shop_transaction_id;
        @SerializedName("shop_transaction_status")
        @Expose
        private String shop_transaction_status;
        @SerializedName("shop_transaction_date")
        @Expose
        private String shop_transaction_date;
        /**
         * This date and the neighbouring date fields keep the exact text the server sends. No
         * format is enforced, so callers that parse them must handle null and unexpected layouts.
         */
        @SerializedName("diamondplan_subscribe_date")
        @Expose
        private String diamondplan_subscribe_date;
        @SerializedName("shop_created_date")
        @Expose
        private String shop_created_date;
        @SerializedName("shop_end_date")
        @Expose
        private String shop_end_date;
        @SerializedName("shop_address_id")
        @Expose
        private String shop_address_id;
        @SerializedName("shop_address")
        @Expose
        private String shop_address;
        /**
         * Latitude and longitude are strings. Code that needs numbers must parse them, for example
         * with Double.parseDouble on each, and must handle null when a row has no address.
         */
        @SerializedName("shop_latitude")
        @Expose
        private String shop_latitude;
        @SerializedName("shop_longitude")
        @Expose
        private String shop_longitude;
        /**
         * The key is spelled with three s characters and must stay that way to match the reply.
         * Correcting the spelling in this annotation alone would leave the field null for every
         * row.
         */
        @SerializedName("businesss_day")
        @Expose
        private String businesss_day;
        @SerializedName("business_fromhours")
        @Expose
        private String business_fromhours;
        @SerializedName("business_tohours")
        @Expose
        private String business_tohours;
        /**
         * The delivery and reservation values and their contact fields are plain text with no
         * meaning assigned in this code. A caller testing them must compare strings, not booleans.
         */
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
        @SerializedName("shop_address_status")
        @Expose
        private String shop_address_status;
        @SerializedName("shop_city")
        @Expose
        private String shop_city;
        @SerializedName("shop_postal_code")
        @Expose
        private String shop_postal_code;
        @SerializedName("shop_image_id")
        @Expose
        private String shop_image_id;
        @SerializedName("shop_image")
        @Expose
        private String shop_image;
        @SerializedName("shop_thumbimage")
        @Expose
        private String shop_thumbimage;
        @SerializedName("image_type")
        @Expose
        private String image_type;
        @SerializedName("shop_image_created")
        @Expose
        private String shop_image_created;
        @SerializedName("landing_status")
        @Expose
        private String landing_status;
        @SerializedName("shop_image_status")
        @Expose
        private String shop_image_status;
        /**
         * Distance and user_rating are the only numeric fields in a row. As boxed Integers they
         * stay null when the key is missing, and Gson accepts whole numbers only, so a value such
         * as 3.5 fails the parse of the whole reply.
         */
        @SerializedName("distance")
        @Expose
        private Integer distance;
        @SerializedName("user_rating")
        @Expose
        private Integer user_rating;

        /**
         * Each getter and setter below reads or writes one field with no check or conversion. A
         * getter returns null for any key the row lacked.
         */
        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_login() {
            return shop_login;
        }

        public void setShop_login(String shop_login) {
            this.shop_login = shop_login;
        }

        public String getShop_password() {
            return shop_password;
        }

        public void setShop_password(String shop_password) {
            this.shop_password = shop_password;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getRegister_type() {
            return register_type;
        }

        public void setRegister_type(String register_type) {
            this.register_type = register_type;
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

        public String getDiamond_plan() {
            return diamond_plan;
        }

        public void setDiamond_plan(String diamond_plan) {
            this.diamond_plan = diamond_plan;
        }

        public String getShop_about() {
            return shop_about;
        }

        public void setShop_about(String shop_about) {
            this.shop_about = shop_about;
        }

        public String getShop_classification() {
            return shop_classification;
        }

        public void setShop_classification(String shop_classification) {
            this.shop_classification = shop_classification;
        }

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getShop_transaction_id() {
            return shop_transaction_id;
        }

        public void setShop_transaction_id(String shop_transaction_id) {
            this.shop_transaction_id = shop_transaction_id;
        }

        public String getShop_transaction_status() {
            return shop_transaction_status;
        }

        public void setShop_transaction_status(String shop_transaction_status) {
            this.shop_transaction_status = shop_transaction_status;
        }

        public String getShop_transaction_date() {
            return shop_transaction_date;
        }

        public void setShop_transaction_date(String shop_transaction_date) {
            this.shop_transaction_date = shop_transaction_date;
        }

        public String getDiamondplan_subscribe_date() {
            return diamondplan_subscribe_date;
        }

        public void setDiamondplan_subscribe_date(String diamondplan_subscribe_date) {
            this.diamondplan_subscribe_date = diamondplan_subscribe_date;
        }

        public String getShop_created_date() {
            return shop_created_date;
        }

        public void setShop_created_date(String shop_created_date) {
            this.shop_created_date = shop_created_date;
        }

        public String getShop_end_date() {
            return shop_end_date;
        }

        public void setShop_end_date(String shop_end_date) {
            this.shop_end_date = shop_end_date;
        }

        public String getShop_address_id() {
            return shop_address_id;
        }

        public void setShop_address_id(String shop_address_id) {
            this.shop_address_id = shop_address_id;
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
         * Keeps the three-s spelling so the accessor name matches the field. The day text is
         * returned unparsed.
         */
        public String getBusinesss_day() {
            return businesss_day;
        }

        public void setBusinesss_day(String businesss_day) {
            this.businesss_day = businesss_day;
        }

        public String getBusiness_fromhours() {
            return business_fromhours;
        }

        public void setBusiness_fromhours(String business_fromhours) {
            this.business_fromhours = business_fromhours;
        }

        public String getBusiness_tohours() {
            return business_tohours;
        }

        public void setBusiness_tohours(String business_tohours) {
            this.business_tohours = business_tohours;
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

        public String getShop_address_status() {
            return shop_address_status;
        }

        public void setShop_address_status(String shop_address_status) {
            this.shop_address_status = shop_address_status;
        }

        public String getShop_city() {
            return shop_city;
        }

        public void setShop_city(String shop_city) {
            this.shop_city = shop_city;
        }

        public String getShop_postal_code() {
            return shop_postal_code;
        }

        public void setShop_postal_code(String shop_postal_code) {
            this.shop_postal_code = shop_postal_code;
        }

        public String getShop_image_id() {
            return shop_image_id;
        }

        public void setShop_image_id(String shop_image_id) {
            this.shop_image_id = shop_image_id;
        }

        /**
         * The image and thumbnail values are returned as received. The code neither checks nor
         * resolves them, so a caller must handle null before loading either one.
         */
        public String getShop_image() {
            return shop_image;
        }

        public void setShop_image(String shop_image) {
            this.shop_image = shop_image;
        }

        public String getShop_thumbimage() {
            return shop_thumbimage;
        }

        public void setShop_thumbimage(String shop_thumbimage) {
            this.shop_thumbimage = shop_thumbimage;
        }

        public String getImage_type() {
            return image_type;
        }

        public void setImage_type(String image_type) {
            this.image_type = image_type;
        }

        public String getShop_image_created() {
            return shop_image_created;
        }

        public void setShop_image_created(String shop_image_created) {
            this.shop_image_created = shop_image_created;
        }

        /**
         * Like the other status fields, the landing status is text with no meaning assigned here.
         * Returns null when the row omitted it.
         */
        public String getLanding_status() {
            return landing_status;
        }

        public void setLanding_status(String landing_status) {
            this.landing_status = landing_status;
        }

        public String getShop_image_status() {
            return shop_image_status;
        }

        public void setShop_image_status(String shop_image_status) {
            this.shop_image_status = shop_image_status;
        }

        /**
         * Returns null when the row had no distance. Unboxing with int d = getDistance() would
         * then throw, so check for null first.
         */
        public Integer getDistance() {
            return distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        /**
         * Follows the same null rule as distance: a row without user_rating returns null here, not
         * zero.
         */
        public Integer getUser_rating() {
            return user_rating;
        }

        /**
         * Accepts null, which a later getUser_rating call hands back unchanged.
         */
        public void setUser_rating(Integer user_rating) {
            this.user_rating = user_rating;
        }

    }

}
