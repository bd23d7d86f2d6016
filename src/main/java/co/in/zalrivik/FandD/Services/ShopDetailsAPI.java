/*
 * Gson decodes a get_shop reply into ShopDetailsResponse, then Data, then Shops, which holds the
 * shop's text fields and five lists. Four of the list element types are thin subclasses of
 * EncounterAPI's inner classes that only supply the enclosing instance those need. Shop_event is
 * instead a static class of its own, so it can be created with new and passed between screens.
 * Each list is null when its key is absent, so callers check it before iterating.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson models of the get_shop reply: data.shops is ONE shop in full. Its images, promotions,
 * details and working hours have the shapes of EncounterAPI's, so those classes are reused here.
 */
public class ShopDetailsAPI {

    /**
     * success is kept as text, as sent; this model does not interpret it.
     */
    public class ShopDetailsResponse {

        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("data")
        @Expose
        private Data data;

        public String getSuccess() {
            return success;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * Shops is declared inside Data, so code outside refers to it as ShopDetailsAPI.Data.Shops.
     */
    public class Data {

        /**
         * Typed as a single Shops object, not a list; a JSON array under this key does not match
         * this type, and the whole parse would fail.
         */
        @SerializedName("shops")
        @Expose
        private Shops shops;

        public Shops getShops() {
            return shops;
        }

        public class Shops {

            @SerializedName("shop_id")
            @Expose
            private String shop_id;
            @SerializedName("shop_name")
            @Expose
            private String shop_name;
            @SerializedName("shop_about")
            @Expose
            private String shop_about;
            @SerializedName("shop_address")
            @Expose
            private String shop_address;
            /**
             * Latitude and longitude stay text here; convert them, for example with
             * Double.parseDouble, before using them as coordinates, and expect a
             * NumberFormatException on text that is not a number.
             */
            @SerializedName("shop_latitude")
            @Expose
            private String shop_latitude;
            @SerializedName("shop_longitude")
            @Expose
            private String shop_longitude;
            /**
             * Text, since it goes on as the EVENT_DISTANCE string extra.
             */
            @SerializedName("shop_distance")
            @Expose
            private String shop_distance;
            /**
             * share_link is passed on as the server sent it; nothing here checks that it is a
             * well-formed URL.
             */
            @SerializedName("share_link")
            @Expose
            private String share_link;
            @SerializedName("us_fav")
            @Expose
            private String us_fav;
            @SerializedName("us_flow")
            @Expose
            private String us_flow;
            /**
             * The five lists keep their element types from this file, so a change in the server's
             * shape for any one of them must be matched in the class of that list.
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
            @SerializedName("shop_details")
            @Expose
            private List<Shop_detail> shop_details = null;
            @SerializedName("working_hours")
            @Expose
            private List<Working_hour> working_hours = null;

            /**
             * Every getter returns the stored reference directly, so a caller that changes a
             * returned list changes this Shops object.
             */
            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_about() {
                return shop_about;
            }

            public String getShop_address() {
                return shop_address;
            }

            public String getShop_latitude() {
                return shop_latitude;
            }

            public String getShop_longitude() {
                return shop_longitude;
            }

            public String getShop_distance() {
                return shop_distance;
            }

            public String getShare_link() {
                return share_link;
            }

            public String getUs_fav() {
                return us_fav;
            }

            public String getUs_flow() {
                return us_flow;
            }

            public List<Shop_image> getShop_images() {
                return shop_images;
            }

            public List<Shop_event> getShop_events() {
                return shop_events;
            }

            public List<Shop_promotion> getShop_promotions() {
                return shop_promotions;
            }

            public List<Shop_detail> getShop_details() {
                return shop_details;
            }

            public List<Working_hour> getWorking_hours() {
                return working_hours;
            }
        }
    }

    /**
     * "image_url": a full URL.
     */
    public class Shop_image extends EncounterAPI.Shop_image {
        /**
         * EncounterAPI.Shop_image is an inner class, so every constructor of a subclass must name
         * an enclosing EncounterAPI; the qualified super call takes the one that getInstance()
         * returns. Without it, this class would not compile.
         */
        public Shop_image() {
            EncounterAPI.getInstance().super();
        }
    }

    /**
     * "image", "promotion_title", "promotion_description".
     */
    public class Shop_promotion extends EncounterAPI.Shop_promotion {
        /**
         * The same requirement as for Shop_image: the qualified super() supplies
         * EncounterAPI.getInstance() as the enclosing instance of the inherited part.
         */
        public Shop_promotion() {
            EncounterAPI.getInstance().super();
        }
    }

    /**
     * Adds no fields; its keys and getters all come from EncounterAPI.Shop_detail.
     */
    public class Shop_detail extends EncounterAPI.Shop_detail {
        /**
         * As with the other subclasses, the enclosing EncounterAPI comes from getInstance()
         * through the qualified super call.
         */
        public Shop_detail() {
            EncounterAPI.getInstance().super();
        }
    }

    /**
     * "days", "timings1", "timings2", "timings3".
     */
    public class Working_hour extends EncounterAPI.Working_hour {
        /**
         * Again the qualified super() binds the inherited EncounterAPI.Working_hour to the
         * instance that getInstance() returns.
         */
        public Working_hour() {
            EncounterAPI.getInstance().super();
        }
    }

    /**
     * Static and Serializable: EventDetailInfo builds one with new and receives one as the
     * EVENT_JSON extra.
     */
    public static class Shop_event implements Serializable {

        /**
         * Every field is a String, which is itself Serializable, so the whole event can travel as
         * an extra; a field of a type that is not Serializable would break passing it that way.
         */
        @SerializedName("event_id")
        @Expose
        private String event_id;
        /**
         * Java names here are camelCase while the keys are snake_case; only the annotation strings
         * decide which key is read, so renaming a field keeps decoding working, but editing an
         * annotation changes it.
         */
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("event_description")
        @Expose
        private String eventDescription;
        @SerializedName("event_date")
        @Expose
        private String eventDate;
        @SerializedName("event_start")
        @Expose
        private String eventStart;
        @SerializedName("event_end")
        @Expose
        private String eventEnd;
        /**
         * A path relative to the app host.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("event_address")
        @Expose
        private String eventAddress;
        /**
         * The distance is kept as text, as sent; nothing here adds a unit or converts it.
         */
        @SerializedName("event_distance")
        @Expose
        private String eventDistance;
        @SerializedName("event_contactno")
        @Expose
        private String eventContactno;
        @SerializedName("event_website")
        @Expose
        private String eventWebsite;
        @SerializedName("event_street")
        @Expose
        private String eventStreet;
        @SerializedName("event_city")
        @Expose
        private String eventCity;
        @SerializedName("event_state")
        @Expose
        private String eventState;
        @SerializedName("event_zipcode")
        @Expose
        private String eventZipcode;
        @SerializedName("event_country")
        @Expose
        private String eventCountry;
        /**
         * Like the shop's coordinates, these are text and must be parsed before use as numbers.
         */
        @SerializedName("event_latitude")
        @Expose
        private String eventLatitude;
        @SerializedName("event_longitude")
        @Expose
        private String eventLongitude;

        /**
         * Only event_id kept its snake_case Java name, so its getter is getEvent_id while the
         * others are camelCase.
         */
        public String getEvent_id() {
            return event_id;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getEventStart() {
            return eventStart;
        }

        public String getEventEnd() {
            return eventEnd;
        }

        public String getImage() {
            return image;
        }

        public String getEventAddress() {
            return eventAddress;
        }

        public String getEventDistance() {
            return eventDistance;
        }

        public String getEventContactno() {
            return eventContactno;
        }

        public String getEventWebsite() {
            return eventWebsite;
        }

        public String getEventStreet() {
            return eventStreet;
        }

        public String getEventCity() {
            return eventCity;
        }

        public String getEventState() {
            return eventState;
        }

        public String getEventZipcode() {
            return eventZipcode;
        }

        public String getEventCountry() {
            return eventCountry;
        }

        public String getEventLatitude() {
            return eventLatitude;
        }

        public String getEventLongitude() {
            return eventLongitude;
        }
    }
}
