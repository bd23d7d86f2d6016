/*
 * Gson data model for a paged list of shop offers: an envelope with meta, success, msg and the
 * paging values total, start and end, plus a Data object whose shops list holds one Shop per
 * offer. The outer class and both inner classes implement Serializable. Because Data and Shop are
 * non-static inner classes, serializing either one also writes its enclosing DAOOffers. Every
 * value is boxed or a string, so keys missing from the JSON leave nulls.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DAOOffers implements Serializable {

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
     * total is a string while start and end are integers, so comparisons need
     * Integer.parseInt(total) first; e.g. with end 10 and total "25", parse total to 25 before
     * testing end < 25. parseInt throws on null or non-numeric text.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("start")
    @Expose
    private Integer start;
    @SerializedName("end")
    @Expose
    private Integer end;
    /**
     * Null when the response has no data key; check it before reading the shops list.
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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds the shops list; it implements Serializable so it can be written out along with the
     * outer object.
     */
    public class Data implements Serializable {

        @SerializedName("shops")
        @Expose
        private List<Shop> shops = null;

        public List<Shop> getShops() {
            return shops;
        }

        public void setShops(List<Shop> shops) {
            this.shops = shops;
        }

    }

    /**
     * One offer. It holds an implicit reference to its enclosing DAOOffers, so serializing a
     * single Shop also writes that whole object, including the data holder and every other shop in
     * its list.
     */
    public class Shop implements Serializable {

        @SerializedName("offer_id")
        @Expose
        private String offer_id;
        @SerializedName("offer_shop_name")
        @Expose
        private String offer_shop_name;
        @SerializedName("offer_title")
        @Expose
        private String offer_title;
        @SerializedName("offer_description")
        @Expose
        private String offer_description;
        @SerializedName("offer_discount ")
        @Expose
        private String offer_discount;
        @SerializedName("offer_country")
        @Expose
        private String offer_country;
        @SerializedName("offer_state")
        @Expose
        private String offer_state;
        @SerializedName("offer_city ")
        @Expose
        private String offer_city_;
        @SerializedName("offer_street")
        @Expose
        private String offer_street;
        @SerializedName("offer_zipcode")
        @Expose
        private String offer_zipcode;
        @SerializedName("offer_website")
        @Expose
        private String offer_website;
        @SerializedName("offer_contactno")
        @Expose
        private String offer_contactno;
        @SerializedName("offer_address")
        @Expose
        private String offer_address;
        @SerializedName("offer_image")
        @Expose
        private String offer_image;
        /**
         * Distance and coordinates are raw strings; parse them before comparing or computing with
         * them, and handle null and malformed text.
         */
        @SerializedName("offer_distance")
        @Expose
        private String offer_distance;
        @SerializedName("offer_latitude")
        @Expose
        private String  offer_latitude;
        @SerializedName("offer_longitude")
        @Expose
        private String offer_longitude;

        /**
         * Accessors only read and write the field, with no validation, so a getter returns exactly
         * what Gson or the last setter stored.
         */
        public String getOffer_id() {
            return offer_id;
        }

        public void setOffer_id(String offer_id) {
            this.offer_id = offer_id;
        }

        public String getOffer_shop_name() {
            return offer_shop_name;
        }

        public void setOffer_shop_name(String offer_shop_name) {
            this.offer_shop_name = offer_shop_name;
        }

        public String getOffer_title() {
            return offer_title;
        }

        public void setOffer_title(String offer_title) {
            this.offer_title = offer_title;
        }

        public String getOffer_description() {
            return offer_description;
        }

        public void setOffer_description(String offer_description) {
            this.offer_description = offer_description;
        }

        public String getOffer_discount() {
            return offer_discount;
        }

        public void setOffer_discount(String offer_discount) {
            this.offer_discount = offer_discount;
        }

        public String getOffer_country() {
            return offer_country;
        }

        public void setOffer_country(String offer_country) {
            this.offer_country = offer_country;
        }

        public String getOffer_state() {
            return offer_state;
        }

        public void setOffer_state(String offer_state) {
            this.offer_state = offer_state;
        }

        public String getOffer_city_() {
            return offer_city_;
        }

        public void setOffer_city_(String offer_city_) {
            this.offer_city_ = offer_city_;
        }

        public String getOffer_street() {
            return offer_street;
        }

        public void setOffer_street(String offer_street) {
            this.offer_street = offer_street;
        }

        public String getOffer_zipcode() {
            return offer_zipcode;
        }

        public void setOffer_zipcode(String offer_zipcode) {
            this.offer_zipcode = offer_zipcode;
        }

        public String getOffer_website() {
            return offer_website;
        }

        public void setOffer_website(String offer_website) {
            this.offer_website = offer_website;
        }

        public String getOffer_contactno() {
            return offer_contactno;
        }

        public void setOffer_contactno(String offer_contactno) {
            this.offer_contactno = offer_contactno;
        }

        public String getOffer_address() {
            return offer_address;
        }

        public void setOffer_address(String offer_address) {
            this.offer_address = offer_address;
        }

        public String getOffer_image() {
            return offer_image;
        }

        public void setOffer_image(String offer_image) {
            this.offer_image = offer_image;
        }

        public String getOffer_distance() {
            return offer_distance;
        }

        public void setOffer_distance(String offer_distance) {
            this.offer_distance = offer_distance;
        }

        public String getOffer_latitude() {
            return offer_latitude;
        }

        public void setOffer_latitude(String offer_latitude) {
            this.offer_latitude = offer_latitude;
        }

        public String getOffer_longitude() {
            return offer_longitude;
        }

        public void setOffer_longitude(String offer_longitude) {
            this.offer_longitude = offer_longitude;
        }
    }
}
