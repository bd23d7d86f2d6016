package co.in.zalrivik.FandD.Utils;

import android.content.Context;

/**
 * A second store of its own, beside SessionHandler's, for values saved by key.
 */
public class Session {

    private static final Session instance = new Session();

    public static Session getInstance() {
        return instance;
    }

    public void save(Context context, String key, String value) {
        context.getSharedPreferences(Constants.APP_NAME + "_session", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
