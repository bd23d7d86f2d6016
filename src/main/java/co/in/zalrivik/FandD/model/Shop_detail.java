/*
 * Holds one Gson-bound record of a shop's operating details, read from an element of the
 * shop_details array in the Shop payload. Every value is stored as a String, including times,
 * capacities, yes/no style options and contact data. Related fields form groups (opening day and
 * hours, delivery, reservation, catering, happy hours, live band), but the class never checks that
 * a group is complete or consistent. Each accessor only reads or writes its field.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shop_detail {
    /**
     * The JSON key is spelled with three s and must stay exactly so. Gson binds only on an exact
     * key match, so "correcting" the annotation would leave this field null for existing payloads.
     */
    @SerializedName("businesss_day")
    @Expose
    private String businesss_day;
    /**
     * The from and to times are plain text with no parsing or ordering check, so nothing stops to
     * from being earlier than from, or either one from being empty.
     */
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;
    /**
     * The delivery option and its phone and email contacts are stored separately. A contact can be
     * present while the option says otherwise, and the class does not reconcile them.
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
    /**
     * The reservation fields follow the same pattern as delivery: one option value and two
     * contacts, all unchecked text.
     */
    @SerializedName("reservation")
    @Expose
    private String reservation;
    @SerializedName("reservation_phoneno")
    @Expose
    private String reservation_phoneno;
    @SerializedName("reservation_email")
    @Expose
    private String reservation_email;
    /**
     * The catering group has a description and a phone number but, unlike delivery and
     * reservation, no email key.
     */
    @SerializedName("about_shop_catering")
    @Expose
    private String about_shop_catering;
    @SerializedName("catering_phoneno")
    @Expose
    private String catering_phoneno;
    /**
     * The capacity is a string, so numeric comparisons need parsing by the caller, and a
     * non-numeric or null value must be handled there.
     */
    @SerializedName("sitting_capacity")
    @Expose
    private String sitting_capacity;
    @SerializedName("private_function")
    @Expose
    private String private_function;
    /**
     * These four happy-hour fields are independent strings. The days and from/to times are kept
     * even if the option value suggests they do not apply.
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
    /**
     * The live band option, its day and its time are stored as given, with no link or check
     * between them.
     */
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
     * Any extra value under this key is kept verbatim, and its format is not fixed by this class.
     */
    @SerializedName("more_value")
    @Expose
    private String more_value;

    /**
     * The getter returns the field set under the three-s key. The Java accessor name carries the
     * same spelling, so renaming it would also require updating its callers.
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

    /**
     * The last setter, like all the others, stores the reference without validation and accepts
     * null.
     */
    public void setMore_value(String more_value) {
        this.more_value = more_value;
    }
}
