/*
 * Gson maps a classification_list reply onto three non-static inner classes:
 * ClassificationResponse holds Data, Data holds the list of Classification rows, and each row
 * keeps its fields as text. Callers walk getData().getClassification() and must allow for null at
 * every step, because a key missing from the reply leaves its field unset, and an absent
 * "classification" array gives null rather than an empty list.
 */
package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models of the classification_list reply: one page of classifications of a type.
 */
public class ClassificationApi {

    public class ClassificationResponse {

        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public class Data {

        @SerializedName("classification")
        @Expose
        private List<Classification> classification = null;

        public List<Classification> getClassification() {
            return classification;
        }
    }

    /**
     * Each value stays a String as sent, so id and shopcount are parsed or compared as text, never
     * read as numbers here.
     */
    public class Classification {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * The number of shops as text; "0" stops the screen from opening the list.
         */
        @SerializedName("shopcount")
        @Expose
        private String shopcount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getShopcount() {
            return shopcount;
        }
    }
}
