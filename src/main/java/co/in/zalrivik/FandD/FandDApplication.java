package co.in.zalrivik.FandD;

import android.app.Application;

import co.in.zalrivik.FandD.Utils.SessionHandler;

/**
 * Hands SessionHandler its context before any screen starts.
 */
public class FandDApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionHandler.init(this);
    }
}
