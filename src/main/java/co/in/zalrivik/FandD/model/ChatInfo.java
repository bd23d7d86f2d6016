/*
 * A plain bean for one chat message, with a getter and a setter for each field and the implicit
 * no-argument constructor that Gson and the database mapping use to create it. Gson matches the
 * stored keys to these field names, so renaming a field such as from_id changes which value is
 * read back.
 */
package co.in.zalrivik.FandD.model;

/**
 * One chat message, stored under root/<shopId> in the realtime database and read back through
 * Gson. dateTime holds whole seconds as text.
 */
public class ChatInfo {
    private String from_id;
    private String to_id;
    private String shop_id;
    /**
     * To turn it into a java.util.Date, parse it as a long and multiply it by 1000, because Date
     * counts milliseconds; for example, "60" becomes 60000.
     */
    private String dateTime;
    private String timeZone;
    private String message;
    /**
     * userid is stored apart from from_id and to_id; nothing in this class links the three.
     */
    private String userid;
    private String name;
    private String shopName;

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
