/*
 * Gson decodes a message_list reply into MessageListResponse, whose meta is a numeric status and
 * whose data wraps the list of Message entries, each with a subject, a description and an image.
 * meta is a boxed Integer, so a comparison must cope with null when the key is absent, and
 * unboxing a null meta throws.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models of the message_list reply. Its caller tests meta against 200.
 */
public class MessageAPI {

    public class MessageListResponse {

        @SerializedName("meta")
        @Expose
        private Integer meta;
        @SerializedName("data")
        @Expose
        private Data data;

        public Integer getMeta() {
            return meta;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * An absent "messages" key leaves the list null rather than empty, so check before iterating.
     */
    public class Data {

        @SerializedName("messages")
        @Expose
        private List<Message> messages = null;

        public List<Message> getMessages() {
            return messages;
        }
    }

    public class Message {

        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * An image URL, or empty text for none.
         */
        @SerializedName("image")
        @Expose
        private String image_;

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        /**
         * The field is named image_ but reads the JSON key "image"; the annotation, not the Java
         * name, binds them.
         */
        public String getImage_() {
            return image_;
        }
    }
}
