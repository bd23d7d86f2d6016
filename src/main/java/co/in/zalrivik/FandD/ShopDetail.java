/*
 * Loads one shop's details from the server and shows them on a single screen: name, about text,
 * address, favourite and follow state, a pager of shop images, and three switchable panels for
 * info, promotions and events. onCreate stamps today's weekday name, looks up every widget, then
 * fires the detail request built from the launching intent's extras. All click listeners are
 * attached inside the success callback, so they read the shop id and other data from that one
 * response. The favourite, follow and review actions need a stored user id and each send their own
 * request. The two inner adapters feed the image pager and the working-hours list, and the hours
 * list reads the weekday computed at startup.
 */
package co.in.zalrivik.FandD;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Adapter.EventsListAdapter;
import co.in.zalrivik.FandD.Adapter.PromotionAdapter;
import co.in.zalrivik.FandD.Services.AddFavouriteAPI;
import co.in.zalrivik.FandD.Services.AddFollowersAPI;
import co.in.zalrivik.FandD.Services.AddReviewAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.RemoveFollowerAPI;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for one shop, opened with "shop_id", "latitude" and "longitude" string extras; nothing
 * is shown until the detail request answers with a success flag.
 */
public class ShopDetail extends AppCompatActivity {

    Toolbar mToolbar;
    ImageView img_banner;
    TextView txt_name, txt_review, txt_writereview, txt_distance, txt_address, tv_type, txt_follower;
    ImageView img_go;
    private ViewPager pager;
    CustomProgressDialog mCustomProgressDialog;
    ListView listWorkingHrs;
    TextView tv_availability;
    PromotionAdapter promotionAdapter;
    EventsListAdapter eventsListAdapter;
    /**
     * Full weekday name for the default locale, set once in onCreate and compared by the hours
     * adapter, ignoring case, against each row's day text.
     */
    String dayOfTheWeek;
    /**
     * Current favourite state of the shop, first set from the detail response and flipped by each
     * heart tap before the add or remove request is sent.
     */
    boolean flag = false;
    /**
     * Current follow state, first set from the detail response and flipped by each tap on the
     * follow text; the label always shows the action that the next tap will perform.
     */
    boolean flagFollower = false;
    private ImageView img_fav;
    TextView tv_promotion_name, tv_promotion_desc;
    RelativeLayout rlt_shopinfo;
    /**
     * Divider views beside the tab labels, hidden together with the promotions tab when the shop
     * has no promotions.
     */
    View v_info, v_promo;
    TextView tv_info, tv_promo, tv_events, tv_business, tv_opening;
    LinearLayout llt_delivery, llt_reservation, llt_catering, llt_seats, llt_private, llt_happy, llt_btm;
    /**
     * Lists inside the promotions and events panels; each gets an adapter only when the response
     * holds at least one item.
     */
    ListView mPromotionList, mEventsList;
    /**
     * The three tab panels; the tab listeners keep exactly one of them visible at a time.
     */
    LinearLayout llt_info, llt_promotion, llt_events;
    TextView tv_event_name, tv_event_date, tv_event_desc;

    /**
     * Value fields inside the info panel's contact and facility rows, filled from the shop_details
     * entries.
     */
    TextView tv_deliverycall, tv_deliverymail, tv_reservationcall, tv_reservationmail, tv_cateringcall, tv_seats, tv_private, tv_happy, tv_happy_time;

    LinearLayout llt_opening, llt_business;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, so it comes first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        // The "EEEE" pattern gives the full day name, e.g. "Tuesday", and it is worked out only
        // once, so a screen left open past midnight keeps highlighting the earlier day.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfTheWeek = sdf.format(d);

        Log.e("ShopDetail", "onCreate: ");
        // One progress dialog is shared by every request on this screen; each request shows it and
        // each callback dismisses it.
        mCustomProgressDialog = new CustomProgressDialog(ShopDetail.this);


