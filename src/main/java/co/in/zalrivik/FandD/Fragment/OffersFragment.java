/*
 * Shows a paged, pull-to-refresh list of nearby offers and handles the call, link and chat options
 * and the item taps raised by the list adapter. The first page is requested once the refresh
 * layout has been posted to; scrolling to the end requests the next page, and a pull resets to
 * page one. offersNearByAPI sends the page, location and user id with a page size of 10. Depending
 * on isLoading, the response either appends to the current adapter or builds a new one. The page
 * counter and isLoading are shared by the scroll listener, the refresh handler and both request
 * callbacks.
 */
package co.in.zalrivik.FandD.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import co.in.zalrivik.FandD.Adapter.OfferListAdapter;
import co.in.zalrivik.FandD.ChatDetailActivity;
import co.in.zalrivik.FandD.Login;
import co.in.zalrivik.FandD.OfferActivity;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;
import co.in.zalrivik.FandD.model.DAOOffers;
import co.in.zalrivik.FandD.model.ListItemOptions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OfferListAdapter.ListItem, ListItemOptions {
    /**
     * Request code that onRequestPermissionsResult matches in order to place the pending call.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    View offersViewFragment;
    RecyclerView recyclerView;
    OfferListAdapter offerListAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shop from the last options click, kept so that the permission result can call it later.
     */
    DAOOffers.Shop shop;
    TextView textViewNoDataFound;
    /**
     * Last page requested, starting at 1. The scroll listener increments it, and failed or offline
     * next-page requests undo the increment.
     */
    int page = 1;
    /**
     * Assigned only when a response builds a new adapter. The scroll listener reads it, so it
     * relies on a first page having arrived.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * This flag tells the response handler whether to append to the existing adapter (true) or
     * build a new adapter (false). Scrolling sets it; a successful append, a refresh, and a failed
     * next page (with page set back) clear it. An empty or unsuccessful page leaves it set.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        offersViewFragment = inflater.inflate(R.layout.fragment_home, null);
        recyclerView = offersViewFragment.findViewById(R.id.rcv_stores_list);
        swipeRefreshLayout = offersViewFragment.findViewById(R.id.swipe_container);
        textViewNoDataFound = offersViewFragment.findViewById(R.id.tv_no_data_found);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Posting runs the first request after the view is attached, where setRefreshing(true) can
        // show the spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                offersNearByAPI(page);
            }
        });

        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        return offersViewFragment;

    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls are checked. Example: 4 rows visible, the first visible at
            // position 6 and 10 items in total gives 4 + 6 >= 10, so page 2 is requested.
            // isLoading then blocks further requests until a response or a failure clears it.
            if (dy > 0) {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    if (!isLoading) {
                        isLoading = true;
                        page++;
                        offersNearByAPI(page);
                    }
                }
            }
        }
    };

    /**
     * The page is generic and only its toString() is sent. Every caller passes the int page or the
     * literal 1.
     */
    private <T> void offersNearByAPI(final T page) {
        if (Utils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<DAOOffers> exampleShopCall = apiService.getOffers(sendValueWithRetrofit(page));
            exampleShopCall.enqueue(new Callback<DAOOffers>() {
                @Override
                public void onResponse(Call<DAOOffers> call, Response<DAOOffers> response) {
                    // The spinner stops on every response, before any parsing, so a thrown
                    // exception below cannot leave it spinning.
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        if (response.body() != null && response.body().getSuccess().equals("y")) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            textViewNoDataFound.setVisibility(View.GONE);
                            // An empty shop list hides the list and shows the no-data view, unless
                            // it answers a next-page request.
                            if (response.body().getData() != null && response.body().getData().getShops() != null && response.body().getData().getShops().size() > 0) {
                                // A next-page response appends to the existing adapter. isLoading
                                // is cleared only here on success, so later scrolls can ask for
                                // more.
                                if (isLoading) {
                                    offerListAdapter.addData(response.body().getData().getShops());
                                    isLoading = false;
                                } else {
                                    // A first page or a refresh replaces the adapter and passes it
                                    // this fragment, which receives its option and item clicks.
                                    offerListAdapter = new OfferListAdapter();
                                    offerListAdapter.setData(response.body().getData().getShops());
                                    offerListAdapter.setOffersFragment(OffersFragment.this);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    recyclerView.setAdapter(offerListAdapter);

                                    // This second layout manager is the one kept in the field for
                                    // the scroll listener's position checks.
                                    linearLayoutManager = new LinearLayoutManager(getActivity());
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(offerListAdapter);
                                }
                            } else if (!isLoading) {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An unsuccessful answer to a next-page request keeps the list
                            // visible. For a first page or a refresh it shows the no-data view
                            // instead.
                            if (isLoading) {
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                textViewNoDataFound.setVisibility(View.GONE);
                            } else {
                                swipeRefreshLayout.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (NullPointerException npe) {
                        Log.i("TAG", npe.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<DAOOffers> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Example: if the request for page 3 fails, page goes back to 2, so the next
                    // scroll to the end asks for page 3 again.
                    if (isLoading) {
                        isLoading = false;
                        OffersFragment.this.page--;
                    }
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });
        } else {
            // Offline, a pending next-page bump is undone in the same way as on failure, and
            // nothing is requested.
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            if (isLoading) {
                isLoading = false;
                this.page--;
            }
        }
    }

    /**
     * When no user id is stored, an empty string is sent so that the user_id key is always
     * present. The page comes from the caller, and the limit is fixed at 10 per page.
     */
    private <T> HashMap<String, String> sendValueWithRetrofit(T page) {
        HashMap<String, String> params = new HashMap<>();

        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            params.put("user_id", SessionHandler.getStringPref(Constants.USERID));
        } else {
            params.put("user_id", "");

        }
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        params.put(Constants.PARAMS_PAGE, page.toString());
        params.put(Constants.PARAMS_LIMIT, "10");

        return params;
    }

    @Override
    public void onRefresh() {
        // Clearing isLoading makes the response rebuild the adapter from page 1 instead of
        // appending to the old list.
        isLoading = false;
        page = 1;
        offersNearByAPI(1);
    }

    @Override
    public void onOptionsItemClick(Object option_name, Object item, Object position, Object v) {
        String optionname = (String) option_name;
        View view = (View) v;
        int pos = (Integer) position;
        shop = (DAOOffers.Shop) item;
        switch (optionname) {
            case "call":
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                        // Permission was denied before; inform the user and ask again
                        Toast.makeText(getActivity(), "You have given the permission to make a phone call.", Toast.LENGTH_SHORT).show();
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        // No explanation needed; request the permission. The fragment asks, so
                        // that the answer reaches its onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        // actionCall checks the permission again and returns while it is not
                        // granted. Once it is granted, onRequestPermissionsResult calls actionCall
                        // for the stored shop.
                        actionCall(shop);
                    }
                } else {
                    actionCall(shop);
                }

                break;
            case "link":
                if (!shop.getOffer_website().isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + shop.getOffer_website()));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.err_no_link), Toast.LENGTH_SHORT).show();
                }
                break;
            case "chat":
                // Chat needs a stored user id; without one, the Login screen is opened instead.
                // The shop image extra is added only when it is non-empty.
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    Intent callChatActivity = new Intent(getActivity(), ChatDetailActivity.class);
                    callChatActivity.putExtra("Shop_id", shop.getOffer_id());
                    callChatActivity.putExtra("Shop_Name", shop.getOffer_title());
                    if (!shop.getOffer_image().isEmpty()) {
                        callChatActivity.putExtra("Shop_Image", shop.getOffer_image());
                    }
                    startActivity(callChatActivity);
                } else {
                    ActivityConstants.callMenu(getActivity(), Login.class);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty result array, which Android delivers when the request is interrupted,
                // is treated as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionCall(shop);
                }
                break;
        }
    }

    private void actionCall(DAOOffers.Shop shop) {
        // An empty contact number does nothing. The permission is checked again here because
        // ACTION_CALL requires CALL_PHONE, and starting it without that permission would throw.
        if (!shop.getOffer_contactno().isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shop.getOffer_contactno()));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        }
    }

    @Override
    public void onItemClick(Object position, Object item) {
        // The whole shop object is put under OFFER_JSON next to its individual fields, so the
        // putExtra call needs DAOOffers.Shop to be Serializable or Parcelable.
        DAOOffers.Shop shop = (DAOOffers.Shop) item;
        Intent callShopInformationDetails = new Intent(getActivity(), OfferActivity.class);
        callShopInformationDetails.putExtra("EVENT_LATITUDE", shop.getOffer_latitude());
        callShopInformationDetails.putExtra("EVENT_LONGITUDE", shop.getOffer_longitude());
        callShopInformationDetails.putExtra("EVENT_ID", shop.getOffer_id());
        callShopInformationDetails.putExtra("EVENT_NAME", shop.getOffer_shop_name());
        callShopInformationDetails.putExtra("EVENT_ADDRESS", shop.getOffer_address());
        callShopInformationDetails.putExtra("OFFER_JSON", shop);
        startActivity(callShopInformationDetails);
    }
}
