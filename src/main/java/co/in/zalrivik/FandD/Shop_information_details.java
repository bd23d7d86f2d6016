/*
 * Builds a shop detail screen from one Retrofit request. It reads the shop id and coordinates from
 * the launching intent, fetches the shop, then fills the toolbar title, a static map marker, a
 * horizontal image strip and a four-tab pager (Info, Promotion, Events, Reviews) from the
 * response. The favorite and follow labels flip a local flag at once and then send an add or
 * remove request, chosen by an int argument of 1 or 0. A review dialog posts a rating and comment
 * and, on success, appends the review to the Reviews tab. One shared progress dialog is shown
 * before a request and closed from its callbacks.
 */
package co.in.zalrivik.FandD;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Adapter.AchGalleryDialog;
import co.in.zalrivik.FandD.Adapter.HorizontalShopInfoImages;
import co.in.zalrivik.FandD.Fragment.ShopEventsFragment;
import co.in.zalrivik.FandD.Fragment.ShopInfoFragment;
import co.in.zalrivik.FandD.Fragment.ShopPromotionFragment;
import co.in.zalrivik.FandD.Services.AddFavouriteAPI;
import co.in.zalrivik.FandD.Services.AddFollowersAPI;
import co.in.zalrivik.FandD.Services.AddReviewAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.RemoveFollowerAPI;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.Session;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the map callback in onCreate. onMapReady only stores the map and locks its
 * UI; the marker comes from a second callback that the details response registers.
 */
