/*
 * Lists the shops of one classification near the user, loads them from the server ten at a time,
 * and lets the user open, chat with, visit the website of, favourite or phone each shop. onCreate
 * saves the last known location into SessionHandler preferences and then posts the first request.
 * The scroll listener asks for the next page once the end of the list is reached. shopNearByAPI
 * builds its parameters through sendValueWithRetrofit and either replaces the adapter or appends
 * to it, depending on isLoading. Row taps come back through onItemClick and onOptionsItemClick,
 * which keep the tapped shop in the shop field for favAPI and for the phone-permission result.
 */
package co.in.zalrivik.FandD;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.in.zalrivik.FandD.Adapter.EncounterStoresListAdapter;
import co.in.zalrivik.FandD.Adapter.FNDClassificationAdapter;
import co.in.zalrivik.FandD.Services.AddFavouriteAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;
import co.in.zalrivik.FandD.model.ListItemOptions;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EncounterShopsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
      FNDClassificationAdapter.ListItem , ListItemOptions{

    /**
     * Request code passed to requestPermissions for the phone permission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10 ;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView textViewNoDataFound;
    /**
     * While true, the next non-empty response is appended to the adapter instead of replacing it.
     * It is cleared when such a page is appended, when its request fails and when the list is
     * refreshed.
     */
    private boolean isLoading = false;
    /**
     * Assigned only when a response replaces the list; the scroll listener reads it to find the
     * last visible row.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Starts at 1. The scroll listener increments it before each further load, a failed load steps
     * it back, and onRefresh resets it.
     */
    int page = 1;
    /**
     * Rebuilt from scratch by a non-empty response that arrives while isLoading is false, and
     * appended to by one that arrives while it is true.
     */
    EncounterStoresListAdapter storesListAdapter;
    View storeViewFragment;
    boolean flag = false;
    /**
     * The shop whose option was tapped last; favAPI reads its favourite flag and
     * onRequestPermissionsResult dials its number.
     */
    ShopNearByAPI.Shop shop;
    String classificationID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        recyclerView = findViewById(R.id.rcv_stores_list);
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        textViewNoDataFound = findViewById(R.id.tv_no_data_found);
        // getStringExtra gives null when the intent has no such extra, and that null is then put
        // into every request map as classification_id.
        classificationID = getIntent().getStringExtra("classification_id");

        final FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Without either location permission, onCreate returns here, so neither the location
        // request nor the scroll listener is set up.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known location can be null. Then the location saved earlier is used; with none
        // saved, the refresh listener is not set and the first page is never requested.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // GPS location to use
                        if (location != null) {
                            // Coordinates are kept as strings because sendValueWithRetrofit copies
                            // them straight into the string map.
                            SessionHandler.setStringPref("latitude", String.valueOf(location.getLatitude()));
                            SessionHandler.setStringPref("longitude", String.valueOf(location.getLongitude()));
                        }
                        if (!SessionHandler.getStringPref("latitude").isEmpty()) {

                            /**
                             * Initializing the swipe refresh layout*/
                            swipeRefreshLayout.setOnRefreshListener(EncounterShopsActivity.this);
                            // Scheme colors for animation
                            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                                    android.R.color.holo_green_dark,
                                    android.R.color.holo_orange_dark,
                                    android.R.color.holo_blue_dark);
                            /**
                             * Showing Swipe Refresh animation on activity create
                             * As animation won't start on onCreate, post runnable is used
                             */
                            swipeRefreshLayout.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            shopNearByAPI(page);
                                                        }
                                                    }
                            );
                        }

                    }
                });
        // Attached before the location callback runs, so scrolling is handled independently of
        // when the first page arrives.
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);

    }
    /**
     * Calling a service based on pagination*/
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls cannot reach the end of the list, so only positive dy is checked.
            if (dy > 0) //check for scroll down
            {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                // The end is reached when the visible rows plus the first visible index cover
                // every item; with 5 visible rows, first index 5 and 10 items, 5 + 5 = 10 is not
                // less than 10, so the next page is requested, while at first index 4, 9 < 10 and
                // nothing happens.
                if (!(visibleItemCount + pastVisiblesItems < totalItemCount)) {
                    // Setting isLoading before the call both blocks repeat requests during further
                    // scrolling and makes onResponse append the result.
                    if (!isLoading) {
                        isLoading = true;
                        page++;
                        shopNearByAPI(page);
                    }
                }
            }
        }
    };

    /**
     * Nearby shops Call
     * */
    private <T> void shopNearByAPI(T page) {
        // page may be any object, because it is sent only as its toString text; when offline, a
        // toast is shown and no request is made.
        if (Utils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(true);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ShopNearByAPI.Shopresponse> exampleShopCall = apiService.getEncounterShopDetails(sendValueWithRetrofit(page));
            exampleShopCall.enqueue(new Callback<ShopNearByAPI.Shopresponse>() {
                @Override
                public void onResponse(Call<ShopNearByAPI.Shopresponse> call, Response<ShopNearByAPI.Shopresponse> response) {
                   // The spinner is stopped on every response before the body is examined.
                   swipeRefreshLayout.setRefreshing(false);
                    try {
                        // Only a body whose success field equals "y" counts as data; a null body
                        // or any other value goes to the no-data branch.
                        if (response.body() != null && response.body().getSuccess().equals("y")) {
                            recyclerView.setVisibility(View.VISIBLE);
                            textViewNoDataFound.setVisibility(View.GONE);
                            // A successful but empty page changes neither the list nor isLoading,
                            // so with isLoading still true the scroll listener requests no further
                            // pages until a refresh clears it.
                            if (response.body().getData().getShops().size() > 0){
                                // Appends when the request came from scrolling; otherwise a new
                                // adapter and a new layout manager replace the list, so earlier
                                // pages are dropped and the list starts again from the top.
                                if (isLoading) {
                                    storesListAdapter.addData(response.body().getData().getShops());
                                    isLoading = false;
                                } else {
                                    /**
                                     * Initialize the store list to the recyclerview
                                     */
                                    storesListAdapter = new EncounterStoresListAdapter();
                                    storesListAdapter.setData(response.body().getData().getShops());
                                    storesListAdapter.setEncounterShopsActivity(EncounterShopsActivity.this);
                                    linearLayoutManager = new LinearLayoutManager(EncounterShopsActivity.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(storesListAdapter);
                                }
                            }
                        } else {
                            // When a later page is refused, the rows already shown stay visible,
                            // and only a refused first page shows the no-data text; isLoading is
                            // left set on both paths.
                            if (isLoading) {
                                recyclerView.setVisibility(View.VISIBLE);
                                textViewNoDataFound.setVisibility(View.GONE);
                                /*No data Found*/
                                Log.i("TAG", response.message());
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                                /*No data Found*/
                                Log.i("TAG", response.message());
                            }
                        }
                    } catch (NullPointerException npe) {
                        Log.i("TAG", npe.getMessage());
                        recyclerView.setVisibility(View.GONE);
                        textViewNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onFailure(Call<ShopNearByAPI.Shopresponse> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A failed later page keeps the loaded rows and is asked for again on the next
                    // scroll.
                    if (isLoading) {
                        isLoading = false;
                        // Undoes the increment made in onScrolled; a failed page 3 leaves page at
                        // 2, so the next scroll requests 3 again.
                        EncounterShopsActivity.this.page--;
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        textViewNoDataFound.setVisibility(View.VISIBLE);
                    }
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });

        } else {
            // Offline: page and isLoading keep their values and only a toast is shown.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the form fields for one page, reading location and user id from SessionHandler on
     * each call, so a refreshed location is used by the next page.
     */
    private <T> HashMap<String,String> sendValueWithRetrofit(T page) {
        HashMap<String,String> params = new HashMap<>();
        // A user id that is not set is sent as an empty string rather than being left out.
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            params.put("user_id", SessionHandler.getStringPref(Constants.USERID));
        } else {
            params.put("user_id", "");
        }
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        // The page travels as text, e.g. the integer 2 becomes "2".
        params.put(Constants.PARAMS_PAGE, page.toString());
        // Fixed page size of 10 shops per request.
        params.put(Constants.PARAMS_LIMIT, "10");
        params.put("classification_id", classificationID);
        return params;
    }

    /**
     * Adds or removes the shop from the favourites
     * */
    private void favAPI(String shop_id, int flag, final Object position) {
        // Whether to add or remove is taken from the shop field's us_fav, which onOptionsItemClick
        // sets just before calling this method.
        if (Utils.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(true);
            // "N" in either case means the shop is not yet a favourite, so the add endpoint is
            // called.
            if (shop.getUs_fav().equalsIgnoreCase("N")) {
                try {
                    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                    Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.addFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                    exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                        @Override
                        public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                            if (response.body() != null) {
                                if (response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                                    Log.i("TAG", response.body().getMsg());
                                    // position is the adapter index boxed as an Object; the local
                                    // row is marked "Y" and redrawn only after the server's meta
                                    // equals Constants.SUCCESS_CODE.
                                    storesListAdapter.shops.get((Integer)position).setUs_fav("Y");
                                    storesListAdapter.notifyItemChanged((Integer)position);
                                }else {
                                    Log.i("TAG", response.body().getMsg());
                                }
                            }
                            // The spinner stops whether or not a body came back.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                            Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    Toast.makeText(this, "Try again...", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.removerFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                                Log.i("TAG", response.body().getMsg());
                                // Mirrors the add branch: on success the row is set back to "N"
                                // and redrawn at the same adapter index.
                                storesListAdapter.shops.get((int)position).setUs_fav("N");
                                storesListAdapter.notifyItemChanged((int)position);
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                        Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        } else {
            // Offline: only a toast is shown, and the spinner is not started.
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        // Resetting page and isLoading makes the response replace the whole list instead of
        // appending page 1 to it.
        page = 1;
        isLoading= false;
        shopNearByAPI(1);
    }

    @Override
    public void onItemClick(Object position, Object item) {
        // item is the ShopNearByAPI.Shop of the tapped row; its coordinates and id are handed to
        // the details screen.
        final ShopNearByAPI.Shop shop = (ShopNearByAPI.Shop) item;
        Intent callShopInformationDetails = new Intent(EncounterShopsActivity.this, Shop_information_details.class);
        callShopInformationDetails.putExtra("SHOP_LATITUDE", shop.getShop_latitude());
        callShopInformationDetails.putExtra("SHOP_LONGITUDE", shop.getShop_longitude());
        callShopInformationDetails.putExtra("shop_id", shop.getShop_id());
        startActivity(callShopInformationDetails);
    }

    @Override
    public void onOptionsItemClick(Object option_name, Object item, Object position, Object itemView) {
        // The adapter passes everything as Object: the option name as a String, the row view as a
        // View and the index as an Integer that is unboxed to int.
        String optionname = (String) option_name;
        View view = (View) itemView;
        int pos = (int)position;
        TextView saveStatusView = view.findViewById(R.id.tv_save_status);
        // Stored in the field, not only locally, so favAPI and the later permission callback can
        // reach the same shop.
        shop = (ShopNearByAPI.Shop) item;
        switch (optionname){
            case "chat":
                // Chat, like save, needs a logged-in user id; without one the login screen is
                // opened through ActivityConstants.callMenu.
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    Intent callChatActivity = new Intent(EncounterShopsActivity.this, ChatDetailActivity.class);
                    callChatActivity.putExtra("Shop_id", shop.getShop_id());
                    callChatActivity.putExtra("Shop_Name", shop.getShop_name());
                    // Only the first image URL is passed, and only when the shop has at least one
                    // image.
                    if (shop.getShop_images().size()>0) {
                        callChatActivity.putExtra("Shop_Image", shop.getShop_images().get(0).getImage_url());
                    }
                    startActivity(callChatActivity);
                } else
                    ActivityConstants.callMenu(EncounterShopsActivity.this, Login.class);
                break;
            case "link":
                if (!shop.getShop_website().isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+shop.getShop_website()));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(EncounterShopsActivity.this, getString(R.string.err_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case "save":
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    // Passes 0 when us_fav is "N" and 1 otherwise, with the tapped row's index.
                    if (shop.getUs_fav().equalsIgnoreCase("N"))
                        favAPI(shop.getShop_id(), 0,position);
                    else
                        favAPI(shop.getShop_id(), 1,position);
                } else {
                   ActivityConstants.callMenu(EncounterShopsActivity.this, Login.class);
                }
                break;

            case "call":
                // If the permission is missing and a rationale should be shown, only a toast
                // appears. Otherwise the permission is requested and actionCall runs at once, but
                // it returns without dialing while the permission is still missing, so the call is
                // placed from onRequestPermissionsResult once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(this,"You have given the permission to make a phone call.", Toast.LENGTH_SHORT).show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        actionCall(shop);
                    }
                } else {
                    actionCall(shop);
                }
                break;
        }

    }

    /**phone call*/
    private void actionCall(ShopNearByAPI.Shop shop) {
        // An empty number only shows a toast. The permission is checked again because starting
        // ACTION_CALL without CALL_PHONE throws a SecurityException.
        if (!shop.getShop_mobile().isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shop.getShop_mobile()));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }else {
            Toast.makeText(this, "Mobile Number is Empty", Toast.LENGTH_SHORT).show();
        }}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Dials only when the first result is a grant, using the shop saved at tap time.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionCall(shop);
                }
                break;
            default:
                break;
        }
    }
}
