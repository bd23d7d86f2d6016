/*
 * Shows one shop's detail page inside a pager of shops. It fills a tabbed layout (info,
 * promotions, events) from one EncounterAPI.Shop, with an image pager and a working-hours list
 * that marks today's row. Taps on the favourite heart and the follow text flip local flags and the
 * on-screen state, then send an add or remove request through Retrofit. Writing a review opens a
 * dialog that posts a rating and a comment. All requests share one progress dialog, which is shown
 * before a call and dismissed in its callbacks. User and shop ids come from the session and the
 * shop record.
 */
package co.in.zalrivik.FandD.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Adapter.EncountersEvents;
import co.in.zalrivik.FandD.Adapter.EncountersPromotion;
import co.in.zalrivik.FandD.Encounters;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Reviews;
import co.in.zalrivik.FandD.Services.AddFavouriteAPI;
import co.in.zalrivik.FandD.Services.AddFollowersAPI;
import co.in.zalrivik.FandD.Services.AddReviewAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.EncounterAPI;
import co.in.zalrivik.FandD.Services.RemoveFollowerAPI;
import co.in.zalrivik.FandD.ShopDetail;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EncounterFragment extends Fragment {

    ImageView img_banner;
    TextView txt_name, txt_distance, txt_review, txt_address, txt_writereview, txt_follower, tv_availability;
    TextView tv_type, tv_info, tv_business, tv_opening, tv_deliverycall, tv_deliverymail, tv_reservationcall;
    TextView tv_reservationmail, tv_cateringcall, tv_seats, tv_private, tv_happy, tv_happy_time;
    TextView tv_event_name, tv_event_date, tv_event_desc, tv_promotion_name, tv_promotion_desc, tv_promo, tv_events;
    RelativeLayout rlt_shopinfo;
    ListView mPromotionList, mEventsList, listWorkingHrs;
    LinearLayout llt_business, llt_opening, llt_delivery, llt_reservation, llt_catering, llt_seats, llt_private, llt_happy, llt_promotion, llt_info, llt_events;
    EncountersPromotion encountersPromotion;
    EncountersEvents encountersEvents;
    /**
     * Index of the displayed shop in mShopArray. After the system re-creates the fragment it stays
     * 0, which matches the one-element list that onCreateView rebuilds from the arguments.
     */
    int position;
    private ViewPager pager1;
    private ImageView img_fav, img_go;
    /**
     * These mirror the current favourite and follow state. They start from the shop's us_fav and
     * us_flow values, and each tap flips them, which picks whether the next request adds or
     * removes.
     */
    boolean flag = false, flagFollower = false;
    LayoutInflater inflater;
    Context mContext;
    /**
     * Today's weekday name, formatted with the default locale. ShopWorkIngHours compares it with
     * each row's day name.
     */
    String dayOfTheWeek;
    /**
     * One progress dialog for every request in this fragment. Each request shows it, and each of
     * its callbacks dismisses it.
     */
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Either the caller's full list, used with position, or a single-shop list rebuilt from the
     * arguments.
     */
    List<EncounterAPI.Shop> mShopArray;
    /**
     * Views for the info and promo tabs. They are hidden together with the promo tab when the shop
     * has no promotions.
     */
    private View vInfo, vPromo;

    /**
     * The system re-creates the fragment with this constructor. onCreateView then takes its shop
     * back from the arguments that the two-argument constructor sets.
     */
    public EncounterFragment() {

    }

    /**
     * Keeps the list and index for direct use. It also stores the chosen shop as JSON in the
     * arguments, because only the arguments survive a re-creation through the empty constructor.
     */
    public EncounterFragment(List<EncounterAPI.Shop> mShopArray, int position) {
        this.mShopArray = mShopArray;
        this.position = position;
        Bundle arguments = new Bundle();
        // Only the shop at position is serialised, not the whole list. That is why a re-created
        // fragment sees a list of size one.
        arguments.putString("shop", new Gson().toJson(mShopArray.get(position)));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null list means the system built this fragment through the empty constructor. Wrapping
        // the saved shop in a singleton list keeps position 0 valid for every later
        // mShopArray.get(position).
        if (mShopArray == null) {
            mShopArray = Collections.singletonList(new Gson().fromJson(getArguments().getString("shop"), EncounterAPI.Shop.class));
        }
        // Inflate the layout for this fragment
        View itemView = inflater.inflate(R.layout.activity_shop_details1, container, false);
        // The progress dialog and the weekday must exist before the listeners and adapters below
        // use them.
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        // "EEEE" gives the full day name, for example "Monday" under an English locale. It must
        // match how the server spells working_hours days for the red highlight to apply.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfTheWeek = sdf.format(d);
        // Looks up all views first. Every step below writes to these fields, so running this later
        // would fail on null views.
        initWidgetsPager(itemView);

        tv_type.setText(mShopArray.get(position).getShop_about());
        txt_address.setText(mShopArray.get(position).getShop_address());
        txt_distance.setText((mShopArray.get(position).getShop_distance()) + " " + getString(R.string.km));
        // The match ignores case, so "Y" and "y" both mean favourite. Any other value, such as "N"
        // or an empty string, shows the empty heart.
        if (mShopArray.get(position).getUs_fav().equalsIgnoreCase("Y")) {
            img_fav.setImageResource(R.drawable.ic_favorite_red_36dp);
            flag = true;
        } else {
            img_fav.setImageResource(R.drawable.ic_unfavorite_red_36dp);
            flag = false;
        }
        // Follow state uses the same rule: only "Y" or "y" means followed, and the label offers
        // the opposite action.
        if (mShopArray.get(position).getUs_flow().equalsIgnoreCase("Y")) {
            txt_follower.setText("UnFollow");
            flagFollower = true;
        } else {
            txt_follower.setText("Follow");
            flagFollower = false;
        }
        // Opens the reviews screen for this shop, passing its id, name and first image through
        // intent extras.
        txt_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callReviews = new Intent(getActivity(), Reviews.class);
                callReviews.putExtra("shop_id", mShopArray.get(position).getShop_id());
                callReviews.putExtra("shop_name", mShopArray.get(position).getShop_name());
                // The first image, or an empty one for a shop with none, as the pager below does.
                callReviews.putExtra("shop_image", mShopArray.get(position).getShop_images().size() > 0
                        ? mShopArray.get(position).getShop_images().get(0).getImage_url() : "");
                startActivity(callReviews);
            }
        });
        // Opens the rating dialog for this shop. The review is sent only from that dialog's save
        // button.
        txt_writereview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reviewDialog(mShopArray.get(position).getShop_id());
            }
        });
        // The three tab labels each show one of the info, promotion and events panels and hide the
        // other two, so exactly one panel stays visible after a tap.
        tv_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llt_info.setVisibility(View.GONE);
                llt_promotion.setVisibility(View.VISIBLE);
                llt_events.setVisibility(View.GONE);

            }
        });
        // Only the first promotion fills the header texts; the full list goes to mPromotionList
        // further down. With no promotions, the promo tab, its panel and both tab views are
        // hidden, so only info and events stay reachable.
        if (mShopArray.get(position).getShop_promotions().size() > 0) {
            tv_promotion_name.setText(mShopArray.get(position).getShop_promotions().get(0).getPromotion_title());
            tv_promotion_desc.setText(mShopArray.get(position).getShop_promotions().get(0).getPromotion_description());
        } else {
            llt_promotion.setVisibility(View.GONE);
            tv_promo.setVisibility(View.GONE);
            vInfo.setVisibility(View.GONE);
            vPromo.setVisibility(View.GONE);
        }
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
        // Same rule as promotions: the first event fills the header, and no events hides the
        // events tab and panel.
        if (mShopArray.get(position).getShop_events().size() > 0) {
            tv_event_name.setText(mShopArray.get(position).getShop_events().get(0).getEvent_title());
            tv_event_desc.setText(mShopArray.get(position).getShop_events().get(0).getEvent_description());
            tv_event_date.setText(mShopArray.get(position).getShop_events().get(0).getEvent_date());
        } else {
            llt_events.setVisibility(View.GONE);
            tv_events.setVisibility(View.GONE);
        }
        // Hands the shop's latitude and longitude to any app that handles a maps query for those
        // coordinates. Both values go into the query as they are.
        img_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?q=loc:" + mShopArray.get(position).getShop_latitude() + "," + mShopArray.get(position).getShop_longitude()));
                startActivity(intent);
            }
        });
        // The icon and the flag change at once. The request's outcome only reaches the log and
        // does not change them back.
        img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag) {
                    flag = false;
                    // Clearing the source image stops the heart set earlier as source from drawing
                    // over the new background. The new heart is shown as background only.
                    img_fav.setImageResource(0);
                    img_fav.setBackgroundResource(R.drawable.ic_unfavorite_red_36dp);
                    favAPI(mShopArray.get(position).getShop_id(), 0);
                } else {
                    flag = true;
                    img_fav.setImageResource(0);
                    img_fav.setBackgroundResource(R.drawable.ic_favorite_red_36dp);
                    favAPI(mShopArray.get(position).getShop_id(), 1);
                }
            }
        });

        // Flips the follow label and sends 1 to follow or 0 to unfollow. As with favourites, the
        // label does not depend on the server reply.
        txt_follower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flagFollower) {
                    flagFollower = false;
                    txt_follower.setText("Follow");
                    addFollowersApI(mShopArray.get(position).getShop_id(), 0);

                } else {
                    flagFollower = true;
                    txt_follower.setText("UnFollow");
                    addFollowersApI(mShopArray.get(position).getShop_id(), 1);
                }
            }
        });
        // Each shop_details entry rewrites the same sections, so the last entry decides what
        // shows. For example, with two entries, where the first has a delivery phone and the
        // second has neither phone nor email, delivery ends up hidden. The working-hours adapter
        // is rebuilt from the same list on each pass.
        if (mShopArray.get(position).getShop_details().size() > 0) {
            for (int i = 0; i < mShopArray.get(position).getShop_details().size(); i++) {
                if (mShopArray.get(position).getWorking_hours().size() > 0) {
                    listWorkingHrs.setAdapter(new ShopWorkIngHours(mContext, inflater, mShopArray.get(position).getWorking_hours()));
                    Utils.getListViewSize(listWorkingHrs);
                } else {
                    listWorkingHrs.setVisibility(View.GONE);
                    tv_availability.setVisibility(View.GONE);
                }

                // Delivery is hidden only when both the phone and the email are empty. If either
                // is present, both texts are set, even if one of them is blank.
                if (mShopArray.get(position).getShop_details().get(i).getDelivery_phoneno().isEmpty() && mShopArray.get(position).getShop_details().get(i).getDelivery_email().isEmpty()) {
                    llt_delivery.setVisibility(View.GONE);
                } else {
                    llt_delivery.setVisibility(View.VISIBLE);
                    tv_deliverycall.setText(mShopArray.get(position).getShop_details().get(i).getDelivery_phoneno());
                    tv_deliverymail.setText(mShopArray.get(position).getShop_details().get(i).getDelivery_email());
                }
                if (mShopArray.get(position).getShop_details().get(i).getReservation_phoneno().isEmpty() && mShopArray.get(position).getShop_details().get(i).getReservation_email().isEmpty()) {
                    llt_reservation.setVisibility(View.GONE);
                } else {
                    llt_reservation.setVisibility(View.VISIBLE);
                    tv_reservationcall.setText(mShopArray.get(position).getShop_details().get(i).getReservation_phoneno());
                    tv_reservationmail.setText(mShopArray.get(position).getShop_details().get(i).getReservation_email());
                }
                // Catering appears only on "Y" in any case. Any other value hides it.
                if (mShopArray.get(position).getShop_details().get(i).getAbout_shop_catering().equalsIgnoreCase("Y")) {
                    llt_catering.setVisibility(View.VISIBLE);
                    tv_cateringcall.setText(mShopArray.get(position).getShop_details().get(i).getCatering_phoneno());

                } else {
                    llt_catering.setVisibility(View.GONE);
                }
                // Private functions are hidden only on "N" in any case. Any other value, an empty
                // one included, shows the fixed availability text.
                if (mShopArray.get(position).getShop_details().get(i).getPrivate_function().equalsIgnoreCase("N")) {
                    llt_private.setVisibility(View.GONE);
                } else {
                    llt_private.setVisibility(View.VISIBLE);
                    tv_private.setText(getString(R.string.private_function_availble));
                }

            }
        }
        // Sets the event and promotion list adapters once per detail entry. With an empty
        // shop_details list this loop never runs, and both lists keep no adapter, while the header
        // checks above still set tab visibility.
        for (int i = 0; i < mShopArray.get(position).getShop_details().size(); i++) {
            if (mShopArray.get(position).getShop_events().size() > 0) {
                encountersEvents = new EncountersEvents(mContext, inflater, mShopArray.get(position).getShop_events());
                mEventsList.setAdapter(encountersEvents);
            } else {
                llt_events.setVisibility(View.GONE);
                tv_events.setVisibility(View.GONE);
            }
            if (mShopArray.get(position).getShop_promotions().size() > 0) {
                encountersPromotion = new EncountersPromotion(mContext, inflater, mShopArray.get(position).getShop_promotions());
                mPromotionList.setAdapter(encountersPromotion);
            } else {
                tv_promo.setVisibility(View.GONE);
                llt_promotion.setVisibility(View.GONE);
                vInfo.setVisibility(View.GONE);
                vPromo.setVisibility(View.GONE);
            }

        }
        // With no images the pager gets no adapter and stays empty. The adapter reads a list that
        // is known to be non-empty.
        if (mShopArray.get(position).getShop_images().size() > 0) {
            pager1.setAdapter(new ViewPagerAdapter(getActivity(), inflater, mShopArray.get(position).getShop_images()));
        }
        return itemView;
    }

    /**
     * Builds one page per shop image. Each page is inflated on demand and removed when the pager
     * lets it go.
     */
    class ViewPagerAdapter extends PagerAdapter {

        List<EncounterAPI.Shop_image> shopImages;
        Context context;
        LayoutInflater inflater;

        public ViewPagerAdapter(Context context, LayoutInflater inflater, List<EncounterAPI.Shop_image> shop_images) {
            this.context = context;
            this.shopImages = shop_images;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return shopImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself, so identity is the match. The cast
            // requires the row_image root to be a LinearLayout, or it throws ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflates without attaching and then adds the view by hand, so the same view can be
            // returned as the page key.
            View itemView = inflater.inflate(R.layout.row_image, container, false);

            ImageView mImageBanners = (ImageView)itemView.findViewById(R.id.img_banner);
            // A URL that fails to load shows the no-image drawable instead of an empty banner.
            Picasso.get().load(shopImages.get(position).getImage_url()).error(R.drawable.ic_no_image).into(mImageBanners);
            ((ViewPager)container).addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before onCreateView sets any
     * text, listener or visibility.
     */
    private void initWidgetsPager(View itemView) {
        tv_availability = itemView.findViewById(R.id.availability_hours);
        txt_name = itemView.findViewById(R.id.txt_name);
        txt_writereview = itemView.findViewById(R.id.txt_writereview);
        txt_distance = itemView.findViewById(R.id.tv_distance);
        txt_address = itemView.findViewById(R.id.tv_address);
        img_banner = itemView.findViewById(R.id.img_banner);
        tv_type = itemView.findViewById(R.id.shop_type);
        txt_follower = itemView.findViewById(R.id.txt_follower);
        txt_review = itemView.findViewById(R.id.txt_review);
        img_go = itemView.findViewById(R.id.img_go);
        img_fav = itemView.findViewById(R.id.img_fav);
        pager1 = itemView.findViewById(R.id.pager1);
        tv_promotion_name = itemView.findViewById(R.id.tv_promotion_name);
        tv_promotion_desc = itemView.findViewById(R.id.tv_promotion_desc);
        tv_info = itemView.findViewById(R.id.tv_info);
        tv_promo = itemView.findViewById(R.id.tv_promo);
        tv_events = itemView.findViewById(R.id.tv_events);
        tv_business = itemView.findViewById(R.id.tv_business);
        tv_opening = itemView.findViewById(R.id.tv_opening);
        tv_deliverycall = itemView.findViewById(R.id.tv_deliverycall);
        tv_deliverymail = itemView.findViewById(R.id.tv_deliverymail);
        tv_reservationcall = itemView.findViewById(R.id.tv_reservationcall);
        tv_reservationmail = itemView.findViewById(R.id.tv_reservationmail);
        tv_cateringcall = itemView.findViewById(R.id.tv_cateringcall);
        tv_seats = itemView.findViewById(R.id.tv_seats);
        tv_private = itemView.findViewById(R.id.tv_private);
        tv_happy = itemView.findViewById(R.id.tv_happy);
        tv_happy_time = itemView.findViewById(R.id.tv_happy_time);
        llt_business = itemView.findViewById(R.id.llt_business);
        llt_opening = itemView.findViewById(R.id.llt_opening);
        llt_delivery = itemView.findViewById(R.id.llt_delivery);
        llt_reservation = itemView.findViewById(R.id.llt_reservation);
        llt_catering = itemView.findViewById(R.id.llt_catering);
        llt_seats = itemView.findViewById(R.id.llt_seats);
        llt_private = itemView.findViewById(R.id.llt_private);
        llt_happy = itemView.findViewById(R.id.llt_happy);
        llt_promotion = itemView.findViewById(R.id.llt_promotion);
        llt_info = itemView.findViewById(R.id.llt_info);
        llt_events = itemView.findViewById(R.id.llt_events);
        tv_event_name = itemView.findViewById(R.id.tv_event_name);
        tv_event_date = itemView.findViewById(R.id.tv_event_date);
        tv_event_desc = itemView.findViewById(R.id.tv_event_desc);
        rlt_shopinfo = itemView.findViewById(R.id.rlt_shopinfo);
        mPromotionList = itemView.findViewById(R.id.lv_promotion);
        mEventsList = itemView.findViewById(R.id.lv_events);
        listWorkingHrs = itemView.findViewById(R.id.lv_workings_hours);
        vInfo = itemView.findViewById(R.id.v_info);
        vPromo = itemView.findViewById(R.id.v_promo);

    }

    private class ItemFavClicked implements View.OnClickListener {
        int positions;

        public ItemFavClicked(int position) {
            this.positions = position;

        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * flag 1 calls addFavourite and any other value calls removerFavourite, both with the session
     * user id and this shop id. When offline, only a toast appears and no request or dialog
     * starts.
     */
    private void favAPI(String shop_id, int flag) {
        if (Utils.isNetworkAvailable(getActivity())) {

            // Shown once before the branch. Every response and failure callback in both branches
            // dismisses it.
            mCustomProgressDialog.showDialog();
            if (flag == 1) {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.addFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        // Success is "y", in any case. Both branches only log the server message,
                        // so the screen does not change. An error status has no body.
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("y")) {
                                Log.i("TAG", response.body().getMsg());
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                        }
                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                        // Log error here since request failed //
                        Log.i(Encounters.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            } else {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // Removal uses the same response type and request arguments as adding, only the
                // endpoint differs.
                Call<AddFavouriteAPI.AddFavoriteResponse> exampleShopCall = apiService.removerFavourite(SessionHandler.getStringPref(Constants.USERID), shop_id);
                exampleShopCall.enqueue(new Callback<AddFavouriteAPI.AddFavoriteResponse>() {
                    @Override
                    public void onResponse(Call<AddFavouriteAPI.AddFavoriteResponse> call, Response<AddFavouriteAPI.AddFavoriteResponse> response) {
                        if (response.body() != null) {
                            if (response.body().equals(Constants.SUCCESS_CODE)) {
                                Log.i("TAG", response.body().getMsg());
                            } else {
                                Log.i("TAG", response.body().getMsg());
                            }
                        }
                        // Dismissed whether or not a body came back, so an error status still
                        // closes the dialog.
                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddFavouriteAPI.AddFavoriteResponse> call, Throwable t) {
                        // Log error here since request failed //
                        Log.i(Encounters.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            }
        } else {

            // Offline, the heart has already flipped in the click handler, and no request follows.
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds a fresh dialog on each call, so the listeners capture this dialog's rating bar and
     * text field. The save button validates the input and posts it; tapping the whole layout
     * closes the dialog without sending.
     */
    private void reviewDialog(String shop_id) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_review);
        dialog.setTitle("Title...");
        RatingBar ratingbar = dialog.findViewById(R.id.ratingbar);
        EditText edt_review = dialog.findViewById(R.id.edt_review);
        LinearLayout whole = dialog.findViewById(R.id.whole);
        Button save = dialog.findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero rating is refused with a toast and nothing is sent. An empty comment is
                // accepted.
                if (ratingbar.getRating() == 0) {
                    Toast.makeText(getActivity(), "Please rate this app", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utils.isNetworkAvailable(getActivity())) {

                        mCustomProgressDialog.showDialog();

                        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                        // Rating, comment, user id and shop id travel as one parameter map, built
                        // by the three-argument sendValueWithRetrofit.
                        Call<AddReviewAPI.AddReviewResponse> exampleShopCall = apiService.addReviews(sendValueWithRetrofit(ratingbar, edt_review, shop_id));
                        exampleShopCall.enqueue(new Callback<AddReviewAPI.AddReviewResponse>() {
                            @Override
                            public void onResponse(Call<AddReviewAPI.AddReviewResponse> call, Response<AddReviewAPI.AddReviewResponse> response) {
                                // A null body, from an error status, throws NullPointerException,
                                // which is caught here. That path shows no toast and leaves the
                                // dialog open, and the progress dialog is still dismissed below.
                                try {
                                    if (response.body().getSuccess().equals("y")) {
                                        // Only a success reply of exactly "y" closes the dialog
                                        // and clears the rating and text. A failure reply shows
                                        // the server message and keeps the input for another try.
                                        dialog.dismiss();
                                        edt_review.setText("");
                                        ratingbar.setRating(0);
                                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (NullPointerException e) {

                                }
                                mCustomProgressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<AddReviewAPI.AddReviewResponse> call, Throwable t) {
                                // Log error here since request failed //
                                Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                                mCustomProgressDialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Tapping anywhere on the layout root closes the dialog and drops the unsent input.
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * flag 1 sends addFollowers and any other value sends removeFollowers, both with the user and
     * shop id map. When offline, no request, dialog or toast follows.
     */
    private void addFollowersApI(String shop_id, int flag) {
        if (Utils.isNetworkAvailable(getActivity())) {
            mCustomProgressDialog.showDialog();
            if (flag == 1) {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // Success is checked with equals, so only a lowercase "y" counts. A null body is
                // caught below, like in the review request.
                Call<AddFollowersAPI.AddFollowersResponse> exampleShopCall = apiService.addFollowers(sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<AddFollowersAPI.AddFollowersResponse>() {
                    @Override
                    public void onResponse(Call<AddFollowersAPI.AddFollowersResponse> call, Response<AddFollowersAPI.AddFollowersResponse> response) {
                        try {
                            if (response.body().getSuccess().equals("y")) {
                                Log.i("TAG", response.body().getMsg());

                            } else {
                                Log.i("TAG", response.body().getMsg());

                            }

                        } catch (NullPointerException e) {
                        }

                        mCustomProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AddFollowersAPI.AddFollowersResponse> call, Throwable t) {
                        // Log error here since request failed //
                        Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                        mCustomProgressDialog.dismiss();
                    }
                });
            } else {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The remove reply has its own response type. Its success check ignores case.
                Call<RemoveFollowerAPI.RemoveFollowerResponse> exampleShopCall = apiService.removeFollowers(sendValueWithRetrofit(shop_id));
                exampleShopCall.enqueue(new Callback<RemoveFollowerAPI.RemoveFollowerResponse>() {
                    @Override
                    public void onResponse(Call<RemoveFollowerAPI.RemoveFollowerResponse> call, Response<RemoveFollowerAPI.RemoveFollowerResponse> response) {
                        // The dismiss sits inside each branch, so every outcome closes the
                        // progress dialog. An error status has no body.
                        if (response.body() == null) {
                            mCustomProgressDialog.dismiss();
                        } else if (response.body().getSuccess().equalsIgnoreCase("y")) {
                            mCustomProgressDialog.dismiss();
                            Log.i("TAG", response.body().getMsg());
                        } else {
                            mCustomProgressDialog.dismiss();
                            Log.i("TAG", response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<RemoveFollowerAPI.RemoveFollowerResponse> call, Throwable t) {
                        // A failed removal only closes the progress dialog and logs nothing.
                        mCustomProgressDialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Parameters for follow and unfollow: the session user id and the shop id, under the keys from
     * Constants.
     */
    private HashMap<String, String> sendValueWithRetrofit(String shop_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_SHOP_ID, shop_id);
        return params;
    }

    /**
     * Review parameters. The rating becomes float text, so four stars gives "4.0" and three and a
     * half gives "3.5". The comment is sent as typed, including an empty string.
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
     * Lists one row per working_hours entry. Each row shows the day and up to three time ranges,
     * and today's row is coloured red.
     */
    private class ShopWorkIngHours extends BaseAdapter {
        Context mContext;
        List<EncounterAPI.Working_hour> working_hours;
        LayoutInflater mInflater;

        public ShopWorkIngHours(Context mContext, LayoutInflater inflater, List<EncounterAPI.Working_hour> working_hours) {
            this.mContext = mContext;
            this.working_hours = working_hours;
            mInflater = inflater;
        }

        @Override
        public int getCount() {
            return working_hours.size();
        }

        @Override
        public EncounterAPI.Working_hour getItem(int position) {
            return working_hours.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row's holder when one is given, so findViewById runs only when a
            // row is first inflated.
            ViewHolder mHolder = null;
            if (view == null) {
                mHolder = new ViewHolder();
                // Inflated with a null parent, so the row's layout parameters are not taken from
                // the list.
                view = this.mInflater.inflate(R.layout.adapter_working_hours, null);
                mHolder.txtDays = view.findViewById(R.id.tv_days);
                mHolder.txtTime1 = view.findViewById(R.id.tv_time1);
                mHolder.txtTime2 = view.findViewById(R.id.tv_time2);
                mHolder.txtTime3 = view.findViewById(R.id.tv_time3);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            // Today's row is highlighted in red
            if (dayOfTheWeek.equalsIgnoreCase(getItem(i).getDays())) {
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.RED);
                mHolder.txtTime1.setTextColor(Color.RED);
                mHolder.txtTime2.setTextColor(Color.RED);
                mHolder.txtTime3.setTextColor(Color.RED);
            } else {

                // Colour is set in both branches because rows are recycled. A row reused after
                // showing today would otherwise stay red.
                mHolder.txtDays.setText(getItem(i).getDays());
                mHolder.txtDays.setTextColor(Color.BLACK);
                mHolder.txtTime1.setTextColor(Color.BLACK);
                mHolder.txtTime2.setTextColor(Color.BLACK);
                mHolder.txtTime3.setTextColor(Color.BLACK);
            }
            // An empty first timing reads as "Closed" for that day, and the first time view is
            // never hidden.
            if (getItem(i).getTimings1().isEmpty()) {
                mHolder.txtTime1.setText("Closed");
            } else {
                mHolder.txtTime1.setText(getItem(i).getTimings1());
            }
            // Visibility is set back to VISIBLE in the else branch, because a recycled row may
            // have hidden this view for an earlier day.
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
         * Caches the four text views of one row in the row's tag.
         */
        class ViewHolder {
            TextView txtDays, txtTime1, txtTime2, txtTime3;

        }
    }
}
