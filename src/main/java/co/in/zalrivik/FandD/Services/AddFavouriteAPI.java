package co.in.zalrivik.FandD.Services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the add_favorite and remove_favorite replies. Some callers test meta against 200,
 * others success against "y".
 */
public class AddFavouriteAPI {

    public class AddFavoriteResponse {

        @SerializedName("meta")
        @Expose
        private Integer meta;
        @SerializedName("success")
        @Expose
        private String success;
        @SerializedName("msg")
        @Expose
        private String msg;

        public Integer getMeta() {
            return meta;
        }

        public String getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
