/*
 * Shows a paged list of shops near the device and lets the user act on each row. onCreateView
 * reads the last known location, saves latitude and longitude as string prefs in SessionHandler,
 * and starts the first load. shopNearByAPI builds its request from those prefs through
 * sendValueWithRetrofit, and the isLoading flag decides whether a response replaces the adapter or
 * is appended to it. The scroll listener raises page and sets isLoading before asking for the next
 * page, and onRefresh resets both. Row option taps store the row in the shop field, which favAPI
 * and the permission callback then read.
 */
package co.in.zalrivik.FandD.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.in.zalrivik.FandD.ActivityConstants;
import co.in.zalrivik.FandD.Adapter.FNDClassificationAdapter;
import co.in.zalrivik.FandD.Adapter.StoresListAdapter;
import co.in.zalrivik.FandD.ChatDetailActivity;
import co.in.zalrivik.FandD.Login;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.AddFavouriteAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;
import co.in.zalrivik.FandD.ShopDetail;
import co.in.zalrivik.FandD.Shop_information_details;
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

public class StoresFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FNDClassificationAdapter.ListItem, ListItemOptions
{

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    View storeViewFragment;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView textViewNoDataFound;
    RecyclerView recyclerView;
    /**
     * One-based page number sent as the page parameter. The scroll listener raises it, onRefresh
     * sets it back to 1, and a failed or offline next-page request lowers it again so the same
     * page is asked for on the next scroll.
     */
    int page = 1;
    StoresListAdapter storesListAdapter;
    /**
     * Replaced together with each new adapter; the scroll listener reads its counts to tell when
     * the end of the list is visible.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * The row last passed to onOptionsItemClick. favAPI reads its favourite flag, and
     * onRequestPermissionsResult calls it after a grant, so both act on the most recently tapped
     * row.
     */
    ShopNearByAPI.Shop shop;
    boolean flag = false;
    /**
     * True while a next-page request is pending, and it decides whether the response is appended
     * or replaces the adapter. A non-empty page, onRefresh, and an unsuccessful or failed next page
     * (with page set back) clear it, so after an empty page scrolling requests nothing more until a
     * pull-to-refresh.
     */
    private boolean isLoading = false;

    /**
     * Inflates the list screen and attaches the scroll listener at once. The location request is
     * asynchronous, so the first load starts only when its result arrives. The pull-to-refresh
     * listener is attached only when a fix is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        storeViewFragment = inflater.inflate(R.layout.fragment_home, null);

        recyclerView = storeViewFragment.findViewById(R.id.rcv_stores_list);
        swipeRefreshLayout = storeViewFragment.findViewById(R.id.swipe_container);
        textViewNoDataFound = storeViewFragment.findViewById(R.id.tv_no_data_found);

        // Passing the activity to addOnSuccessListener scopes the listener to that activity's
        // lifecycle.
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    Log.d("LocationResult", "Location");
                    // Stored so that sendValueWithRetrofit and refresh can read the coordinates
                    // later, and so a later session can load without a new fix.
                    SessionHandler.setStringPref("latitude", String.valueOf(location.getLatitude()));
                    SessionHandler.setStringPref("longitude", String.valueOf(location.getLongitude()));

                    // onRefresh is wired only on this branch; when the fix is null, swiping does
                    // not trigger a reload.
                    swipeRefreshLayout.setOnRefreshListener(StoresFragment.this);

                    swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                            android.R.color.holo_green_dark,
                            android.R.color.holo_orange_dark,
                            android.R.color.holo_blue_dark);
                    // and call the web service
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to swipeRefreshLayout's queue so the first request, which
                            // turns the spinner on, runs after the view has been attached.
                            shopNearByAPI(page);
                        }
                    });
                } else {
                    Log.d("LocationResult", "LocationNULL");
                    // Falls back to coordinates saved earlier; with none saved, nothing is loaded
                    // and the no-data text keeps its layout state.
                    if (!SessionHandler.getStringPref("latitude").isEmpty()) {
                        shopNearByAPI(page);
                    }
                }
            }
        });


        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        return storeViewFragment;
    }

    /**
     * Reloads page 1 when coordinates are saved, but leaves page and isLoading as they are. After
     * page 3 was shown, for example, this loads page 1 and the next scroll still asks for page 4.
     */
    public void refresh() {
        if (!SessionHandler.getStringPref("latitude").isEmpty()) {
            shopNearByAPI(1);
        }
    }

