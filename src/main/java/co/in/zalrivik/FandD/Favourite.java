/*
 * Shows the signed-in user's favourite shops as rows of up to three tappable slots, fetched again
 * from the server each time the screen resumes. onCreate binds the views through initWidgets and,
 * only when a user id is stored, fills the profile name and round picture in both the slide panel
 * and the navigation header from SessionHandler prefs. onResume calls apicall, which sends the map
 * built by sendValueWithRetrofit and, on reply, rebuilds llParent's rows, toasts the server
 * message, or shows the empty-state text. Each filled slot gets a LeftView, RightView or TopView
 * listener that opens the shop details screen for its shop.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.FavouriteAPI;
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

public class Favourite extends BaseActivity {
    public static String TAG = Favourite.class.getSimpleName();
    LinearLayout llParent;
    /**
     * inputNoEvents is the empty-state text toggled by apicall; mProfileName and mProfileImage sit
     * in the slide panel, while mUserName and mUserImage sit in the navigation header.
     */
    TextView textView, mProfileName, mUserName, inputNoEvents;
    ImageView mProfileImage, mUserImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // Bound here rather than in initWidgets, but still before onResume runs apicall, whose
        // callbacks change its visibility.
        inputNoEvents = findViewById(R.id.tv_no_events);

        //init
        initWidgets();
        //INIT THE USER PROFILE DATA
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            // Both views load the same stored URL, cropped round by CircleTransform; the error
            // drawable replaces a URL that fails to load.
            if (!SessionHandler.getStringPref(Constants.USERIMAGE).isEmpty()) {
                Picasso.get().load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mProfileImage);
                Picasso.get().load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mUserImage);

            } else {
                // With no stored image URL, both views load the placeholder drawable directly.
                Picasso.get().load(R.drawable.ic_profile_placehoder)
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mProfileImage);
                Picasso.get().load(R.drawable.ic_profile_placehoder)
                        .error(R.drawable.ic_profile_placehoder)
                        .transform(new CircleTransform())
                        .into(mUserImage);
                Log.i("TAG", "No Image");
            }
            // The stored name goes to both places, matching the two images above.
            mProfileName.setText(SessionHandler.getStringPref(Constants.USERNAME));
            mUserName.setText(SessionHandler.getStringPref(Constants.USERNAME));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the list fetch again whenever the screen
        // comes back to the foreground, for example on return from shop details.
        apicall();
    }

    /**
     * When Utils.isNetworkAvailable reports no network, only a toast is shown. Otherwise the
     * progress dialog opens and the favourites request is enqueued. Every callback path below
     * dismisses the dialog, including the NullPointerException catch.
     */
    private void apicall() {
        if (Utils.isNetworkAvailable(this)) {
            customProgressDialog.showDialog();
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            // A new Call is built on each load because a Retrofit Call can be enqueued only once.
            Call<FavouriteAPI.FavouriteResponse> favouriteCall = apiService.getFavouriteDetails(sendValueWithRetrofit());

            favouriteCall.enqueue(new Callback<FavouriteAPI.FavouriteResponse>() {
                @Override
                public void onResponse(Call<FavouriteAPI.FavouriteResponse> call, final Response<FavouriteAPI.FavouriteResponse> response) {
                    // A null body, data, shop list or success flag throws NullPointerException
                    // inside this try. The catch below then only dismisses the dialog and logs,
                    // and the screen keeps whatever it showed before.
                    try {
                        // Only the exact string "y" counts as success; any other value takes the
                        // empty-state branch.
                        if (response.body().getSuccess().equals("y")) {
                            if (response.body().getData().getShops().size() > 0) {
                                // Clears rows from an earlier load so repeated onResume calls
                                // don't append duplicates, and shows the list again after an
                                // earlier empty-state reply.
                                llParent.removeAllViews();
                                llParent.setVisibility(View.VISIBLE);
                                inputNoEvents.setVisibility(View.GONE);
                                customProgressDialog.dismiss();
                                // cnt counts the rows added so far and scales each row's top
                                // padding.
                                int cnt = 0;

                                // This converts 0 dp to pixels, so padding is 0 and padding * cnt
                                // gives every row zero top padding.
                                final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        0, getResources().getDisplayMetrics());

                                // Each row shows up to three shops: left (i), right (i + 1) and top (i + 2)
                                for (int i = 0; i < response.body().getData().getShops().size(); i = i + 3) {
                                    // Worked example: 7 shops give i = 0, 3 and 6, so three rows
                                    // are built. In the last row the left slot shows index 6,
                                    // while indexes 7 and 8 throw inside their try blocks, which
                                    // hides the right and top slots.
                                    final View view = getLayoutInflater().inflate(R.layout.row_shop_nearby, null, false);
                                    view.setPadding(0, padding * cnt, 0, 0);

                                    final LinearLayout llyt_top = (LinearLayout) view.findViewById(R.id.llyt_top);
                                    // Any exception while filling this slot hides it. Causes
                                    // include a missing i + 2 entry (IndexOutOfBoundsException) or
                                    // a non-numeric distance from Double.valueOf. A missing
                                    // distance hides only the distance, and a shop with no images
                                    // shows without one. The slot may already be VISIBLE with its
                                    // text set when the throw happens.
                                    try {
                                        // A null name hides the slot without filling it.
                                        if (response.body().getData().getShops().get(i + 2).getShop_name() != null) {
                                            llyt_top.setVisibility(View.VISIBLE);
                                            ImageView img_top = view.findViewById(R.id.img_top);
                                            // Distance text is the server value rounded to the
                                            // nearest whole number plus "KM": "2.6" becomes "3KM"
                                            // and "2.4" becomes "2KM".
                                            if (TextUtils.isEmpty(response.body().getData().getShops().get(i + 2).getShop_distance())) {
                                                view.findViewById(R.id.tv_top_location).setVisibility(View.GONE);
                                            } else {
                                                ((TextView) view.findViewById(R.id.tv_top_location)).setText(String.valueOf(Math.round(Double.valueOf(response.body().getData().getShops().get(i + 2).getShop_distance()))) + "KM");

                                            }
                                            ((TextView) view.findViewById(R.id.tv_top)).setText(response.body().getData().getShops().get(i + 2).getShop_name());
                                            // A null image list throws here, and the catch hides
                                            // the whole slot.
                                            Picasso.get().load(response.body().getData().getShops().get(i + 2).getShop_images().isEmpty() ? null : response.body().getData().getShops().get(i + 2).getShop_images().get(0).getImage_url()).error(R.drawable.ic_no_image)
                                                    .transform(new CircleTransform())
                                                    .into(img_top);
                                            // TopView receives the row's first index i, not i + 2;
                                            // its click uses only the captured shop.
                                            llyt_top.setOnClickListener(new TopView(i, response.body().getData().getShops().get(i + 2)));
                                        } else {
                                            llyt_top.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        llyt_top.setVisibility(View.GONE);
                                    }

                                    final LinearLayout llyt_left = (LinearLayout) view.findViewById(R.id.llyt_left);
                                    // Same rules as the top slot, using index i, which is always
                                    // inside the list, so this slot hides only on a null name or a
                                    // failed fill.
                                    try {
                                        if (response.body().getData().getShops().get(i).getShop_name() != null) {
                                            llyt_left.setVisibility(View.VISIBLE);
                                            ImageView img_left = view.findViewById(R.id.img_left);
                                            if (TextUtils.isEmpty(response.body().getData().getShops().get(i).getShop_distance())) {
                                                view.findViewById(R.id.tv_left_location).setVisibility(View.GONE);
                                            } else {
                                                ((TextView) view.findViewById(R.id.tv_left_location)).setText(String.valueOf(Math.round(Double.valueOf(response.body().getData().getShops().get(i).getShop_distance()))) + "KM");
                                            }
                                            ((TextView) view.findViewById(R.id.tv_left)).setText(response.body().getData().getShops().get(i).getShop_name());
                                            Picasso.get().load(response.body().getData().getShops().get(i).getShop_images().isEmpty() ? null : response.body().getData().getShops().get(i).getShop_images().get(0).getImage_url()).error(R.drawable.ic_no_image)
                                                    .transform(new CircleTransform())
                                                    .into(img_left);
                                            llyt_left.setOnClickListener(new LeftView(i, response.body().getData().getShops().get(i)));
                                        } else {
                                            llyt_left.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {

                                        llyt_left.setVisibility(View.GONE);
                                    }
                                    final LinearLayout llyt_right = (LinearLayout) view.findViewById(R.id.llyt_right);
                                    try {
                                        // Index i + 1 is missing on the last row when the shop
                                        // count leaves a remainder of 1 after division by 3; that
                                        // exception hides this slot.
                                        if (response.body().getData().getShops().get(i + 1).getShop_name() != null) {
                                            llyt_right.setVisibility(View.VISIBLE);
                                            ImageView img_right = view.findViewById(R.id.img_right);
                                            if (TextUtils.isEmpty(response.body().getData().getShops().get(i + 1).getShop_distance())) {
                                                view.findViewById(R.id.tv_right_location).setVisibility(View.GONE);
                                            } else {
                                                ((TextView) view.findViewById(R.id.tv_right_location)).setText(Math.round(Double.valueOf(response.body().getData().getShops().get(i + 1).getShop_distance())) + "KM");

                                            }
                                            ((TextView) view.findViewById(R.id.tv_right)).setText(response.body().getData().getShops().get(i + 1).getShop_name());
                                            Picasso.get().load(response.body().getData().getShops().get(i + 1).getShop_images().isEmpty() ? null : response.body().getData().getShops().get(i + 1).getShop_images().get(0).getImage_url()).error(R.drawable.ic_no_image)
                                                    .transform(new CircleTransform())
                                                    .into(img_right);
                                            llyt_right.setOnClickListener(new RightView(i, response.body().getData().getShops().get(i + 1)));
                                        } else {
                                            llyt_right.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        llyt_right.setVisibility(View.GONE);
                                    }

                                    // Rows are appended in loop order, so the server's shop order
                                    // is the order on screen.
                                    llParent.addView(view);
                                    cnt++;
                                }
                            } else {
                                // A success with zero shops clears the rows and shows the
                                // server message.
                                llParent.removeAllViews();
                                customProgressDialog.dismiss();
                                // Visibility is left as it was, so the empty-state text stays
                                // visible only if an earlier non-success reply turned it on.
                                Toast.makeText(Favourite.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            customProgressDialog.dismiss();
                            // Hides the shop list and shows the empty-state text until a load
                            // with shops.
                            llParent.setVisibility(View.GONE);
                            inputNoEvents.setVisibility(View.VISIBLE);
                            Toast.makeText(Favourite.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // response.message() is the HTTP status message, not the server's msg
                            // field shown in the toast.
                            Log.i(TAG, response.message());
                        }
                    } catch (NullPointerException npe) {
                        customProgressDialog.dismiss();
                        Log.i(TAG, npe.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FavouriteAPI.FavouriteResponse> call, Throwable t) {
                    // Network errors and replies that cannot be converted both land here and show
                    // the same fixed text.
                    customProgressDialog.dismiss();
                    Toast.makeText(Favourite.this, "Sorry ! No favourites for the user ", Toast.LENGTH_SHORT).show();
                    // String.valueOf logs a null message as the text "null".
                    Log.i(TAG, String.valueOf(t.getMessage()));
                }
            });
        } else
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after setContentView. It binds the list container and both profile views, and makes
     * the header picture open the Profile screen.
     */
    private void initWidgets() {
        llParent = (LinearLayout) findViewById(R.id.llyt_parent);
        mProfileImage = (ImageView) findViewById(R.id.img_picture_slide);
        mProfileName = (TextView) findViewById(R.id.tv_name_slide);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Index 0 is the first header view of the NavigationView.
        View headerView = navigationView.getHeaderView(0);
        mUserName = headerView.findViewById(R.id.userName);
        mUserImage = headerView.findViewById(R.id.userImage);
        mUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityConstants.callMenu(Favourite.this, Profile.class);
                // finish removes this screen from the back stack once the Profile screen has been
                // requested.
                finish();

            }
        });
    }

    /**
     * Builds the favourites request parameters from SessionHandler prefs: the user id under
     * Constants.USERID, plus latitude and longitude read under the literal pref names "latitude"
     * and "longitude". Values are sent as the stored strings.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> getValue = new HashMap<>();
        getValue.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        getValue.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        getValue.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        return getValue;
    }

    /**
     * Click target for a row's left slot. It opens Shop_information_details with the captured
     * shop's id and coordinates as the "shop_id", "SHOP_LATITUDE" and "SHOP_LONGITUDE" extras. pos
     * is stored but onClick does not read it.
     */
    private class LeftView implements View.OnClickListener {
        int pos;
        FavouriteAPI.Shop shop;

        public LeftView(int i, FavouriteAPI.Shop shop) {
            this.pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {
            Intent in = new Intent(getApplicationContext(), Shop_information_details.class);
            in.putExtra("shop_id", shop.getShop_id());
            in.putExtra("SHOP_LATITUDE", shop.getShop_latitude());
            in.putExtra("SHOP_LONGITUDE", shop.getShop_longitude());
            startActivity(in);
        }
    }

    /**
     * Same behaviour as LeftView, for a row's right slot (index i + 1).
     */
    private class RightView implements View.OnClickListener {
        int pos;
        FavouriteAPI.Shop shop;

        public RightView(int i, FavouriteAPI.Shop shop) {
            this.pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {

            Intent in = new Intent(getApplicationContext(), Shop_information_details.class);
            in.putExtra("shop_id", shop.getShop_id());
            in.putExtra("SHOP_LATITUDE", shop.getShop_latitude());
            in.putExtra("SHOP_LONGITUDE", shop.getShop_longitude());
            startActivity(in);
        }
    }

    /**
     * Same behaviour as LeftView, for a row's top slot (index i + 2).
     */
    private class TopView implements View.OnClickListener {
        int pos;
        FavouriteAPI.Shop shop;

        public TopView(int i, FavouriteAPI.Shop shop) {
            this.pos = i;
            this.shop = shop;
        }

        @Override
        public void onClick(View view) {
            Intent in = new Intent(getApplicationContext(), Shop_information_details.class);
            in.putExtra("shop_id", shop.getShop_id());
            in.putExtra("SHOP_LATITUDE", shop.getShop_latitude());
            in.putExtra("SHOP_LONGITUDE", shop.getShop_longitude());
            startActivity(in);
        }
    }
}