        // The toolbar has to be looked up before setSupportActionBar, and initWidgets must finish
        // before the request below because its callback writes into those fields.
        mToolbar = findViewById(R.id.tb_toolbar);
        initWidgets();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Turns on the up arrow; its tap arrives as android.R.id.home in onOptionsItemSelected,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Starts the only detail load; the screen fills in later on the callback, not here.
        ApiShopDetailCall();

    }

    @Override
    protected void onResume() {
        // Nothing reloads here, so coming back from the reviews screen or the dialog leaves the
        // data from the first load as it was.
        super.onResume();

    }

    /**
     * Fetches the shop overview asynchronously and, on success, fills every view and attaches
     * every listener; when offline it only shows a toast and sends nothing.
     */
    private void ApiShopDetailCall() {

        if (Utils.isNetworkAvailable(this)) {
            mCustomProgressDialog.showDialog();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The query map comes from the no-argument sendValueWithRetrofit, which reads the
                // intent extras and the session user id.
                Call<ShopDetailsAPI.ShopDetailsResponse> exampleShopDetail = apiService.getShopOverView(sendValueWithRetrofit());
                exampleShopDetail.enqueue(new Callback<ShopDetailsAPI.ShopDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ShopDetailsAPI.ShopDetailsResponse> call,
                                           final Response<ShopDetailsAPI.ShopDetailsResponse> response) {

                        // Only a non-null body whose success field equals "y" in any case fills
                        // the screen; any other answer just dismisses the progress dialog and
                        // leaves the layout empty.
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("y")) {
                            Log.i("TAG", "Success");
                            mToolbar.setTitle(response.body().getData().getShops().getShop_name());
                            mToolbar.setTitleTextColor(Color.WHITE);
                            tv_type.setText(response.body().getData().getShops().getShop_about());
                            txt_address.setText(response.body().getData().getShops().getShop_address());

                            // The "Y" check ignores case; any other value, empty included, shows
                            // the hollow heart and marks the shop as not a favourite.
                            if (response.body().getData().getShops().getUs_fav().equalsIgnoreCase("Y")) {
                                img_fav.setImageResource(R.drawable.ic_favorite_red_36dp);
                                flag = true;
                            } else {
                                img_fav.setImageResource(R.drawable.ic_unfavorite_red_36dp);
                                flag = false;
                            }

                            // The follow label is set to the opposite action: a followed shop
                            // shows "UnFollow", any other value shows "Follow".
                            if (response.body().getData().getShops().getUs_flow().equalsIgnoreCase("Y")) {
                                txt_follower.setText("UnFollow");
                                flagFollower = true;
                            } else {
                                txt_follower.setText("Follow");
                                flagFollower = false;
                            }
                            txt_follower.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty stored user id means nobody is logged in, so the
                                    // tap only shows a toast and neither the flag nor the label
                                    // changes.
                                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                                        // Flag and label change before the request is sent and no
                                        // callback restores them, so after a failed request the
                                        // label no longer matches the server; 0 asks to unfollow
                                        // and 1 asks to follow.
                                        if (flagFollower) {
                                            flagFollower = false;
                                            txt_follower.setText("Follow");
                                            addFollowersApI(response.body().getData().getShops().getShop_id(), 0);
                                        } else {
                                            flagFollower = true;
                                            txt_follower.setText("UnFollow");
                                            addFollowersApI(response.body().getData().getShops().getShop_id(), 1);
                                        }
                                    } else {
                                        Toast.makeText(ShopDetail.this, getString(R.string.err_no_login_follow), Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });

                            txt_review.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent callReviews = new Intent(ShopDetail.this, Reviews.class);
                                    // Reviews gets the shop id and name from this same response,
                                    // so it lists reviews for the shop shown here.
                                    callReviews.putExtra("shop_id", response.body().getData().getShops().getShop_id());
                                    callReviews.putExtra("shop_name", response.body().getData().getShops().getShop_name());
                                    // The first shop image goes along; a shop without images
                                    // sends an empty one, which Reviews leaves unloaded.
                                    callReviews.putExtra("shop_image", response.body().getData().getShops().getShop_images().isEmpty() ? ""
                                            : response.body().getData().getShops().getShop_images().get(0).getImage_url());
                                    // Opening reviews requires no login, unlike writing one.
                                    startActivity(callReviews);

                                }
                            });

                            txt_writereview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                                        // The review dialog gets only the shop id; the user id is
                                        // read from the session when the review is sent.
                                        reviewDialog(response.body().getData().getShops().getShop_id());
                                    } else {
                                        Toast.makeText(ShopDetail.this, getString(R.string.err_no_login_review), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                            tv_promo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tab listener sets all three panels, so the result does
                                    // not depend on which panel was showing before.
                                    llt_info.setVisibility(View.GONE);
                                    llt_promotion.setVisibility(View.VISIBLE);
                                    llt_events.setVisibility(View.GONE);

                                }
                            });
                            tv_info.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llt_info.setVisibility(View.VISIBLE);
                                    llt_promotion.setVisibility(View.GONE);
                                    llt_events.setVisibility(View.GONE);
                                }
                            });
                            tv_events.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llt_info.setVisibility(View.GONE);
                                    llt_promotion.setVisibility(View.GONE);
                                    llt_events.setVisibility(View.VISIBLE);
                                }
                            });

                            // Without events, both the events panel and its tab label disappear,
                            // which leaves the info and promotions tabs.
                            if (response.body().getData().getShops().getShop_events().size() > 0) {
                                // The adapter gets the whole shop object as well as its event
                                // list.
                                eventsListAdapter = new EventsListAdapter(ShopDetail.this,
                                        response.body().getData().getShops().getShop_events(), response.body().getData().getShops());
                                mEventsList.setAdapter(eventsListAdapter);
                            } else {
                                llt_events.setVisibility(View.GONE);
                                tv_events.setVisibility(View.GONE);
                            }
                            if (response.body().getData().getShops().getShop_promotions().size() > 0) {
                                // Promotions are passed together with the shop id; the list's item
                                // click below only shows a short toast.
                                promotionAdapter = new PromotionAdapter(ShopDetail.this,
                                        response.body().getData().getShops().getShop_promotions(),
                                        response.body().getData().getShops().getShop_id());
                                mPromotionList.setAdapter(promotionAdapter);
                                mPromotionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Toast.makeText(ShopDetail.this, "Click", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                // Without promotions, the tab, its panel and both divider views
                                // are hidden as one group.
                                tv_promo.setVisibility(View.GONE);
                                llt_promotion.setVisibility(View.GONE);
                                v_info.setVisibility(View.GONE);
                                v_promo.setVisibility(View.GONE);
                            }


                            img_go.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds a maps query in the form loc:lat,lng (name); for
                                    // latitude 12.97, longitude 77.59 and a shop named Cafe it
                                    // asks for loc:12.97,77.59 (Cafe) and hands it to whatever app
                                    // handles ACTION_VIEW.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("http://maps.google.com/maps?q=loc:"
                                                    + response.body().getData().getShops().getShop_latitude() + ","
                                                    + response.body().getData().getShops().getShop_longitude()
                                                    + " (" + response.body().getData().getShops().getShop_name() + ")"));
                                    startActivity(intent);
                                }
                            });

                            img_fav.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                                        if (flag) {

                                            // The heart starts as an image source from the
                                            // response, so the tap clears that source to 0 before
                                            // drawing the new state as the background; without
                                            // clearing it, the old image would stay drawn over the
                                            // new one.
                                            img_fav.setImageResource(0);
                                            img_fav.setBackgroundResource(R.drawable.ic_unfavorite_red_36dp);
                                            flag = false;
                                            // The state and icon change first; 0 sends a remove
                                            // request and 1 sends an add request for this shop.
                                            favAPI(response.body().getData().getShops().getShop_id(), 0);
                                        } else {
                                            img_fav.setImageResource(0);
                                            img_fav.setBackgroundResource(R.drawable.ic_favorite_red_36dp);
                                            flag = true;
                                            favAPI(response.body().getData().getShops().getShop_id(), 1);
                                        }
                                    } else {
                                        Toast.makeText(ShopDetail.this, getString(R.string.err_no_login), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                            // An empty shop_details list hides the whole info panel; the else
                            // branch runs only when the list has entries.
                            if ((response.body() != null && response.body().getData() != null
                                    && response.body().getData().getShops() != null && response.body().getData().getShops().getShop_details().size() == 0)) {
                                llt_info.setVisibility(View.GONE);
                            } else if (response.body() != null && response.body().getData() != null && response.body().getData().getShops() != null && response.body().getData().getShops().getShop_details().size() > 0) {
                                // Every entry writes into the same single set of views, so with
                                // more than one entry the last entry's values are the ones left on
                                // screen.
                                for (int i = 0; i < response.body().getData().getShops().getShop_details().size(); i++) {
                                    if (response.body().getData().getShops().getWorking_hours().size() > 0) {
                                        // The hours adapter is reattached on every pass of the
                                        // loop; with no working hours the list and its heading are
                                        // hidden instead.
                                        listWorkingHrs.setAdapter(new ShopWorkIngHours(ShopDetail.this, response.body().getData().getShops().getWorking_hours()));
                                        Utils.getListViewSize(listWorkingHrs);
                                    } else {
                                        listWorkingHrs.setVisibility(View.GONE);
                                        tv_availability.setVisibility(View.GONE);
                                    }
                                    // Delivery is hidden only when both phone and email are empty;
                                    // if either one is present the row shows, and the other field
                                    // may be blank.
                                    if (response.body().getData().getShops().getShop_details().get(i).getDelivery_phoneno().isEmpty()
                                            && response.body().getData().getShops().getShop_details().get(i).getDelivery_email().isEmpty()) {
                                        llt_delivery.setVisibility(View.GONE);
                                    } else {
                                        llt_delivery.setVisibility(View.VISIBLE);
                                        tv_deliverycall.setText(response.body().getData().getShops().getShop_details().get(i).getDelivery_phoneno());
                                        tv_deliverymail.setText(response.body().getData().getShops().getShop_details().get(i).getDelivery_email());
                                    }
                                    if (response.body().getData().getShops().getShop_details().get(i).getReservation_phoneno().isEmpty() &&
                                            response.body().getData().getShops().getShop_details().get(i).getReservation_email().isEmpty()) {
                                        llt_reservation.setVisibility(View.GONE);
                                    } else {
                                        llt_reservation.setVisibility(View.VISIBLE);
                                        tv_reservationcall.setText(response.body().getData().getShops().getShop_details().get(i).getReservation_phoneno());
                                        tv_reservationmail.setText(response.body().getData().getShops().getShop_details().get(i).getReservation_email());
                                    }
                                    // Catering shows only for "Y" in any case, and then only the
                                    // catering phone number is filled in.
                                    if (response.body().getData().getShops().getShop_details().get(i).getAbout_shop_catering().equalsIgnoreCase("Y")) {
                                        llt_catering.setVisibility(View.VISIBLE);
                                        tv_cateringcall.setText(response.body().getData().getShops().getShop_details().get(i).getCatering_phoneno());
                                    } else {
                                        llt_catering.setVisibility(View.GONE);
                                    }
                                    // Seating is hidden for an empty value or "0"; a value such as
                                    // "40" is shown exactly as it arrives.
                                    if (response.body().getData().getShops().getShop_details().get(i).getSitting_capacity().isEmpty()
                                            || response.body().getData().getShops().getShop_details().get(i).getSitting_capacity().equalsIgnoreCase("0")) {
                                        llt_seats.setVisibility(View.GONE);
                                    } else {
                                        llt_seats.setVisibility(View.VISIBLE);
                                        tv_seats.setText(response.body().getData().getShops().getShop_details().get(i).getSitting_capacity());
                                    }
                                    // Only "N" in any case hides the private-function row; every
                                    // other value, empty included, shows the fixed available text,
                                    // not the value itself.
                                    if (response.body().getData().getShops().getShop_details().get(i).getPrivate_function().equalsIgnoreCase("N")) {
                                        llt_private.setVisibility(View.GONE);
                                    } else {
                                        llt_private.setVisibility(View.VISIBLE);
                                        tv_private.setText(getString(R.string.private_function_availble));
                                    }


                                }
                            }


                            // The image pager gets an adapter only when images exist; with none it
                            // keeps no adapter and shows no pages.
                            if (response.body() != null && response.body().getData() != null && response.body().getData().getShops() != null && response.body().getData().getShops().getShop_images().size() > 0) {
                                pager.setAdapter(new ViewPagerAdapter(ShopDetail.this, response.body().getData().getShops().getShop_images()));
                            }

                        }
                        // Reached for every response, successful or not, so the progress dialog
                        // never stays open after a reply.
                        mCustomProgressDialog.dismiss();

                    }


                    @Override
                    public void onFailure(Call<ShopDetailsAPI.ShopDetailsResponse> call, Throwable t) {
                        // A network failure only logs and closes the dialog; the screen stays
                        // empty and nothing retries.
                        Log.i("TAG", "Failure");
                        mCustomProgressDialog.dismiss();
                    }
                });
            } catch (NullPointerException npe) {
                // This catch covers only the work of building and queueing the request; exceptions
                // inside the callbacks are not caught here.
                npe.printStackTrace();
            }
        } else {
            Toast.makeText(ShopDetail.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an add request when flag is 1 and a remove request for any other value; the flag
     * parameter hides the field of the same name. The screen is never updated from the result,
     * only the log.
     */
    private void favAPI(String shop_id, int flag) {
        if (Utils.isNetworkAvailable(this)) {
            // The dialog is shown before the branch so that the add and the remove request both
            // end with a dismiss in their callbacks.
            mCustomProgressDialog.showDialog();
            if (flag == 1) {
                try {
                    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                    Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall =
                            apiService.addFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                    exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                        @Override
                        public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call,
                                               Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                            try {
                                if (response.body() != null) {
                                    // Both outcomes log the server message; nothing is shown to
                                    // the user.
                                    if (response.body().equals(Constants.SUCCESS_CODE)) {
                                        Log.i("TAG", response.body().getMsg());
                                    } else {
                                        Log.i("TAG", response.body().getMsg());
                                    }
                                }
                            } catch (Exception e) {

                            }
                            // Dismissal sits outside the try, so it still runs when reading the
                            // body throws and the empty catch swallows it.
                            mCustomProgressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                            Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                            mCustomProgressDialog.dismiss();
                        }
                    });

                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    // This toast runs only when building or queueing the add request throws; the
                    // remove branch below has no such catch.
                    Toast.makeText(ShopDetail.this, "Try again...", Toast.LENGTH_SHORT).show();

                }
            } else {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall =
                        apiService.removerFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call,
                                           Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        try {
                            // This branch reads the body without a null check; the exception that
                            // follows is absorbed by the empty catch, and the dialog is still
                            // dismissed.
                            if (response.body().equals(Constants.SUCCESS_CODE)) {
                                Log.i("TAG", response.body().getMsg());
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                        } catch (Exception e) {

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
            Toast.makeText(ShopDetail.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new review dialog on each call, with a rating bar, a comment box and a save button;
     * saving sends the rating and comment for the given shop.
     */
    private void reviewDialog(final String shop_id) {
        final Dialog dialog = new Dialog(ShopDetail.this);
        dialog.setContentView(R.layout.dialog_review);
        dialog.setTitle("Title...");

        final RatingBar ratingbar = dialog.findViewById(R.id.ratingbar);
        final EditText edt_review = dialog.findViewById(R.id.edt_review);
        LinearLayout whole = dialog.findViewById(R.id.whole);

        Button btn_save = dialog.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of zero blocks sending, so a review always carries a rating above 0;
                // the comment may be empty.
                if (ratingbar.getRating() == 0f) {
                    Toast.makeText(ShopDetail.this, "Please rate this app",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (Utils.isNetworkAvailable(ShopDetail.this)) {
                        mCustomProgressDialog.showDialog();
                        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                        // The rating and comment are read when save is pressed, so the latest
                        // input is what gets sent.
                        Call<AddReviewAPI.AddReviewResponse> exampleShopCall = apiService.addReviews
                                (sendValueWithRetrofit(ratingbar, edt_review, shop_id));
                        exampleShopCall.enqueue(new Callback<AddReviewAPI.AddReviewResponse>() {
                            @Override
                            public void onResponse(Call<AddReviewAPI.AddReviewResponse> call,
                                                   Response<AddReviewAPI.AddReviewResponse> response) {
                                try {
                                    if (response.body() != null) {
                                        // The success check here is case-sensitive, unlike the
                                        // detail load; only "y" closes the dialog and clears the
                                        // inputs, while any other value keeps the dialog open and
                                        // shows the server message.
                                        if (response.body().getSuccess().equals("y")) {
                                            dialog.dismiss();
                                            edt_review.setText("");
                                            ratingbar.setRating(0f);
                                            Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                        } else {

                                            Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (NullPointerException e) {

                                }
                                // The progress dialog closes whatever the outcome, including a
                                // null body or an exception from reading it.
                                mCustomProgressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<AddReviewAPI.AddReviewResponse> call, Throwable t) {
                                Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                                mCustomProgressDialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(ShopDetail.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // A tap on the root layout closes the dialog and throws the typed review away without
        // sending it.
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Sends a follow request when flag is 1 and an unfollow request for any other value, each
     * keyed by the session user id and this shop id; when offline it returns without a request or
     * a toast.
     */
    private void addFollowersApI(final String shop_id, int flag) {
        if (Utils.isNetworkAvailable(this)) {
            mCustomProgressDialog.showDialog();
            if (flag == 1) {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFollowersAPI.AddFollowersResponse> exampleShopCall = apiService.addFollowers(sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<AddFollowersAPI.AddFollowersResponse>() {
                    @Override
                    public void onResponse(Call<AddFollowersAPI.AddFollowersResponse> call,
                                           Response<AddFollowersAPI.AddFollowersResponse> response) {

                        try {
                            if (response.body() != null) {

                                // Either answer shows the server's message as a toast; only the
                                // case-sensitive "y" counts as success, and both branches do the
                                // same thing.
                                if (response.body().getSuccess().equals("y")) {

                                    Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();


                                } else {

                                    Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (NullPointerException e) {

                        }
                        mCustomProgressDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<AddFollowersAPI.AddFollowersResponse> call, Throwable t) {
                        Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            } else {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<RemoveFollowerAPI.RemoveFollowerResponse> exampleShopCall = apiService.removeFollowers(sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<RemoveFollowerAPI.RemoveFollowerResponse>() {
                    @Override
                    public void onResponse(Call<RemoveFollowerAPI.RemoveFollowerResponse> call,
                                           Response<RemoveFollowerAPI.RemoveFollowerResponse> response) {
                        // The dialog is closed before the body is checked, so it closes even when
                        // the body is null.
                        mCustomProgressDialog.dismiss();

                        if (response.body() != null) {
                            // Unfollow checks success ignoring case, unlike the follow branch;
                            // either way the server message is shown.
                            if (response.body().getSuccess().equalsIgnoreCase("y")) {
                                mCustomProgressDialog.dismiss();
                                Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                mCustomProgressDialog.dismiss();
                                Toast.makeText(ShopDetail.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RemoveFollowerAPI.RemoveFollowerResponse> call, Throwable t) {
                        mCustomProgressDialog.dismiss();
                    }
                });

            }
        }
    }


    /**
     * Query map for the follow and unfollow endpoints, holding just the session user id and the
     * shop id.
     */
    private HashMap<String, String> sendValueWithRetrofit(String shop_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_SHOP_ID, shop_id);
        return params;
    }

    /**
     * Builds the shop detail query from the session user id and the launching intent's latitude,
     * longitude and shop_id extras.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        // getStringExtra gives null for a missing extra, and the HashMap stores that null under
        // the key as it is.
        params.put(Constants.PARAMS_LATITUDE, getIntent().getStringExtra("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, getIntent().getStringExtra("longitude"));
        params.put(Constants.PARAMS_SHOP_ID, getIntent().getStringExtra("shop_id"));
        return params;
    }

    /**
     * Query map for adding a review; the float rating is turned into a string by concatenation, so
     * 4 stars are sent as "4.0" and three and a half as "3.5".
     */
    private HashMap<String, String> sendValueWithRetrofit(RatingBar ratingBar, EditText edittext, String shop_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_RATING, "" + ratingBar.getRating());
        params.put(Constants.PARAMS_COMMENT, edittext.getText().toString());
        params.put(Constants.PARAMS_SHOP_ID, shop_id);
        return params;
    }

    /**
     * Looks up every widget field from the content view, so it must run after setContentView; the
     * toolbar is the one view looked up in onCreate instead.
     */
    private void initWidgets() {

        txt_name = findViewById(R.id.txt_name);
        txt_writereview = findViewById(R.id.txt_writereview);
        txt_distance = findViewById(R.id.tv_distance);
        txt_address = findViewById(R.id.tv_address);
        tv_availability = findViewById(R.id.availability_hours);
        listWorkingHrs = findViewById(R.id.lv_workings_hours);
        img_banner = findViewById(R.id.img_banner);
        tv_type = findViewById(R.id.shop_type);
        txt_follower = findViewById(R.id.txt_follower);
        txt_review = findViewById(R.id.txt_review);
        img_go = findViewById(R.id.img_go);
        img_fav = findViewById(R.id.img_fav);
        pager = findViewById(R.id.pager);
        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        tv_promotion_desc = findViewById(R.id.tv_promotion_desc);
        tv_info = findViewById(R.id.tv_info);
        tv_promo = findViewById(R.id.tv_promo);
        tv_events = findViewById(R.id.tv_events);
        tv_business = findViewById(R.id.tv_business);
        tv_opening = findViewById(R.id.tv_opening);
        tv_deliverycall = findViewById(R.id.tv_deliverycall);
        tv_deliverymail = findViewById(R.id.tv_deliverymail);
        tv_reservationcall = findViewById(R.id.tv_reservationcall);
        tv_reservationmail = findViewById(R.id.tv_reservationmail);
        tv_cateringcall = findViewById(R.id.tv_cateringcall);
        tv_seats = findViewById(R.id.tv_seats);
        tv_private = findViewById(R.id.tv_private);
        tv_happy = findViewById(R.id.tv_happy);
        tv_happy_time = findViewById(R.id.tv_happy_time);
        llt_business = findViewById(R.id.llt_business);
        llt_opening = findViewById(R.id.llt_opening);
        llt_delivery = findViewById(R.id.llt_delivery);
        llt_reservation = findViewById(R.id.llt_reservation);
        llt_catering = findViewById(R.id.llt_catering);
        llt_seats = findViewById(R.id.llt_seats);
        llt_private = findViewById(R.id.llt_private);
        llt_happy = findViewById(R.id.llt_happy);
        llt_promotion = findViewById(R.id.llt_promotion);
        llt_info = findViewById(R.id.llt_info);
        llt_events = findViewById(R.id.llt_events);
        tv_event_name = findViewById(R.id.tv_event_name);
        tv_event_date = findViewById(R.id.tv_event_date);
        tv_event_desc = findViewById(R.id.tv_event_desc);
        rlt_shopinfo = findViewById(R.id.rlt_shopinfo);
        llt_btm = findViewById(R.id.llyt_btm);
        v_info = findViewById(R.id.v_info);
        v_promo = findViewById(R.id.v_promo);
        mPromotionList = findViewById(R.id.lv_promotion);
        mEventsList = findViewById(R.id.lv_events);
    }

    /**
     * Pager adapter with one page per shop image; each page inflates row_image and loads that
     * image's URL into it.
     */
    class ViewPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        List<ShopDetailsAPI.Shop_image> shopImages;


        public ViewPagerAdapter(Context context, List<ShopDetailsAPI.Shop_image> shopImages) {

            this.context = context;
            this.shopImages = shopImages;

            // The inflater is fetched once and reused for every page.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The page count follows the list handed in, so the list must not change while the
            // pager uses it.
            return shopImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast means the root of row_image must be a LinearLayout, or this check fails
            // with a ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand so that the returned
            // object is exactly the view that isViewFromObject and destroyItem look for.
            View itemView = inflater.inflate(R.layout.row_image, container, false);
            final ImageView mImageBanners;
            mImageBanners = itemView.findViewById(R.id.img_banner);


            // Picasso loads the image asynchronously; a failed load shows the no-image drawable in
            // its place.
            Picasso.get().load(shopImages.get(position).getImage_url())
                    .error(R.drawable.ic_no_image)
                    .into(mImageBanners);
            ((ViewPager) container).addView(itemView);


            return itemView;
        }

        /**
         * Removes the same view that instantiateItem added, so pages that leave the pager's range
         * are detached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes the screen, going back to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * List adapter for working hours; it turns the row for today red and shows up to three time
     * ranges for each day.
     */
    private class ShopWorkIngHours extends BaseAdapter {

        Context mContext;
        LayoutInflater mInflater;
        List<ShopDetailsAPI.Working_hour> working_hours;

        public ShopWorkIngHours(Context context, List<ShopDetailsAPI.Working_hour> working_hours) {
            // Keeps the list handed in without copying it, so count and rows follow that list.
            mContext = context;
            this.working_hours = working_hours;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return working_hours.size();
        }

        @Override
        public ShopDetailsAPI.Working_hour getItem(int i) {
            return working_hours.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder mHolder;
            // Rows are recycled: a new row caches its four text views in a holder stored as the
            // tag, and a reused row takes them back from the tag.
            if (view == null) {
                mHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.adapter_working_hours, null);
                mHolder.txtDays = view.findViewById(R.id.tv_days);
                mHolder.txtTime1 = view.findViewById(R.id.tv_time1);
                mHolder.txtTime2 = view.findViewById(R.id.tv_time2);
                mHolder.txtTime3 = view.findViewById(R.id.tv_time3);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            // Highlight today's row
            if (dayOfTheWeek.equalsIgnoreCase(getItem(i).getDays())) {
                // Both branches set all four colours because a recycled row keeps the colour it
                // last had; with today as "Monday", only the row whose day reads "Monday", in any
                // case, turns red.
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.RED);
                mHolder.txtTime1.setTextColor(Color.RED);
                mHolder.txtTime2.setTextColor(Color.RED);
                mHolder.txtTime3.setTextColor(Color.RED);
            } else {
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.BLACK);
                mHolder.txtTime1.setTextColor(Color.BLACK);
                mHolder.txtTime2.setTextColor(Color.BLACK);
                mHolder.txtTime3.setTextColor(Color.BLACK);
            }

            // An empty first range means the shop is closed that day, so the word Closed replaces
            // the time.
            if (getItem(i).getTimings1().isEmpty()) {
                mHolder.txtTime1.setText("Closed");
            } else {
                mHolder.txtTime1.setText(getItem(i).getTimings1());
            }

            // The second and third ranges are hidden when empty and made visible again otherwise,
            // because a recycled row may still have them set to GONE.
            if (getItem(i).getTimings2().isEmpty()) {

                mHolder.txtTime2.setVisibility(View.GONE);
            } else {
                mHolder.txtTime2.setVisibility(View.VISIBLE);
                mHolder.txtTime2.setText(getItem(i).getTimings2());

            }

            if (getItem(i).getTimings3().isEmpty()) {

                mHolder.txtTime3.setVisibility(View.GONE);
            } else {
                mHolder.txtTime3.setVisibility(View.VISIBLE);
                mHolder.txtTime3.setText(getItem(i).getTimings3());
            }


            return view;
        }

        /**
         * Holds the four text views of one row so a recycled row needs no new lookups.
         */
        class ViewHolder {
            TextView txtDays, txtTime1, txtTime2, txtTime3;
        }
    }
}
