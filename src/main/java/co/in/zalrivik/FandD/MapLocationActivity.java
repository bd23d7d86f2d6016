/*
 * Waits for the map fragment, then asks for the device's last known location. A fix is saved to
 * the session as latitude and longitude text. Whenever a saved latitude exists, the camera moves
 * there at zoom 12 and the nearby-shops call runs. The shops that come back become map markers and
 * also cards in a horizontal list. The map and the list are fields because the callbacks that fill
 * them run after onCreate has returned.
 */
package co.in.zalrivik.FandD;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Adapter.ShopNearByAdapter;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map of the category stored under MENU_TYPE: the camera on the user, a marker for each nearby
 * shop of that category, and the same shops as cards that open their details.
 */
public class MapLocationActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Set in onMapReady. It is already set when the shop callback uses it, because shopNearByAPI
     * is only called after this assignment.
     */
    GoogleMap googleMap;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        recyclerView = findViewById(R.id.rv_sample_lists);
        // Horizontal, so the shop cards scroll sideways under the map.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady, and nothing else starts until then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // As in StoresFragment: a fresh fix is saved, and without one the saved position is used.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null last location, when none is known yet, leaves the saved values as they
                // were.
                if (location != null) {
                    SessionHandler.setStringPref("latitude", String.valueOf(location.getLatitude()));
                    SessionHandler.setStringPref("longitude", String.valueOf(location.getLongitude()));
                }
                // Only latitude is tested; longitude is expected to be present because both are
                // always written together.
                if (!SessionHandler.getStringPref("latitude").isEmpty()) {
                    // The saved text is parsed back, so "12.97" becomes 12.97. 12 is the zoom
                    // level, roughly city scale.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            Double.parseDouble(SessionHandler.getStringPref("latitude")),
                            Double.parseDouble(SessionHandler.getStringPref("longitude"))), 12));
                    // Runs only when a position is known. Without a fresh fix or a saved one,
                    // neither the camera nor the shops change.
                    shopNearByAPI();
                }
            }
        });
    }

    /**
     * The first page of near_by_locations with StoresFragment's parameters, plus the category.
     */
    private void shopNearByAPI() {
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("user_id", SessionHandler.getStringPref(Constants.USERID));
        mParam.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        mParam.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        // Asks only for the first ten shops; this screen requests no further pages.
        mParam.put(Constants.PARAMS_PAGE, "1");
        mParam.put(Constants.PARAMS_LIMIT, "10");
        // The category comes from MENU_TYPE in the session.
        mParam.put(Constants.PARAMS_CATEGORY, SessionHandler.getStringPref(Constants.MENU_TYPE));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getShopDetails(mParam).enqueue(new Callback<ShopNearByAPI.Shopresponse>() {
            @Override
            public void onResponse(Call<ShopNearByAPI.Shopresponse> call, Response<ShopNearByAPI.Shopresponse> response) {
                // A missing body or data shows nothing. The shops list itself is looped without a
                // null test, so it must be present whenever data is.
                if (response.body() != null && response.body().getData() != null) {
                    for (ShopNearByAPI.Shop shop : response.body().getData().getShops()) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.parseDouble(shop.getShop_latitude()), Double.parseDouble(shop.getShop_longitude())))
                                .title(shop.getShop_name()));
                    }
                    // The adapter gets the same list as the markers, so cards and markers follow
                    // the same order.
                    recyclerView.setAdapter(new ShopNearByAdapter(MapLocationActivity.this, response.body().getData().getShops()));
                }
            }

            @Override
            public void onFailure(Call<ShopNearByAPI.Shopresponse> call, Throwable t) {
                Log.i("TAG", t.getMessage());
            }
        });
    }
}
