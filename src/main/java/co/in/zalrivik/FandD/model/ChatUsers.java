package co.in.zalrivik.FandD.model;

import java.util.ArrayList;

/**
 * One chat room, stored under chat_users/<shopName> in the realtime database: the shop and the
 * account ids of everyone who wrote in it. The no-arg constructor is for reading it back.
 */
public class ChatUsers {
    private String chatusername;
    private String shopid;
    private String shopname;
    private String shopImgURL;
    private ArrayList<String> userid;

    public ChatUsers() {
    }

    public ChatUsers(String chatusername, String shopid, String shopname, String shopImgURL, ArrayList<String> userid) {
        this.chatusername = chatusername;
        this.shopid = shopid;
        this.shopname = shopname;
        this.shopImgURL = shopImgURL;
        this.userid = userid;
    }

    public String getChatusername() {
        return chatusername;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopImgURL() {
        return shopImgURL;
    }

    public ArrayList<String> getUserid() {
        return userid;
    }
}
