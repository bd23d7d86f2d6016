/*
 * Shows the shops of one category as swipeable full-screen pages, one EncounterFragment for each
 * shop, with the toolbar title following the page in view. onCreate sets up the toolbar, warns
 * when GPS is off, and then asks the server for up to 10000 shops in a single call, using the
 * location saved in SessionHandler. A non-empty result fills the ViewPager through
 * EncounterAdapter. The progress dialog is shown before the call and dismissed in both the
 * response and the failure callback.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Fragment.EncounterFragment;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.EncounterAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Encounters extends AppCompatActivity {

    /**
     * Tag built from the simple class name.
     */
    public static String TAG = Encounters.class.getSimpleName();
    ViewPager mPager;
    /**
     * Full day name from the EEEE pattern in the default locale, e.g. Monday, taken once in
     * onCreate.
     */
    String dayOfTheWeek;
    ImageView mUserImage;
    TextView mUserName;
    CustomProgressDialog customProgressDialog;
    boolean flag = false;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encounter);
        customProgressDialog = new CustomProgressDialog(Encounters.this);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        Date d = new Date();
        dayOfTheWeek = sdf.format(d);
        initWidgets();
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A disabled GPS provider only brings up the alert from Utils.buildAlertMessageNoGps; the
        // request below still goes out with whatever location is already saved.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Utils.buildAlertMessageNoGps(this);
        }
        if (Utils.isNetworkAvailable(this)) {
            customProgressDialog.showDialog();
            try {
                    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                    Call<EncounterAPI.EncountersResponse> exampleShopCall = apiService.getEncounters(sendValueWithRetrofit());
                    exampleShopCall.enqueue(new Callback<EncounterAPI.EncountersResponse>() {
                        @Override
                        public void onResponse(Call<EncounterAPI.EncountersResponse> call, Response<EncounterAPI.EncountersResponse> response) {
                            // A null body or an empty shop list dismisses the dialog and shows a
                            // toast, leaving the pager without an adapter.
                            if (response.body() != null && response.body().getData().getShops().size()>0) {
                                // ViewPager raises any limit below 1 to 1, so one page on each
                                // side of the current one is still kept.
                                mPager.setOffscreenPageLimit(0);
                                mPager.setAdapter(new EncounterAdapter(getSupportFragmentManager(),
                                        Encounters.this, response.body().getData().getShops()));
                                // The pager opens on index 0, so the first shop's name is the
                                // starting title.
                                toolbar.setTitle(response.body().getData().getShops().get(0).getShop_name());
                                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }
                                    @Override
                                    public void onPageSelected(int position) {
                                        // Reads the same list the adapter holds, so the index of
                                        // the selected page maps directly to its shop.
                                        toolbar.setTitle(response.body().getData().getShops().get(position).getShop_name());
                                    }
                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                customProgressDialog.dismiss();
                            }else {
                                customProgressDialog.dismiss();
                                Toast.makeText(Encounters.this, "No Shops Available", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<EncounterAPI.EncountersResponse> call, Throwable t) {
                            customProgressDialog.dismiss();
                        }
                    });
            }catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

        @Override
        public boolean onCreateOptionsMenu (Menu menu){
            // Returns true without inflating a menu, so the toolbar shows only the up arrow.
            return true;
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            // The up arrow closes this screen instead of navigating to a parent.
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return super.onOptionsItemSelected(item);
        }

        /**
         * Request parameters for the encounters call
         */
        private HashMap<String, String> sendValueWithRetrofit() {
            HashMap<String, String> params = new HashMap<>();
            // The user id is sent as stored, empty when no one is logged in.
            params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
            params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
            params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
            params.put(Constants.PARAMS_TYPE, "");
            params.put(Constants.PARAMS_PAGE, "1");
            // Page 1 with a limit of 10000 fetches the shops in one response, and no further pages
            // are requested.
            params.put(Constants.PARAMS_LIMIT, "10000");
            // The intent's classification_id is sent under the key category_id.
            params.put("category_id", getIntent().getStringExtra("classification_id"));
            return params;
        }

        private void initWidgets(){
            mPager = findViewById(R.id.pager);
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns
            // it here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    /**
     * Creates the fragments as pages come into range, and the state-saving base class keeps only
     * nearby pages alive.
     */
    private class EncounterAdapter extends FragmentStatePagerAdapter {
        Context mContext;
        List<EncounterAPI.Shop> mShopArray;

        EncounterAdapter(FragmentManager fm, Context mContext,
                               List<EncounterAPI.Shop> mShopArray) {
            super(fm);
            this.mContext = mContext;
            this.mShopArray = mShopArray;
        }

        @Override
        public int getCount() {
            return mShopArray.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter
            // reports a data change.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return new EncounterFragment(mShopArray, position);
        }
    }
}
