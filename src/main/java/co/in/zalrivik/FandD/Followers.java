/*
 * Shows the shops linked to the signed-in user as a grid of three-shop rows, and opens a follower
 * list for a shop when it is tapped. onCreate fills the profile name and picture from
 * SessionHandler prefs. It then sends the user id and stored coordinates from
 * sendValueWithRetrofit to getFollowers through Retrofit. The response callback inflates rows into
 * llParent and gives each filled slot a TopView, LeftView or RightView listener. A tap reaches
 * Apicall, which fetches that shop's followers into the static Constants.followerLists and starts
 * FollowerLists with the shop name. Both requests run only when Utils reports a network, and both
 * show the inherited customProgressDialog while waiting.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.FollowerAPI;
import co.in.zalrivik.FandD.Services.FollowerListAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Followers extends BaseActivity {

    public static String TAG = Followers.class.getSimpleName();
    /**
     * mProfileImage and mProfileName sit in the slide panel, and mUserImage and mUserName in the
     * navigation header. All four are bound in initWidgets and stay null until it runs.
     */
    ImageView mProfileImage, mUserImage;
    TextView mProfileName, mUserName, inputNoEvents;
    LinearLayout llParent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);

        // initWidgets has to run after setContentView, because it looks views up in the inflated
        // layout. It also has to run before the session block below, which writes into the views
        // it binds.
        initWidgets();
        inputNoEvents = (TextView) findViewById(R.id.tv_no_events);

        // Profile views are filled only when a user id is stored; with an empty id they keep what
        // the layout gives them.
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {


            // The stored image URL goes into both the panel and the header with the same circle
            // crop, so the two match; a failed load falls back to the placeholder drawable.
            if (!SessionHandler.getStringPref(Constants.USERIMAGE).isEmpty()) {
                Picasso.get()
                        .load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mProfileImage);

                Picasso.get()
                        .load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mUserImage);
            } else {

                // With no stored URL, both spots get the placeholder, still cropped to a circle.
                Picasso.get()
                        .load(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mProfileImage);

                Picasso.get()
                        .load(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mUserImage);

                Log.i("TAG", "No Image");
            }

            mProfileName.setText(SessionHandler.getStringPref(Constants.USERNAME));
            mUserName.setText(SessionHandler.getStringPref(Constants.USERNAME));
        }

        // Without a network only a toast appears; no dialog is shown and llParent stays empty.
        if (Utils.isNetworkAvailable(this)) {
            customProgressDialog.showDialog();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<FollowerAPI.FollowersResponse> classificationCall = apiService.getFollowers(sendValueWithRetrofit());
            classificationCall.enqueue(new Callback<FollowerAPI.FollowersResponse>() {
                @Override
                public void onResponse(Call<FollowerAPI.FollowersResponse> call, final Response<FollowerAPI.FollowersResponse> response) {

                    try {

                        // The dialog is dismissed before the body is touched. This way it still
                        // closes when null data throws below.
                        customProgressDialog.dismiss();

                        // A null body goes to the else branch below. A null getSuccess throws
                        // instead and lands in the outer catch, which shows no message.
                        if (response.body() != null && response.body().getSuccess().equals("y")) {

                            int j = 0;

                            // applyDimension converts 0 dp to 0 px, so padding * j stays 0 for
                            // every row.
                            final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

                            // The bound checks only i, so lookups at i + 1 and i + 2 can run past
                            // the end of the list and throw. With 7 shops, rows start at i = 0, 3
                            // and 6, and the last row shows only shop 6 on the left.
                            for (int i = 0; i < response.body().getData().getShop().size(); i++) {

                                // The row is inflated with no parent, so it is attached only by
                                // the addView call further down.
                                View view = getLayoutInflater().inflate(R.layout.row_shop_nearby, null, false);

                                view.setPadding(0,padding * j, 0, 0);

                                LinearLayout llyt_top = view.findViewById(R.id.llyt_top);

                                // Each slot has its own try, so a failure hides only that slot. A
                                // null or non-numeric distance, an empty image list or an index
                                // past the end throws, and the catch sets the slot to GONE even if
                                // it was already made VISIBLE.
                                try {

                                    if (response.body().getData().getShop().get(i + 2).getShop_name() != null) {

                                        llyt_top.setVisibility(View.VISIBLE);

                                        ImageView img_top = view.findViewById(R.id.img_top);
                                        TextView tv_top = view.findViewById(R.id.tv_top);

                                        tv_top.setText(response.body().getData().getShop().get(i + 2).getShop_name());

                                        // An empty distance hides the label. Otherwise the string
                                        // is parsed and rounded to whole kilometres, so "2.6"
                                        // shows as 3KM and "2.4" as 2KM.
                                        if (response.body().getData().getShop().get(i+2).getShop_distance().isEmpty()){
                                            TextView tv_distance = view.findViewById(R.id.tv_top_location);
                                            tv_distance.setVisibility(View.GONE);

                                        } else {
                                            TextView tv_distance = view.findViewById(R.id.tv_top_location);
                                            long distance = Math.round((Double.valueOf(response.body().getData().
                                                    getShop().get(i + 2).getShop_distance())));
                                            tv_distance.setText(distance + "KM");
                                        }

                                        // Only the first image of the shop is loaded; a failed
                                        // load shows ic_no_image.
                                        Picasso.get()
                                                .load(response.body().getData().getShop().get(i + 2).getShop_images().get(0).getImage_url())
                                                .error(R.drawable.ic_no_image)
                                                .into(img_top);

                                        // The listener gets the row's start index i rather than i
                                        // + 2; TopView adds the offset back when tapped.
                                        llyt_top.setOnClickListener(new TopView(i, response.body().getData().getShop().get(i + 2)));

                                    } else {

                                        llyt_top.setVisibility(View.GONE);

                                    }

                                } catch (Exception e) {

                                    llyt_top.setVisibility(View.GONE);

                                }


                                LinearLayout llyt_left = view.findViewById(R.id.llyt_left);

                                try {

                                    // The left slot shows the shop at index i, which always exists
                                    // inside the loop, so it is hidden only when that shop's name
                                    // is null or its data throws.
                                    if (response.body().getData().getShop().get(i + 0).getShop_name() != null) {

                                        llyt_left.setVisibility(View.VISIBLE);

                                        ImageView img_left = view.findViewById(R.id.img_left);
                                        TextView tv_left = view.findViewById(R.id.tv_left);
                                        tv_left.setText(response.body().getData().getShop().get(i + 0).getShop_name());

                                        if (response.body().getData().getShop().get(i+0).getShop_distance().isEmpty()){
                                            TextView tv_distance = view.findViewById(R.id.tv_left_location);
                                            tv_distance.setVisibility(View.GONE);

                                        } else {
                                            TextView tv_distance = view.findViewById(R.id.tv_left_location);
                                            tv_distance.setText(Math.round(Double.valueOf(response.body().getData().getShop().get(i + 0).getShop_distance()))
                                                    + "KM");
                                        }

                                        Picasso.get()
                                                .load(response.body().getData().getShop().get(i + 0).getShop_images().get(0).getImage_url())
                                                .error(R.drawable.ic_no_image)
                                                .into(img_left);

                                        llyt_left.setOnClickListener(new LeftView(i, response.body().getData().getShop().get(i + 0)));

                                    } else {

                                        llyt_left.setVisibility(View.GONE);

                                    }

                                } catch (Exception e) {

                                    llyt_left.setVisibility(View.GONE);

                                }


                                LinearLayout llyt_right = view.findViewById(R.id.llyt_right);

                                try {

                                    // The right slot sets the distance before the name. A throw
                                    // from the distance parse therefore hides the slot before its
                                    // name is written.
                                    if (response.body().getData().getShop().get(i + 1).getShop_name() != null) {

                                        llyt_right.setVisibility(View.VISIBLE);

                                        ImageView img_right = view.findViewById(R.id.img_right);
                                        if (response.body().getData().getShop().get(i + 1).getShop_distance().isEmpty()){
                                            TextView tv_distance = view.findViewById(R.id.tv_right_location);
                                            tv_distance.setVisibility(View.GONE);

                                        } else {
                                            TextView tv_distance = view.findViewById(R.id.tv_right_location);
                                            tv_distance.setText(Math.round(Double.valueOf(response.body().getData().getShop().get(i + 1).getShop_distance()))
                                                    + "KM");
                                        }
                                        TextView tv_right = view.findViewById(R.id.tv_right);
                                        tv_right.setText(response.body().getData().getShop().get(i + 1).getShop_name());

                                        Picasso.get()
                                                .load(response.body().getData().getShop().get(i + 1).getShop_images().get(0).getImage_url())
                                                .error(R.drawable.ic_no_image)
                                                .into(img_right);

                                        llyt_right.setOnClickListener(new RightView(i, response.body().getData().getShop().get(i + 1)));

                                    } else {

                                        llyt_right.setVisibility(View.GONE);

                                    }

                                } catch (Exception e) {

                                    llyt_right.setVisibility(View.GONE);
                                }

                                // each row holds three shops: left (i), right (i + 1) and top (i + 2)
                                i++;

                                // Rows are appended in list order, and j counts the rows added so
                                // far.
                                llParent.addView(view);

                                j++;

                                // This increment, the one above and the loop's own i++ together
                                // advance i by three per row.
                                i++;
                            }

                        } else {

                            // This branch is also reached for a null body. The list area is hidden
                            // and a text message takes its place.
                            customProgressDialog.dismiss();
                            llParent.setVisibility(View.GONE);
                            inputNoEvents.setVisibility(View.VISIBLE);
                            inputNoEvents.setText("No Followers Available");
                            Log.i(TAG, response.message());

                        }

                    } catch (NullPointerException e) {

                        // Reached when data outside the per-slot try blocks is null, for example
                        // getData() or the shop list. Rows already added stay on screen.
                        Log.i(TAG, e.getMessage());

                    }

                }

                @Override
                public void onFailure(Call<FollowerAPI.FollowersResponse> call, Throwable t) {
                    // Called for network or conversion failures. String.valueOf turns a null
                    // message into "null" before logging.
                    customProgressDialog.dismiss();
                    Toast.makeText(Followers.this, "Sorry ! No Followers for the user ", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, String.valueOf(t.getMessage()));
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds the panel views from the activity layout and the header views from the first header of
     * the NavigationView.
     */
    private void initWidgets() {

        llParent = (LinearLayout) findViewById(R.id.llyt_parent);

        mProfileImage = (ImageView) findViewById(R.id.img_picture_slide);
        mProfileName = (TextView) findViewById(R.id.tv_name_slide);

        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        mUserName = (TextView) headerView.findViewById(R.id.userName);
        mUserImage = (ImageView) headerView.findViewById(R.id.userImage);

        // Tapping the header picture passes Profile.class to ActivityConstants.callMenu, then
        // finishes this activity so Back does not return here.
        mUserImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityConstants.callMenu(Followers.this, Profile.class);
                finish();
            }
        });
    }


    /**
     * Builds the form fields for getFollowers: the user id (an empty string when none is stored)
     * and the latitude and longitude prefs. The coordinates are read with the literal keys
     * "latitude" and "longitude", not with Constants.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> params = new HashMap<>();
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        } else {
            params.put(Constants.PARAMS_USERID, "");
        }
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        return params;
    }


    /**
     * Keeps the row's start index and the shop shown in that slot. onClick passes pos + 2, which
     * is the shop's index in the list; a row starting at 3 gives 5.
     */
    private class TopView implements View.OnClickListener {

        int pos;
        FollowerAPI.Shop shop;

        public TopView(int i, FollowerAPI.Shop shop) {
            pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {
            Apicall(pos + 2, shop.getShop_id(), shop.getShop_name());
        }
    }

    /**
     * Left-slot listener: pos + 0 is the shop's index in the list, the same as the row start.
     */
    private class LeftView implements View.OnClickListener {

        int pos;
        FollowerAPI.Shop shop;

        public LeftView(int i, FollowerAPI.Shop shop) {
            pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {
            Apicall(pos + 0, shop.getShop_id(), shop.getShop_name());
        }
    }

    /**
     * Right-slot listener: pos + 1 is the shop's index; a row starting at 3 gives 4.
     */
    private class RightView implements View.OnClickListener {

        int pos;
        FollowerAPI.Shop shop;

        public RightView(int i, FollowerAPI.Shop shop) {
            pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {
            Apicall(pos + 1, shop.getShop_id(), shop.getShop_name());
        }
    }

    /**
     * Only shop_id is sent to the server. shop_name travels on as an intent extra for the next
     * screen.
     */
    private void Apicall(int pos, String shop_id, String shop_name) {


        if (Utils.isNetworkAvailable(this)) {

            customProgressDialog.showDialog();

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<FollowerListAPI.FollowerListResponse> exampleShopCall = apiService.getFollowerList(shop_id);
            exampleShopCall.enqueue(new Callback<FollowerListAPI.FollowerListResponse>() {
                @Override
                public void onResponse(Call<FollowerListAPI.FollowerListResponse> call, Response<FollowerListAPI.FollowerListResponse> response) {

                    try {

                        // A null body throws here and ends in the catch below, which shows "Try
                        // again...".
                        if (response.body().getSuccess().equals("y")) {

                            // The followers go into a shared static field rather than the intent,
                            // replacing any list stored from an earlier tap.
                            Constants.followerLists = response.body().getData().getFollowers();

                            // A null follower list throws here and is handled by the same catch;
                            // an empty list shows a toast and stays on this screen.
                            if (Constants.followerLists.size() > 0) {

                                Intent intent = new Intent(getApplicationContext(), FollowerLists.class);
                                intent.putExtra("shop_name", shop_name);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.no_follow_lists), Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            // Shows the server's own message when the success flag is not "y".
                            Toast.makeText(Followers.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            Log.i(TAG, response.message());

                        }

                    } catch (NullPointerException npe) {

                        Log.i(TAG, npe.getMessage());
                        Toast.makeText(Followers.this, "Try again...", Toast.LENGTH_SHORT).show();

                    }
                    // The dialog is dismissed after the try/catch, so it closes on the success,
                    // else and NullPointerException paths alike.
                    customProgressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<FollowerListAPI.FollowerListResponse> call, Throwable t) {

                    // A failure only logs and closes the dialog; the user gets no toast.
                    Log.i(TAG, String.valueOf(t.getMessage()));
                    customProgressDialog.dismiss();

                }
            });
        } else {

            // Without a network nothing is requested and the tap only shows a toast.
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        }
    }
}
