/*
 * Gson model classes describing the JSON returned for a list of favourite shops; no request or
 * parsing logic lives here. Deserialization walks from FavouriteResponse into Data, then into a
 * list of Shop, and from each Shop into its lists of images, events, promotions, reviews,
 * controls, details and promotion and event images. Each field is bound to one JSON key through
 * @SerializedName. @Expose marks it for a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation(). The types share no state, so the only ordering is the
 * nesting of the JSON itself.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Enclosing class for the response models; it holds no data of its own beyond the singleton
 * reference. The nested classes are declared without static, so code that creates one with new
 * needs an outer instance, for example FavouriteAPI.getInstance().new Shop().
 */
public class FavouriteAPI{
	/**
	 * Created eagerly when the class is initialized. The JVM runs class initialization once, under
	 * its own lock, so every caller of getInstance() gets this same object without further
	 * synchronization.
	 */
	private static FavouriteAPI ourInstance = new FavouriteAPI();

	public static FavouriteAPI getInstance() {
		return ourInstance;
	}

	/**
	 * Private so that ourInstance stays the only FavouriteAPI; the inner model classes can still
	 * use it as their enclosing instance.
	 */
	private FavouriteAPI() {
	}

	/**
	 * Root object for the whole response body. Gson fills meta, success, msg and data from the
	 * top-level keys of the same names; any key missing from the JSON leaves its field null.
	 */
	public class FavouriteResponse {

		/**
		 * Boxed Integer rather than int, so an absent "meta" key reads as null. Assigning
		 * getMeta() to an int auto-unboxes it, which throws NullPointerException in that case.
		 */
		@SerializedName("meta")
		@Expose
		private Integer meta;
		/**
		 * Held as a String, so callers compare text rather than test a boolean. Gson's String
		 * adapter also accepts a JSON boolean or number here and stores its text, so true arrives
		 * as "true".
		 */
		@SerializedName("success")
		@Expose
		private String success;
		@SerializedName("msg")
		@Expose
		private String msg;
		/**
		 * Null when the response carries no "data" object, so getData() must be checked before
		 * getShops() is called on it.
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

	}

	/**
	 * Wrapper around the "shops" array. It has no other fields, so every other key inside "data"
	 * is dropped during parsing.
	 */
	public class Data {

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
	 * One shop entry in the array. Its scalar fields are all Strings, and each of its list fields
	 * follows the same rule as Data.shops: null when the key is absent, empty when the array is
	 * empty.
	 */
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
		@SerializedName("shop_latitude")
		@Expose
		private String shop_latitude;
		@SerializedName("shop_longitude")
		@Expose
		private String shop_longitude;
		@SerializedName("shop_distance")
		@Expose
		private String shop_distance;
		@SerializedName("shop_images")
		@Expose
		private List<Shop_image> shop_images = null;
		@SerializedName("shop_events")
		@Expose
		private List<Shop_event> shop_events = null;
		@SerializedName("shop_promotions")
		@Expose
		private List<Shop_promotion> shop_promotions = null;
		@SerializedName("shop_reviews")
		@Expose
		private List<Shop_review> shop_reviews = null;
		@SerializedName("shop_controls")
		@Expose
		private List<Shop_control> shop_controls = null;
		@SerializedName("shop_details")
		@Expose
		private List<Shop_detail> shop_details = null;
		@SerializedName("shop_promotion_image")
		@Expose
		private List<Shop_promotion_image> shop_promotion_image = null;
		@SerializedName("shop_event_image")
		@Expose
		private List<Shop_event_image> shop_event_image = null;
		@SerializedName("us_flow")
		@Expose
		private String us_flow;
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

		public String getShop_distance() {
			return shop_distance;
		}

		public void setShop_distance(String shop_distance) {
			this.shop_distance = shop_distance;
		}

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

		public List<Shop_review> getShop_reviews() {
			return shop_reviews;
		}

		public void setShop_reviews(List<Shop_review> shop_reviews) {
			this.shop_reviews = shop_reviews;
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
	 * One element of "shop_reviews"; all three fields are Strings, so averaging ratings means
	 * parsing each rating first.
	 */
	public class Shop_review {

		@SerializedName("review_id")
		@Expose
		private String review_id;
		@SerializedName("rating")
		@Expose
		private String rating;
		@SerializedName("comment")
		@Expose
		private String comment;

		public String getReview_id() {
			return review_id;
		}

		public void setReview_id(String review_id) {
			this.review_id = review_id;
		}

		public String getRating() {
			return rating;
		}

		public void setRating(String rating) {
			this.rating = rating;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

	}

	/**
	 * Same single image_url field as Shop_image and Shop_event_image, but a distinct type bound
	 * only to the "shop_promotion_image" array.
	 */
	public class Shop_promotion_image {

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
	 * One element of "shop_promotions"; keys other than title and description are dropped when
	 * parsing.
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
	 * Element type of the "shop_images" array; a URL is stored as given, and no loading or
	 * validation happens here.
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
	 * Element type of the "shop_event_image" array, kept apart from Shop_image even though the
	 * JSON shape is identical.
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
	 * One element of "shop_events"; event_date stays a String, so any date comparison needs
	 * explicit parsing by the caller.
	 */
	public class Shop_event {

		@SerializedName("event_title")
		@Expose
		private String event_title;
		@SerializedName("event_description")
		@Expose
		private String event_description;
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
	 * One element of "shop_details"; every value, including times and capacity, is a String
	 * exactly as sent by the server.
	 */
	public class Shop_detail {

		/**
		 * The JSON key must match the server's spelling character for character; if the spelling
		 * in the annotation is changed, the field silently stays null.
		 */
		@SerializedName("businesss_day")
		@Expose
		private String businesss_day;
		/**
		 * Bound to the keys "from" and "to"; these are stored as text and never compared or parsed
		 * in this class.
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
		 * Stored as text, so Integer.parseInt("40") is needed before the value can be used as a
		 * number.
		 */
		@SerializedName("sitting_capacity")
		@Expose
		private String sitting_capacity;
		@SerializedName("private_function")
		@Expose
		private String private_function;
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
	 * Element type of "shop_controls". All five values are Strings, so a caller that wants them as
	 * flags compares them against whatever text the server sends.
	 */
	public class Shop_control {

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
		/**
		 * Read from the "favorite" key here, independent of Shop.us_fav; an update to one field
		 * does not change the other.
		 */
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


}
