/*
 * Central holder of app-wide values: string keys that name request parameters, stored user fields
 * and passed extras, category type names, the service base address, and a few static fields that
 * hold shared runtime state such as message text and the latest classification, search and
 * follower lists. Nothing here computes anything. Other code reads the constants and assigns the
 * mutable fields directly, so a value written into a static list or message field is seen by every
 * later reader until something replaces it.
 */
package co.in.zalrivik.FandD.Utils;

import co.in.zalrivik.FandD.Services.ClassificationDetailAPI;
import co.in.zalrivik.FandD.Services.FollowerListAPI;
import co.in.zalrivik.FandD.Services.SearchAPI;

import java.util.List;

public class Constants {
    /**
     * message and messageReceived start as empty strings, while messageTitle, messageBody and
     * messageText start as null, so readers of those three must handle null until something
     * assigns them.
     */
    public static String message = "";
    public static String messageReceived = "";
    public static String messageTitle;
    public static String messageBody;
    public static String messageText;

    /**
     * Ends with a slash, so relative endpoint paths can be appended to it directly.
     */
    public static final String BASE_URL = "https://api.example/";

    /**
     * Shared static list, null until assigned; it holds whichever list was stored last, and every
     * reader sees that same list object.
     */
    public static List<ClassificationDetailAPI.Shop> ClassificationDetails;

    /**
     * Non-final flag that starts false; any code can change it, and every later reader sees the
     * new value.
     */
    public static boolean ENCOUNTERS = false;

    public static final String EVENTSFRAGMENTS = "EVENTSFRAGMENTS";
    public static final String CLASSIFICATION = "CLASSIFICATION";
    public static final String SHOPEVENTSFRAGMENTS = "SHOPEVENTSFRAGMENTS";
    /**
     * Unlike the final keys around it, ENCOUNTERSACT is not final and can be reassigned at
     * runtime.
     */
    public static String ENCOUNTERSACT = "ENCOUNTERSACT";
    public static final String FROMACT = "FROMACT";


    public static final String EVENT_LATITUDE = "EVENT_LATITUDE";
    public static final String EVENT_LONGITUDE = "EVENT_LONGITUDE";

    public static final String SHOP_LATITUDE = "SHOP_LATITUDE";
    public static final String SHOP_LONGITUDE = "SHOP_LONGITUDE";

    public static final String APP_NAME = "FandD";

    /**
     * The user keys are non-final strings. USERTOKEN and REGTOKEN both hold token, so wherever
     * they are used as keys they name the same stored entry.
     */
    public static String USERID = "userid";
    public static String USERNAME = "user_name";
    public static String USEREMAIL = "user_emal";
    public static String USERPHONENUMBER = "user_phone_number";
    public static String USERBIRTH = "user_birthday";
    public static String USERSTATUS = "user_status";
    public static String USERCREATED = "user_created_on";
    public static String USERADDRESS = "user_address";
    public static String USERMOBILE = "mobile";
    public static String USERTOKEN = "token";
    public static String USEREDIT = "edit";
    public static String USERMAIL = "user_email";
    public static String USERFAVOURITE = "user_fav";
    public static String USERPASS = "user_password";
    public static String USERIMAGE = "userimage";
    public static String MENU_TYPE = "menu_type";
    public static final String PROMO_ID = "PROMO_ID";
    public static final String SHOP_NAME = "shop_name";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String SHOP_ID = "shop_id";
    public static final String CATEGORY_ID = "category_id";
    public static String REGTOKEN = "token";

    public static final String ACCOUNT_ID = "ACCOUNT_ID";
    public static final String ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String ACCOUNT_EMAIL = "ACCOUNT_EMAIL";

    public static final String EVENT_ID = "EVENT_ID";
    public static final String EVENT_NAME = "EVENT_NAME";
    public static final String EVENT_ADDRESS = "EVENT_ADDRESS";
    public static final String EVENT_DISTANCE = "EVENT_DISTANCE";
    public static final String EVENT_JSON = "EVENT_JSON";
    public static final String SHOP_JSON = "SHOP_JSON";
    public static final String OFFER_JSON = "OFFER_JSON";

    /**
     * Lower-case category type names; they are not final, so their values can be changed at
     * runtime.
     */
    public static String TYPE_BREAKFAST = "breakfast";
    public static String TYPE_LUNCH = "lunch";
    public static String TYPE_TEA = "tea";
    public static String TYPE_DINNER = "dinner";
    public static String TYPE_SUPPER = "supper";
    public static String TYPE_FASTFOOD = "fastfood";
    public static String TYPE_HALAL = "halal";
    public static String TYPE_VEG = "veg";
    public static String TYPE_BUFFET = "buffet";
    public static String TYPE_BEVERAGES = "beverages";
    public static String TYPE_HOTEL = "hotel";
    public static String TYPE_DELIVERY = "delivery";
    public static String TYPE_REWARDS = "rewards";
    public static String TYPE_NIGHTLIFE = "nightlife";


    /**
     * Request parameter names. Several repeat values held by other keys, e.g. PARAMS_SHOP_ID and
     * SHOP_ID are both shop_id, and PARAMS_USER_EMAIL and USERMAIL are both user_email, so each
     * pair is interchangeable as a map key.
     */
    public static String PARAMS_USERID = "user_id";
    public static String PARAMS_EMAILID = "email";
    public static String PARAMS_BIRTHDAY = "birthday";
    public static String PARAMS_PASSWORD = "password";
    public static String PARAMS_PHONE = "phone";
    public static String PARAMS_USERNAME = "username";
    public static String PARAMS_TOKEN = "token";

    public static final String PARAMS_CATEGORY = "category";
    public static String PARAMS_LATITUDE = "latitude";
    public static String PARAMS_LONGITUDE = "longitude";
    public static String PARAMS_PAGE = "page";
    public static String PARAMS_LIMIT = "limit";
    /**
     * Capitalised, unlike the other parameter names; string key matching is case-sensitive, so
     * Type and type are different keys.
     */
    public static String PARAMS_TYPE = "Type";
    public static String PARAMS_SHOP_TYPE = "shop_type";
    public static String PARAMS_SHOP_ID = "shop_id";

    public static String PARAMS_RATING = "rating";
    public static String PARAMS_COMMENT = "comment";

    public static String PARAMS_OLDPASSWORD = "oldpassword";
    public static String PARAMS_NEWPASSWORD = "newpassword";
    public static String PARAMS_CONFORMPASSWORD = "confirmpassword";

    public static String PARAMS_KILOMETER = "kilometers";
    public static final String PARAMS_KEYWORDS = "keyword";
    public static final String PARAMS_USER_EMAIL = "user_email";
    public static String PARAMS_SHOPNAME = "shop_name";
    public static String PARAMS_CITY = "city";
    public static String PARAMS_POSTCODE = "post_code";

    /**
     * Shared result lists, null until assigned; each field keeps the list that was assigned to it
     * last.
     */
    public static List<SearchAPI.Datum> SearchList;
    public static List<FollowerListAPI.Follower> followerLists;
    /**
     * Holds 200, the HTTP OK status code; it is not final.
     */
    public static int SUCCESS_CODE = 200;

}
