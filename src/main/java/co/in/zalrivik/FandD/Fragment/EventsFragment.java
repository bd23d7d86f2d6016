/*
 * Lists events near the stored location, fetched a page at a time with Retrofit, and acts on taps
 * on them. onCreateView posts the first request, and a scroll listener asks for the next page when
 * the last row comes into view. Both paths go through eventsNearByAPI, which takes its query map
 * from sendValueWithRetrofit. The fields page and isLoading are shared by the scroll listener and
 * the response callbacks: while isLoading is true, a reply is appended to the current adapter;
 * otherwise a new adapter replaces the list. A pull to refresh starts again at page 1. Row taps
 * open EventDetailInfo. Row options place a phone call, open the event's website or open a chat,
 * and the chat option sends the user to the login screen when no user id is stored.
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
import co.in.zalrivik.FandD.Adapter.EventListAdapter;
import co.in.zalrivik.FandD.Adapter.FNDClassificationAdapter;
import co.in.zalrivik.FandD.ChatDetailActivity;
import co.in.zalrivik.FandD.EventDetailInfo;
import co.in.zalrivik.FandD.Login;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;
import co.in.zalrivik.FandD.model.DAOEvents;
import co.in.zalrivik.FandD.model.ListItemOptions;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click interfaces so that the adapter can report row taps and option taps back to
 * this fragment.
 */