public class Shop_information_details extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Assigned in onMapReady. The marker code does not read it; it uses the map passed to its own
     * callback.
     */
    GoogleMap googleMap;
    SupportMapFragment mapFragment;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    Toolbar mToolbar;
    /**
     * Created empty in onCreate. Fragments are added to it only after a successful details
     * response whose shop_details list is not empty.
     */
    ViewPagerAdapter adapter;
    /**
     * shop_id comes from the "shop_id" intent extra and feeds the review dialog and the Promotion
     * tab. ShopAddress and ShopInfo are copied from the response just before the Info fragment is
     * built.
     */
    String shop_id, ShopAddress, ShopInfo;
    ImageView inputWriteReview;
    private TextView inputFavourite, inputShare, inputFollowers;
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * flag tracks the favorite state and flagFollower the follow state. Both are seeded from the
     * response and flipped by the click handlers before their request is sent. The callbacks only
     * log and close the progress dialog, so the label keeps its new value whatever the server
     * answers.
     */
    boolean flag = false, flagFollower = false;
    Double Longitude, Latitude;
    AppBarLayout mAppBarLayout;
    private RecyclerView horizontalGallary;
    HorizontalShopInfoImages horizontalShopInfoImages;

    boolean isShow = true;
    /**
     * Shared by every request in this screen. Each callback path below ends with dismiss(), so one
     * call leaves the dialog open until it answers or fails.
     */
    CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, including those in initLayouts, or every lookup
        // returns null.
        setContentView(R.layout.activity_shop_information);
        Log.e("ShopInformation", "onCreate: ");
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        mCustomProgressDialog = new CustomProgressDialog(this);
        // Runs before setSupportActionBar because mToolbar is assigned inside initLayouts; called
        // earlier, the action bar would be set from a null toolbar.
        initLayouts();
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        setSupportActionBar(mToolbar);
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Passes this activity, so onMapReady runs once the map is loaded and turns off its
        // gestures and map toolbar.
        mapFragment.getMapAsync(this);
        viewPager = (ViewPager) findViewById(R.id.AS_shop_information);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // With four tabs, a limit of 3 keeps every page alive from any position; for example, from
        // page 0 the pages 1, 2 and 3 are all retained, so no tab fragment is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linked before the pager has an adapter. The tabs take their labels from getPageTitle
        // once the adapter is attached after the details response.
        tabLayout.setupWithViewPager(viewPager);
        shop_id = getIntent().getStringExtra("shop_id");

        inputWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored user id is treated as logged out, and the user gets the
                // err_no_login toast instead of the dialog.
                if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                    reviewDialog(shop_id);
                } else {
                    Toast.makeText(Shop_information_details.this, getString(R.string.err_no_login), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The details request starts while the map is still loading asynchronously. Its response
        // handler asks for the map again, so it places the marker once the map is ready.
        ApiShopDetailCall();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Fetches the shop and builds the whole screen in onResponse. Offline, it only shows the
     * no_internet_connection toast and sends nothing. The progress dialog is closed after any
     * response, successful or not, and on failure.
     */
    private void ApiShopDetailCall() {
        if (Utils.isNetworkAvailable(Shop_information_details.this)) {
            mCustomProgressDialog.showDialog();
            try {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<ShopDetailsAPI.ShopDetailsResponse> exampleShopDetail = apiService.getShopOverView
                        (sendValueWithRetrofit());
                exampleShopDetail.enqueue(new Callback<ShopDetailsAPI.ShopDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ShopDetailsAPI.ShopDetailsResponse> call, final Response<ShopDetailsAPI.ShopDetailsResponse> response) {
                        // Anything other than a non-null body whose success field is "y" in any
                        // case skips all UI setup. The toolbar, tabs and gallery then stay empty
                        // and only the progress dialog closes.
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("y")) {
                            mapFragment.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap googleMap) {
                                    // Anchor 0.5, 0.5 centers the pin icon on the shop's point
                                    // instead of standing it on its bottom edge. The latitude and
                                    // longitude arrive as strings and are parsed here.
                                    Marker mMarker = googleMap.addMarker(new MarkerOptions()
                                            .anchor(0.5f, 0.5f)
                                            .draggable(false)
                                            .position(new LatLng(Double.parseDouble(response.body().getData().getShops().getShop_latitude()), Double.parseDouble(response.body().getData().getShops().getShop_longitude())))
                                            .title(response.body().getData().getShops().getShop_name())
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red_36dp)));

                                    // Gestures stay off, so the map works as a fixed preview of
                                    // the location.
                                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                                    // Zoom level 10 frames roughly a city-sized area around the
                                    // shop.
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                                            (Double.parseDouble(response.body().getData().getShops().getShop_latitude()), Double.parseDouble(response.body().getData().getShops().getShop_longitude())), 10));
                                    // Opens the marker's title, the shop name, without a tap.
                                    mMarker.showInfoWindow();
                                }
                            });
                            Log.i("TAG", "Success");
                            mToolbar.setTitle(response.body().getData().getShops().getShop_name());
                            mToolbar.setTitleTextColor(Color.WHITE);

                            // The us_fav value "Y" or "y" shows "UnFavorite" and sets flag true.
                            // Any other value shows "Favorite" with flag false. The follow block
                            // below works the same way from us_flow.
                            if (response.body().getData().getShops().getUs_fav().equalsIgnoreCase("Y")) {
                                inputFavourite.setText("");
                                inputFavourite.setText("UnFavorite");
                                flag = true;
                            } else {
                                inputFavourite.setText("");
                                inputFavourite.setText("Favorite");
                                flag = false;
                            }

                            if (response.body().getData().getShops().getUs_flow().equalsIgnoreCase("Y")) {
                                inputFollowers.setText("");
                                inputFollowers.setText("UnFollow");
                                flagFollower = true;
                            } else {
                                inputFollowers.setText("");
                                inputFollowers.setText("Follow");
                                flagFollower = false;
                            }
                            // Attached only after a successful response, so taps before that do
                            // nothing. The handler reads the shop id from the captured final
                            // response.
                            inputFavourite.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                                        // Example: with flag true, a tap sets flag false, shows
                                        // "Favorite" and calls favAPI with 0, which sends the
                                        // remove request. The next tap reverses this with 1.
                                        if (flag) {
                                            flag = false;
                                            inputFavourite.setText("");
                                            inputFavourite.setText("Favorite");
                                            favAPI(response.body().getData().getShops().getShop_id(), 0);
                                        } else {
                                            flag = true;
                                            inputFavourite.setText("");
                                            inputFavourite.setText("UnFavorite");
                                            favAPI(response.body().getData().getShops().getShop_id(), 1);
                                        }
                                    } else {
                                        Toast.makeText(Shop_information_details.this, getString(R.string.err_no_login), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                            // Same toggle for following: 0 sends removeFollowers and 1 sends
                            // addFollowers, each with the user id and the response's shop id.
                            inputFollowers.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                                        if (flagFollower) {
                                            flagFollower = false;
                                            inputFollowers.setText("");
                                            inputFollowers.setText("Follow");
                                            addFollowersApI(response.body().getData().getShops().getShop_id(), 0);
                                        } else {
                                            flagFollower = true;
                                            inputFollowers.setText("");
                                            inputFollowers.setText("UnFollow");
                                            addFollowersApI(response.body().getData().getShops().getShop_id(), 1);
                                        }
                                    } else {
                                        Toast.makeText(Shop_information_details.this, getString(R.string.err_no_login), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                            // Share needs no login. It sends the server's share_link as plain text
                            // with the shop name as subject through a chooser titled "Share via".
                            inputShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = response.body().getData().getShops().getShare_link();
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, response.body().getData().getShops().getShop_name());
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                            shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });

                            // The pager is detached while the fragments are added and reattached
                            // after them. Only onCreate calls this method, so the four tabs are
                            // added once.
                            viewPager.setAdapter(null);
                            // The tabs are built only when shop_details has entries. Otherwise the
                            // pager stays empty, and the review dialog skips its tab update
                            // because getCount is 0.
                            if (response.body().getData().getShops().getShop_details().size() > 0) {
                                ShopAddress = response.body().getData().getShops().getShop_address();
                                ShopInfo = response.body().getData().getShops().getShop_about();
                                adapter.addFragment(new ShopInfoFragment(Shop_information_details.this,
                                        response.body().getData().getShops().getShop_details(), response.body().getData().getShops().getWorking_hours(), ShopInfo, ShopAddress), "Info");
                                adapter.addFragment(new ShopPromotionFragment(Shop_information_details.this,
                                        response.body().getData().getShops().getShop_promotions(), shop_id), "Promotion");
                                adapter.addFragment(new ShopEventsFragment(Shop_information_details.this,
                                        response.body().getData().getShops().getShop_events(), response.body().getData().getShops()), "Events");
                                // Added fourth, so it sits at index 3, which the review dialog
                                // reads back.
                                adapter.addFragment(new ShopReviews(Shop_information_details.this, response.body().getData().getShops().getShop_id()), "Reviews");
                                Session.getInstance().save(Shop_information_details.this,
                                        "shop_id", response.body().getData().getShops().getShop_id());
                                viewPager.setAdapter(adapter);

                            }


                            // Each pass attaches a new adapter over the full image list. With
                            // three images the strip is set three times and ends up showing all
                            // three.
                            for (int i = 0; i < response.body().getData().getShops().getShop_images().size(); i++) {
                                horizontalGallary.setAdapter(null);
                                if (response.body().getData().getShops().getShop_images().size() > 0) {
                                    horizontalShopInfoImages = new HorizontalShopInfoImages(Shop_information_details.this,
                                            response.body().getData().getShops().getShop_images());
                                    horizontalGallary.setAdapter(horizontalShopInfoImages);
                                } else {
                                    horizontalGallary.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Runs for every response, including a null body or a non-"y" success
                        // value, so the spinner never stays up after the server answers.
                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ShopDetailsAPI.ShopDetailsResponse> call, Throwable t) {
                        mCustomProgressDialog.dismiss();
                        Log.i("TAG", "Failure");
                    }
                });

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A flag of 1 calls addFavourite, and any other value calls removerFavourite, each with the
     * stored user id and the given shop id. The parameter flag hides the field of the same name.
     * Both paths only log and close the progress dialog; the label was already changed by the
     * caller.
     */
    private void favAPI(String shop_id, int flag) {
        if (Utils.isNetworkAvailable(Shop_information_details.this)) {
            mCustomProgressDialog.showDialog();
            if (flag == 1) {
                try {
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.addFavourite
                            (SessionHandler.getStringPref(Constants.USERID), shop_id);
                    exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                        @Override
                        public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                            // Retrofit gives a null body for an unsuccessful HTTP status, so only
                            // the status message is logged here. The other two branches both log
                            // the server's msg.
                            if (response.body() == null) {
                                Log.i("TAG", response.message());
                            } else if (response.body().equals(Constants.SUCCESS_CODE)) {
                                Log.i("TAG", response.body().getMsg());
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                            mCustomProgressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                            // String.valueOf turns a null exception message into the text "null"
                            // before logging.
                            Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                            mCustomProgressDialog.dismiss();
                        }
                    });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Try again...", Toast.LENGTH_SHORT).show();
                }

            } else {
                // The remove path has no try/catch around building the call, unlike the add path
                // above.
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.removerFavourite
                        (SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        if (response.body() == null) {
                            Log.i("TAG", response.message());
                        } else if (response.body().equals(Constants.SUCCESS_CODE)) {
                            Log.i("TAG", response.body().getMsg());
                        } else {
                            Log.i("TAG", response.body().getMsg());
                        }
                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                        Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            }

        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * A flag of 1 posts addFollowers, and any other value posts removeFollowers. Both send the
     * two-key map of user id and shop id. Offline, it returns without a toast or a request, and
     * the progress dialog is not shown.
     */
    private void addFollowersApI(String shop_id,int flag) {
        if (Utils.isNetworkAvailable(Shop_information_details.this)) {
            mCustomProgressDialog.showDialog();
            if(flag==1) {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<AddFollowersAPI.AddFollowersResponse> exampleShopCall = apiService.addFollowers
                        (sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<AddFollowersAPI.AddFollowersResponse>() {
                    @Override
                    public void onResponse(Call<AddFollowersAPI.AddFollowersResponse> call, Response<AddFollowersAPI.AddFollowersResponse> response) {

                        // Any exception while reading the body, such as a null body, is caught and
                        // printed. Execution then reaches the dismiss below, so the spinner still
                        // closes.
                        try {
                            if (response.body().getSuccess().equals("y")) {
                                Log.i("TAG", response.body().getMsg());
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddFollowersAPI.AddFollowersResponse> call, Throwable t) {
                        Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            }else {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<RemoveFollowerAPI.RemoveFollowerResponse> exampleShopCall = apiService.removeFollowers
                        (sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<RemoveFollowerAPI.RemoveFollowerResponse>() {
                    @Override
                    public void onResponse(Call<RemoveFollowerAPI.RemoveFollowerResponse> call, Response<RemoveFollowerAPI.RemoveFollowerResponse> response) {
                        // A null body only closes the progress dialog, with nothing logged.
                        if(response.body() == null){
                            mCustomProgressDialog.dismiss();
                        }else if(response.body().getSuccess().equalsIgnoreCase("y")){
                            // Every branch closes the progress dialog; the last two differ only in
                            // the log line.
                            mCustomProgressDialog.dismiss();
                            Log.i("TAG", response.body().getMsg());
                        }else{
                            mCustomProgressDialog.dismiss();
                            Log.i("TAG", response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<RemoveFollowerAPI.RemoveFollowerResponse> call, Throwable t) {
                        // Failure closes the progress dialog without logging the error.
                        mCustomProgressDialog.dismiss();
                    }
                });

            }


        }


    }

    //Review Dialog
    private void reviewDialog(final String shop_id) {
        // Builds a new dialog on each tap of the review icon. The rating bar and text field are
        // local to this dialog, and the save handler captures them.
        final Dialog dialog = new Dialog(Shop_information_details.this);
        dialog.setContentView(R.layout.dialog_review);
        dialog.setTitle("Title...");
        final RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        final EditText edt_review = (EditText) dialog.findViewById(R.id.edt_review);
        final LinearLayout whole = (LinearLayout) dialog.findViewById(R.id.whole);
        final Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 means no star was picked. The toast asks for one, and no request
                // is sent while the dialog stays open.
                if (ratingbar.getRating() == 0) {
                    Toast.makeText(Shop_information_details.this, "Please rate this app", Toast.LENGTH_SHORT).show();
                } else if (Utils.isNetworkAvailable(Shop_information_details.this)) {
                    mCustomProgressDialog.showDialog();
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    Call<AddReviewAPI.AddReviewResponse> exampleShopCall = apiService.addReviews
                            (sendValueWithRetrofit(ratingbar, edt_review, shop_id));
                    exampleShopCall.enqueue(new Callback<AddReviewAPI.AddReviewResponse>() {
                        @Override
                        public void onResponse(Call<AddReviewAPI.AddReviewResponse> call, Response<AddReviewAPI.AddReviewResponse> response) {
                            try {
                                // Compares with "y" case-sensitively, unlike the details response,
                                // which accepts "Y" as well.
                                if (response.body().getSuccess().equals("y")) {
                                    // Only a pager filled by a successful details response
                                    // holds ShopReviews, at index 3. The new review shows at
                                    // once in that fragment's list, also for a shop that had no
                                    // reviews yet.
                                    if (adapter.getCount() > 3) {
                                        ShopReviews shopReviews = (ShopReviews) adapter.getItem(3);
                                        shopReviews.addReview(ratingbar, edt_review, shop_id);
                                    }
                                    // The dialog closes and its fields reset only on success. On a
                                    // refusal, the toast shows the server message and the typed
                                    // review stays in place to resend.
                                    dialog.dismiss();
                                    edt_review.setText("");
                                    ratingbar.setRating(0);
                                    Toast.makeText(Shop_information_details.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(Shop_information_details.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (NullPointerException e) {

                            }
                            mCustomProgressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<AddReviewAPI.AddReviewResponse> call, Throwable t) {
                            // On a network failure only the log is written. The review dialog
                            // stays open with its input kept.
                            Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                            mCustomProgressDialog.dismiss();
                        }
                    });

                } else {
                    Toast.makeText(Shop_information_details.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Taps on the dialog's root layout that no child consumes close the dialog without saving.
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //To send request(Retrofit Method)
    private HashMap<String, String> sendValueWithRetrofit(RatingBar ratingBar,
                                                          EditText edittext, String shop_id) {
        // The rating is sent as float text; for example, three and a half stars becomes "3.5" and
        // four stars "4.0".
        HashMap<String, String> params = new
                HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_RATING, ratingBar.getRating() + "");
        params.put(Constants.PARAMS_COMMENT, edittext.getText().toString());
        params.put(Constants.PARAMS_SHOP_ID, shop_id);
        return params;
    }

    /**
     * Body for the follow and unfollow requests: the stored user id plus the given shop id.
     */
    private HashMap<String, String> sendValueWithRetrofit(String shop_id) {
        HashMap<String, String>
                params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_SHOP_ID, shop_id);
        return params;
    }

    /**
     * Body for the details request. The two branches put the same four keys. A logged-out user
     * sends an empty user id, and a logged-in user sends the stored one. The coordinates and shop
     * id are read again from the launching intent's SHOP_LATITUDE, SHOP_LONGITUDE and shop_id
     * extras.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String>
                params = new HashMap<>();
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
            params.put(Constants.PARAMS_LATITUDE, getIntent().getStringExtra("SHOP_LATITUDE"));
            params.put(Constants.PARAMS_LONGITUDE, getIntent().getStringExtra("SHOP_LONGITUDE"));
            params.put(Constants.PARAMS_SHOP_ID, getIntent().getStringExtra("shop_id"));
        } else {
            params.put(Constants.PARAMS_USERID, "");
            params.put(Constants.PARAMS_LATITUDE, getIntent().getStringExtra("SHOP_LATITUDE"));
            params.put(Constants.PARAMS_LONGITUDE, getIntent().getStringExtra("SHOP_LONGITUDE"));
            params.put(Constants.PARAMS_SHOP_ID, getIntent().getStringExtra("shop_id"));
        }
        return params;
    }

    /**
     * Looks up the views used by onCreate and the response handler, so it must run after
     * setContentView. The gallery gets a horizontal, non-reversed list layout, so images run side
     * by side in list order.
     */
    public void initLayouts() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        inputWriteReview = (ImageView) findViewById(R.id.iv_writereview);
        inputShare = (TextView) findViewById(R.id.txt_share);
        inputFavourite = (TextView) findViewById(R.id.txt_favourite);
        inputFollowers = (TextView) findViewById(R.id.txt_follower);
        horizontalGallary = (RecyclerView)findViewById(R.id.AS_Gallary);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Shop_information_details.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalGallary.setLayoutManager(horizontalLayoutManagaer);

    }


    /**
     * Keeps two parallel lists, one of fragments and one of tab titles. addFragment appends to
     * both, so index i in each belongs to the same tab.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so getItem(3) in the review
            // dialog gets the same ShopReviews object that was added.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels that TabLayout shows through setupWithViewPager.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Called for the registration made in onCreate. It keeps the map and turns off its toolbar and
     * all gestures; the marker itself is placed by the callback that the details response
     * registers.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);

    }

    /**
     * Opens the gallery dialog fragment over the given image list, under the fragment tag
     * "dialog".
     */
    public void onItemClick(List<ShopDetailsAPI.Shop_image> shop_images) {
        AchGalleryDialog achGalleryDialog = new AchGalleryDialog(shop_images);
        achGalleryDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and super still receives the event afterward.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
