/*
 * Shows the signed-in user's profile. Name, address and four tabbed lists (reviews, messages,
 * favorites, followers) are driven by an asynchronous viewProfile request keyed by the stored user
 * ID. The tab titles embed counts from the response, and the pager adapter is created only inside
 * the response callback, so the pager stays empty until a body arrives. It also stays empty when
 * offline, when no user ID is stored, or when the request fails. Profile images and the drawer
 * header name are refreshed from session preferences in onResume each time the screen becomes
 * active.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Fragment.FavouriteFragment;
import co.in.zalrivik.FandD.Fragment.FollowerFragment;
import co.in.zalrivik.FandD.Fragment.MessageFragment;
import co.in.zalrivik.FandD.Fragment.ReviewFragment;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ProfileAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends BaseActivity {

    /**
     * Tag for this screen's log output.
     */
    public static String TAG = Profile.class.getSimpleName();
    /**
     * Filled in the response callback before the adapter is created; getPageTitle indexes it
     * directly, so it must hold one entry per page, four in total.
     */
    String[] mTitle;
    CustomPagerAdapter mCustomPagerAdapter;
    ImageView mProfileImage;
    TextView mUserName;
    ImageView mUserImage;
    ViewPager mViewPager;
    PagerTabStrip mPagerTitleStrip;
    TextView inputEditProfile;
    Context context;
    TextView tv_username, tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        // Must run after setContentView; it looks up both the content views and the navigation
        // drawer header.
        initWidgets();

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTitleStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);


        // When offline, only a toast is shown: no request is made and the pager never gets an
        // adapter.
        if (Utils.isNetworkAvailable(this)) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // An empty stored user ID skips the request entirely.
            if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
                Call<ProfileAPI.ProfileResponse> exampleShopCall = apiService.viewProfile(
                        SessionHandler.getStringPref(Constants.USERID));
                // enqueue runs the call off the main thread; Retrofit on Android delivers
                // onResponse and onFailure on the main thread, which is what allows the view
                // updates inside.
                exampleShopCall.enqueue(new Callback<ProfileAPI.ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileAPI.ProfileResponse> call,
                                           Response<ProfileAPI.ProfileResponse> response) {
                        try {
                            // A null body, as on a non-2xx response, does nothing, leaving the
                            // pager without an adapter.
                            if (response.body() != null) {
                                // The server signals success with the literal string "y"; any
                                // other value takes the zero-count branch.
                                if (response.body().getSuccess().equals("y")) {
                                    tv_username.setText(response.body().getData().getUser().getUser_name());
                                    tv_address.setText(response.body().getData().getUser().getUser_address());

                                    // Only the favorites count is null-checked; a null total
                                    // becomes 0, giving "Favorite (0)".
                                    Integer fav = response.body().getData().getUser().getTotal_favorites();

                                    int mFav = 0;
                                    if (fav != null) {
                                        mFav = fav;
                                    }


                                    // Title order must match getItem: 0 reviews, 1 messages, 2
                                    // favorites, 3 followers.
                                    mTitle = new String[]{
                                            "Reviews (" + response.body().getData().getUser().getTotal_reviews() + ")",
                                            "Message (" + response.body().getData().getUser().getTotal_messages() + ")",
                                            "Favorite (" + mFav + ")",
                                            "Followers (" + response.body().getData().getUser().getTotal_following() + ")"
                                    };

                                    mCustomPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), Profile.this);
                                    mViewPager.setAdapter(mCustomPagerAdapter);
                                    // Opens on index 1, the messages tab, rather than the first
                                    // tab.
                                    mViewPager.setCurrentItem(1);
                                } else {
                                    // On a non-"y" response the pager is still built, with every
                                    // count shown as zero.
                                    mTitle = new String[]{
                                            "Reviews (0)",
                                            "Message (0)",
                                            "Favorite (0)",
                                            "Followers (0)"
                                    };

                                    mCustomPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), Profile.this);
                                    mViewPager.setAdapter(mCustomPagerAdapter);
                                    mViewPager.setCurrentItem(1);
                                    Log.i(TAG, response.message());
                                }
                            }
                        } catch (NullPointerException npe) {
                            Log.i(TAG, npe.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileAPI.ProfileResponse> call, Throwable t) {
                        // String.valueOf turns a null failure message into the text "null" before
                        // logging.
                        Log.i(TAG, String.valueOf(t.getMessage()));
                    }
                });
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }


        inputEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callEditProfile = new Intent(Profile.this, EditProfile.class);
                startActivity(callEditProfile);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu, but nothing is inflated, so it has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void initWidgets() {
        mProfileImage = (ImageView) findViewById(R.id.iv_profile_image);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_address = (TextView) findViewById(R.id.tv_address);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The drawer is expected to have a header at index 0, holding the user name and image
        // views.
        View header = navigationView.getHeaderView(0);
        mUserName = (TextView) header.findViewById(R.id.userName);
        mUserImage = (ImageView) header.findViewById(R.id.userImage);

        inputEditProfile = (TextView) findViewById(R.id.edit_profile);
        inputEditProfile.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            // With a stored image URL, Glide loads it circle-cropped into both views, each with
            // its own fallback drawable on error.
            if (!SessionHandler.getStringPref(Constants.USERIMAGE).isEmpty()) {
                Glide.with(context)
                        .load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .circleCrop().error(R.drawable.ic_profile_placehoder)
                        .into(mProfileImage);

                Glide.with(context)
                        .load(SessionHandler.getStringPref(Constants.USERIMAGE))
                        .circleCrop().error(R.drawable.ic_fnd_logo)
                        .into(mUserImage);

                Log.d("IMAGE", SessionHandler.getStringPref(Constants.USERIMAGE) );
            } else {
                // Without a stored image URL, Picasso shows the bundled drawables made round with
                // CircleTransform.
                Picasso.get().load(R.drawable.ic_fnd_logo).transform(new CircleTransform()).into(mUserImage);
                Picasso.get().load(R.drawable.ic_profile_placehoder).transform(new CircleTransform()).into(mProfileImage);

                Log.i("TAG", "No Image");
                Log.d("IMAGE", "No Image");
            }
            mUserName.setText(SessionHandler.getStringPref(Constants.USERNAME));
        }
    }

    /**
     * Page count and fragments are fixed; only the titles come from the profile response.
     */
    class CustomPagerAdapter extends FragmentPagerAdapter {
        Context mContext;

        public CustomPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {

            // Stays null only for positions outside 0 to 3, which getCount never requests.
            Fragment fragment = null;

            if (position == 0) {
                // ReviewFragment is the one page constructed with a reference to this activity.
                fragment = new ReviewFragment(Profile.this);
            } else if (position == 1) {
                fragment = new MessageFragment();
            } else if (position == 2) {
                fragment = new FavouriteFragment();
            } else if (position == 3) {
                fragment = new FollowerFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the titles built in the response callback; this adapter is only created after
            // mTitle has been assigned.
            return mTitle[position];
        }
    }
}
