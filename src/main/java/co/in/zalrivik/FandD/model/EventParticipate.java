/*
 * Holds that reply's two values as text, success and msg, with only getters; Gson leaves either
 * one null when its key is absent.
 */
package co.in.zalrivik.FandD.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user_event_participation reply.
 */
public class EventParticipate {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