public class EventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FNDClassificationAdapter.ListItem, ListItemOptions {
    View eventViewFragment;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    EventListAdapter eventListAdapter;
    LinearLayoutManager linearLayoutManager;
    TextView textViewNoDataFound;
    DAOEvents.Shop shop;
    /**
     * Request code sent with each CALL_PHONE permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    /**
     * The page last asked for, starting at 1. It is raised before a scroll request and lowered
     * again when that request fails or cannot be sent.
     */
    int page = 1;
    /**
     * True only while a scroll-started request is pending. onResponse also reads it to choose
     * between appending rows and replacing the list.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        eventViewFragment = inflater.inflate(R.layout.fragment_home, null);
        swipeRefreshLayout = eventViewFragment.findViewById(R.id.swipe_container);
        recyclerView = eventViewFragment.findViewById(R.id.rcv_stores_list);
        textViewNoDataFound = eventViewFragment.findViewById(R.id.tv_no_data_found);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Requests the current value of page. That is 1 for a new fragment, but the field keeps
        // its last value if the view is created again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // here we call our method.
                eventsNearByAPI(page);
            }
        });
        // Attached on each view creation, together with the new RecyclerView.
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        return eventViewFragment;
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls, where dy is positive, can start a load.
            if (dy > 0) {
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading) {
                    // Example: with 10 rows loaded and rows 6 to 9 visible, 4 + 6 = 10 >= 10, so
                    // the next page is requested.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // Setting the flag before the request stops further scroll events from
                        // requesting the same page again. It is cleared after a page with rows
                        // has been appended, and after a failed page, which the next scroll asks
                        // for again. After an empty or unsuccessful page no more pages are
                        // requested until a refresh.
                        isLoading = true;
                        page++;
                        eventsNearByAPI(page);
                    }
                }
            }
        }
    };

    /**
     * T is only turned into text, by toString in sendValueWithRetrofit. The parameter hides the
     * field of the same name, which is why the rollback paths write EventsFragment.this.page and
     * this.page.
     */
    private <T> void eventsNearByAPI(final T page) {
        // When offline, only a toast is shown. If the call came from scrolling, page and isLoading
        // are set back, so that the next scroll asks for the page again.
        if (Utils.isNetworkAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final Call<DAOEvents> exampleShopCall = apiService.getEvents(sendValueWithRetrofit(page));
            exampleShopCall.enqueue(new Callback<DAOEvents>() {
                @Override
                public void onResponse(Call<DAOEvents> call, Response<DAOEvents> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        // Success is a body whose success field equals "y". If getSuccess returns
                        // null, equals throws a NullPointerException, which the catch below logs.
                        if (response.body() != null && response.body().getSuccess().equals("y")) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            textViewNoDataFound.setVisibility(View.GONE);

                            if (response.body().getData().getShops().size() > 0) {
                                if (isLoading) {
                                    eventListAdapter.addData(response.body().getData().getShops());
                                    isLoading = false;
                                } else {
                                    // The layout manager the scroll listener reads is created only
                                    // here, together with a new adapter.
                                    linearLayoutManager = new LinearLayoutManager(getActivity());
                                    eventListAdapter = new EventListAdapter();
                                    eventListAdapter.setData(response.body().getData().getShops());
                                    // Gives the adapter this fragment so that row taps come back
                                    // to onItemClick and onOptionsItemClick.
                                    eventListAdapter.setEventFramgent(EventsFragment.this);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(eventListAdapter);
                                }
                            } else if (!isLoading) {
                                // An empty next page keeps the rows already shown.
                                swipeRefreshLayout.setVisibility(View.GONE);
                                textViewNoDataFound.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Here the reply was unsuccessful during a scroll, so the list stays
                            // visible. Unlike in onFailure, page is not lowered.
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
                public void onFailure(Call<DAOEvents> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (isLoading) {
                        isLoading = false;
                        // Example: if page 3 fails, page goes back to 2, and the next scroll to
                        // the bottom raises it to 3 again.
                        EventsFragment.this.page--;
                    }
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            if (isLoading) {
                isLoading = false;
                this.page--;
            }
        }
    }

    /**
     * user_id is always sent, as an empty string when no one is logged in. Latitude and longitude
     * are the strings saved in the session.
     */
    private <T> HashMap<String, String> sendValueWithRetrofit(final T page) {
        HashMap<String, String> params = new HashMap<>();
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            params.put("user_id", SessionHandler.getStringPref(Constants.USERID));
        } else {
            params.put("user_id", "");
        }
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        params.put(Constants.PARAMS_PAGE, page.toString());
        // Each request asks for 10 rows per page.
        params.put(Constants.PARAMS_LIMIT, "10");
        return params;
    }

    @Override
    public void onRefresh() {
        // Paging starts again from the first page, which replaces the list.
        page = 1;
        // Clearing the flag makes the reply replace the list, even if a scroll request was still
        // pending.
        isLoading = false;
        eventsNearByAPI(page);
    }

    @Override
    public void onItemClick(Object position, Object item) {
        // The item must be a DAOEvents.Shop, or the cast throws ClassCastException.
        DAOEvents.Shop shop = (DAOEvents.Shop) item;
        Intent callShopInformationDetails = new Intent(getActivity(), EventDetailInfo.class);
        callShopInformationDetails.putExtra("FROMACT", "EVENTSFRAGMENTS");
        callShopInformationDetails.putExtra("EVENT_LATITUDE", shop.getEvent_latitude());
        callShopInformationDetails.putExtra("EVENT_LONGITUDE", shop.getEvent_longitude());
        callShopInformationDetails.putExtra("EVENT_ID", shop.getEvent_id());
        callShopInformationDetails.putExtra("EVENT_NAME", shop.getEvent_title());
        callShopInformationDetails.putExtra("EVENT_ADDRESS", shop.getEvent_address());
        // Passing the whole Shop as an extra needs it to be Serializable or Parcelable, since
        // putExtra has no overload for other objects.
        callShopInformationDetails.putExtra("EVENT_JSON", shop);
        startActivity(callShopInformationDetails);
    }

    @Override
    public void onOptionsItemClick(Object option_name, Object item, Object position, Object viewHolder) {
        String optionname = (String) option_name;

        View view = (View) viewHolder;

        int positionList = (int) position;

        // The tapped event is kept in the shop field and also passed to actionCall.
        shop = (DAOEvents.Shop) item;
        switch (optionname) {

            case "call":
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CALL_PHONE)) {
                        // In the rationale case the toast is shown and permission is asked for
                        // again; the call is made on a tap once it has been granted.
                        Toast.makeText(getActivity(), "You have given the permission to make a phone call.", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        // requestPermissions returns before the user answers. actionCall then
                        // finds CALL_PHONE still missing and returns, so the call happens on a
                        // later tap once permission has been granted.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        actionCall(shop);
                    }
                } else {
                    actionCall(shop);
                }
                break;

            case "link":
                if (!shop.getEvent_website().isEmpty()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + shop.getEvent_website()));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.err_no_link), Toast.LENGTH_SHORT).show();
                }
                break;

            case "chat":
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    Intent callChatActivity = new Intent(getActivity(), ChatDetailActivity.class);
                    callChatActivity.putExtra("Shop_id", shop.getEvent_id());
                    callChatActivity.putExtra("Shop_Name", shop.getEvent_title());
                    // The image extra is added only when the image is non-empty, so
                    // ChatDetailActivity gets no Shop_Image key for events without one.
                    if (!shop.getEvent_image().isEmpty()) {
                        callChatActivity.putExtra("Shop_Image", shop.getEvent_image());
                    }
                    startActivity(callChatActivity);
                } else {
                    // With no stored user id, the chat option opens the login screen instead of
                    // the chat.
                    ActivityConstants.callMenu(getActivity(), Login.class);
                }
                break;
        }
    }

    /**
     * Does nothing for an empty contact number, or while CALL_PHONE is not granted. Otherwise
     * ACTION_CALL dials the tel: number directly, without the dialer asking the user to confirm.
     */
    private void actionCall(DAOEvents.Shop shop) {
        if (!shop.getEvent_contactno().isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shop.getEvent_contactno()));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }
}