    /**
     * Generic so callers can pass an int; the value is used only through toString in
     * sendValueWithRetrofit. The spinner is turned on here and turned off in whichever callback
     * fires.
     */
    private <T> void shopNearByAPI(T page) {
        if (Utils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            // A fresh service proxy is created from ApiClient's client on each call.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ShopNearByAPI.Shopresponse> exampleShopCall = apiService.getShopDetails(sendValueWithRetrofit(page));
            exampleShopCall.enqueue(new Callback<ShopNearByAPI.Shopresponse>() {
                @Override
                public void onResponse(Call<ShopNearByAPI.Shopresponse> call, Response<ShopNearByAPI.Shopresponse> response) {
                    // Turned off before the body is read, so the spinner also stops when reading
                    // it throws.
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        if (response.body() != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                            textViewNoDataFound.setVisibility(View.GONE);
                            // An empty next page changes nothing here: no rows are added and the
                            // no-data text stays hidden. Any other empty load shows the no-data text.
                            if (response.body().getData().getShops().size() > 0) {
                                // A next-page response is appended to the existing adapter, and
                                // clearing the flag allows the next scroll request.
                                if (isLoading) {
                                    storesListAdapter.addData(response.body().getData().getShops());
                                    isLoading = false;
                                } else {
                                    // A first, refreshed or reloaded result gets a new adapter,
                                    // which drops all earlier rows. setStoresFragment hands the
                                    // adapter this fragment, which implements the row click and
                                    // option callbacks below.
                                    storesListAdapter = new StoresListAdapter();
                                    storesListAdapter.setData(response.body().getData().getShops());
                                    storesListAdapter.setStoresFragment(StoresFragment.this);
                                    linearLayoutManager = new LinearLayoutManager(getActivity());
                                    // A new layout manager is set with each adapter, and the
                                    // scroll listener measures against this one.
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(storesListAdapter);
                                }
                            } else if (!isLoading) {
                                recyclerView.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Retrofit gives a null body for a non-2xx response. On a next page
                            // the shown rows stay and page steps back: a failed request for page 3
                            // leaves page at 2, so the next scroll asks for 3 again.
                            if (isLoading) {
                                recyclerView.setVisibility(View.VISIBLE);
                                textViewNoDataFound.setVisibility(View.GONE);
                                isLoading = false;
                                StoresFragment.this.page--;
                                Log.i("TAG", response.message());
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                                Log.i("TAG", response.message());
                            }

                        }
                    } catch (NullPointerException npe) {
                        // A response whose data or shops list is null fails with a
                        // NullPointerException and is shown as no data.
                        Log.i("TAG", npe.getMessage());
                        recyclerView.setVisibility(View.GONE);
                        textViewNoDataFound.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<ShopNearByAPI.Shopresponse> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A failed next page keeps the rows shown and is asked for again on the next
                    // scroll.
                    if (isLoading) {
                        isLoading = false;
                        StoresFragment.this.page--;
                    } else {
                        // A failed first or refresh load hides the list even when rows were shown
                        // before.
                        recyclerView.setVisibility(View.GONE);
                        textViewNoDataFound.setVisibility(View.VISIBLE);
                    }
                    // String.valueOf turns a null message into text before logging.
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });
        } else {
            // No request is sent while offline, and a pending next page is undone the same way as
            // a failed one, so the next scroll retries it.
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            if (isLoading) {
                isLoading = false;
                this.page--;
            }
        }

    }

    /*Webservice*/
    private <T> HashMap<String, String> sendValueWithRetrofit(T page) {

        // Builds the form fields for the shop list: user_id, which is empty when no user is logged
        // in, the saved coordinates as strings, the page via toString (2 becomes "2"), and a fixed
        // limit of 10 rows per page.
        HashMap<String, String> mParam = new HashMap<>();
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            mParam.put("user_id", SessionHandler.getStringPref(Constants.USERID));
        } else {
            mParam.put("user_id", "");
        }
        mParam.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        mParam.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        mParam.put(Constants.PARAMS_PAGE, page.toString());
        mParam.put(Constants.PARAMS_LIMIT, "10");
        return mParam;
    }

    /**
     * Adds or removes a favourite, choosing by the us_fav value of the shop field, which
     * onOptionsItemClick sets before calling. On a success meta it sets that row's us_fav to Y or
     * N in the adapter's list. position arrives as an Object and is cast to int to index the list.
     */
    private void favAPI(final String shop_id, int flag, final Object position) {
        if (Utils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            // Compared without case; any value other than N, including Y, takes the removal
            // branch.
            if (shop.getUs_fav().equalsIgnoreCase("N")) {
                try {
                    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                    Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.addFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                    exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                        @Override
                        public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                            if (response.body() != null) {
                                // Only a meta equal to SUCCESS_CODE changes the row; any other
                                // meta is logged and leaves the star as it was.
                                if (response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                                    Log.i("TAG", response.body().getMsg());
                                    storesListAdapter.shops.get((int) position).setUs_fav("Y");
                                    // Rebinds only this row, so the rest of the list keeps its
                                    // scroll position and views.
                                    storesListAdapter.notifyItemChanged((int) position);
                                } else {
                                    Log.i("TAG", response.body().getMsg());
                                }
                            }
                            // The spinner, shared with the list loads, is cleared whether or not a
                            // body arrived.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                            Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

                } catch (NullPointerException npe) {
                    // Catches only exceptions thrown while building or enqueuing the call; the
                    // callbacks run later, outside this block.
                    npe.printStackTrace();
                    Toast.makeText(getActivity(), "Try again...", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                }

            } else {
                // Mirrors the add branch with the remove endpoint; on success the row's us_fav is
                // set back to N.
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.removerFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                                Log.i("TAG", response.body().getMsg());
                                storesListAdapter.shops.get((int) position).setUs_fav("N");
                                storesListAdapter.notifyItemChanged((int) position);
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
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the next page on a downward scroll once the last child reaches the end of the list.
     * With 10 items, first visible position 4 and 6 visible children, 4 + 6 >= 10 and page goes
     * from 1 to 2.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) //check for scroll down
            {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                    if (!isLoading) {
                        // Set before the request so that further onScrolled calls during the
                        // request do not ask for the same page again.
                        isLoading = true;
                        page = page + 1;
                        shopNearByAPI(page);
                    }
                }
            }
        }
    };

    /**
     * Resetting page and clearing isLoading makes the response replace the adapter instead of
     * being appended to it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isLoading = false;
        shopNearByAPI(1);
    }

    @Override
    public void onItemClick(Object position, Object item) {
        ShopNearByAPI.Shop shop = (ShopNearByAPI.Shop) item;
        Intent callShopInformationDetails = new Intent(getActivity(), Shop_information_details.class);
        callShopInformationDetails.putExtra("SHOP_LATITUDE", shop.getShop_latitude());
        callShopInformationDetails.putExtra("SHOP_LONGITUDE", shop.getShop_longitude());
        callShopInformationDetails.putExtra("shop_id", shop.getShop_id());
        startActivity(callShopInformationDetails);
    }

    @Override
    public void onOptionsItemClick(Object option_name, Object item, final Object position, Object itemView) {

        String optionname = (String) option_name;
        View view = (View) itemView;
        int pos = (int) position;
        TextView textViewSaveStatus = view.findViewById(R.id.tv_save_status);
        shop = (ShopNearByAPI.Shop) item;
        switch (optionname) {
            case "call":
                 /*Action Call*/

                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(getActivity(), "You have given the permission to make a phone call.", Toast.LENGTH_SHORT).show();
                        // On this branch no call is started now; it is placed from
                        // onRequestPermissionsResult if the user grants the permission.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        // The fragment asks, so that the answer reaches its
                        // onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        // requestPermissions returns before the user answers, so actionCall's own
                        // check returns early here, and the call then comes from
                        // onRequestPermissionsResult.
                        actionCall(shop);
                    }
                } else {
                    // Already granted, so the call starts at once.
                    actionCall(shop);
                }
                break;
            case "save":
                // Favourites need a logged-in user id; without one the login screen is opened
                // instead.
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    if (shop.getUs_fav().equalsIgnoreCase("N")) {
                        favAPI(shop.getShop_id(), 0, position);
                    } else {
                        favAPI(shop.getShop_id(), 1, position);
                    }
                } else {
                    ActivityConstants.callMenu(getActivity(), Login.class);
                }
                break;
            case "link":

                if (!shop.getShop_website().isEmpty())
                {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + shop.getShop_website()));
                    startActivity(browserIntent);
                }
                else
                {
                    Toast.makeText(getActivity(), getString(R.string.err_no_link), Toast.LENGTH_SHORT).show();
                }

                break;
            case "chat":
                // Chat also needs a logged-in user; otherwise the login screen is opened.
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty())
                {
                    Intent callChatActivity = new Intent(getActivity(), ChatDetailActivity.class);
                    callChatActivity.putExtra("Shop_id",shop.getShop_id());
                    callChatActivity.putExtra("Shop_Name",shop.getShop_name());
                    // Only the first image is passed, and only when the shop has one; otherwise
                    // the chat screen gets no Shop_Image extra.
                    if (shop.getShop_images().size() > 0)
                    {
                        callChatActivity.putExtra("Shop_Image",shop.getShop_images().get(0).getImage_url());
                    }
                    startActivity(callChatActivity);
                }
                else
                {
                    ActivityConstants.callMenu(getActivity(), Login.class);
                }
                break;
        }
    }


    /**
     * ACTION_CALL dials without the dialer's confirmation and needs CALL_PHONE, so without the
     * grant this returns quietly. An empty number shows a toast instead.
     */
    private void actionCall(ShopNearByAPI.Shop shop) {
        if (!shop.getShop_mobile().isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shop.getShop_mobile()));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        } else {
            Toast.makeText(getActivity(), "Mobile Number is Empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call request code is handled. A grant calls the shop field, the row tapped
        // last, and a denial or a cancelled request with empty arrays does nothing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, place the call
                    actionCall(shop);
                }
                return;
            }
        }
    }
}
