package co.in.zalrivik.FandD.Services;

import android.os.Handler;
import android.os.Looper;

import co.in.zalrivik.FandD.Utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is Constants.BASE_URL unless the system property
 * fandd.api.url names another server. Answers are handed to the main thread, as on a device.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String url = System.getProperty("fandd.api.url", Constants.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
