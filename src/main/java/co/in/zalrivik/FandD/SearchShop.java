/*
 * Searches shops by name, city, post code, minimum rating and a radius in kilometres, with the
 * radius kept in step between a text field and a seek bar. The button runs searchAPICall, which
 * sends the form together with the stored latitude and longitude as one map. A non-empty "y"
 * result is parked in Constants.SearchList and SearchList opens to show it. The toolbar and
 * customProgressDialog used here are inherited from BaseActivity.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.SearchAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchShop extends BaseActivity {
    public static String TAG = SearchShop.class.getSimpleName();
    LinearLayout llParent;
    ImageView mProfileImage;
    TextView mProfileName, mUserName, mNoShop;
    EditText mShopName, mCity, mPostCode, mKilometer;
    Button fireSearch;
    RatingBar mRating;
    ImageView mUserImage;
    SeekBar seekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar.setTitle(getString(R.string.search));
        // initWidgets must run before the listeners below are attached, since fireSearch,
        // mKilometer and seekbar are null until then.
        initWidgets();

        fireSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact text "0" is refused; any other text, including an empty field,
                // goes to the request as typed.
                if (mKilometer.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(SearchShop.this, "Minimum 1KM is required to search", Toast.LENGTH_SHORT).show();
                }else {
                    searchAPICall();
                }
            }
        });

        mKilometer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typed digits move the seek bar. Text that is not a number, such as one over int
            // range, is caught and ignored.
            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()){
                    try {
                        // setProgress clamps to the bar's range, so a number above its maximum
                        // moves the bar to the maximum, and the listener then rewrites the field
                        // with that value. The loop stops because setting the same progress again
                        // fires no change callback: typing "15" sets progress 15, the listener
                        // writes "15", and parsing it gives 15 again.
                        seekbar.setProgress(Integer.parseInt(String.valueOf(s)));
                        // setText from the seek bar listener puts the cursor at the start, so it
                        // is moved back to the end for further typing.
                        mKilometer.setSelection(mKilometer.getText().length());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress 0 writes "0", which the search click then refuses.
                if (progress > 0){
                    mKilometer.setText(progress + "");
                }else {
                    mKilometer.setText("0");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem item_filter_list = menu.findItem(R.id.menu_filter_list);
            if (item_filter_list != null) {
                item_filter_list.setVisible(false);

            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void searchAPICall() {

        // Checking network status
        if (Utils.isNetworkAvailable(this)) {
            customProgressDialog.showDialog();

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // The whole form is sent as one map built by sendValueWithRetrofit.
            Call<SearchAPI.SearchResponse> classificationCall = apiService.getSearch(sendValueWithRetrofit());
            classificationCall.enqueue(new Callback<SearchAPI.SearchResponse>() {
                @Override
                public void onResponse(Call<SearchAPI.SearchResponse> call, Response<SearchAPI.SearchResponse> response) {
                    try {
                        // Only a "y" success with at least one result opens SearchList. The
                        // results travel through the static Constants.SearchList, not the intent.
                        // An empty result or another success value closes the dialog and shows the
                        // server message.
                        if (response.body().getSuccess().equalsIgnoreCase("y")) {
                            if (response.body().getData().size() > 0) {
                                Constants.SearchList = response.body().getData();
                                Intent callSearchList = new Intent(SearchShop.this, SearchList.class);
                                startActivity(callSearchList);
                                customProgressDialog.dismiss();
                            } else {
                                customProgressDialog.dismiss();
                                Toast.makeText(SearchShop.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            customProgressDialog.dismiss();
                            Toast.makeText(SearchShop.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Exceptions while reading the response are only logged, once the dialog
                        // is closed.
                        customProgressDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SearchAPI.SearchResponse> call, Throwable t) {
                    customProgressDialog.dismiss();
                }
            });
        }
    }

    private void initWidgets() {
        llParent           = findViewById(R.id.llyt_parent);
        mProfileImage      = findViewById(R.id.img_picture_slide);
        mProfileName       = findViewById(R.id.tv_name_slide);
        mCity              = findViewById(R.id.CS_city);
        mShopName          = findViewById(R.id.CS_shop_name);
        mPostCode          = findViewById(R.id.CS_post_code);
        mRating            = findViewById(R.id.ratingbar);
        fireSearch         = findViewById(R.id.btn_search);
        mKilometer         = findViewById(R.id.et_kilometer);
        seekbar            = findViewById(R.id.seekBar);
    }

    /**
     * User id and type are sent empty, limit is fixed at "50" and page at "1", so each search asks
     * for the first page only. Latitude and longitude come from SessionHandler under "latitude"
     * and "longitude".
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        final HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, "");
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        params.put(Constants.PARAMS_LIMIT, "50");
        params.put(Constants.PARAMS_PAGE, "1");
        params.put(Constants.PARAMS_TYPE, "");
        params.put(Constants.PARAMS_SHOPNAME, mShopName.getText().toString());
        params.put(Constants.PARAMS_CITY, mCity.getText().toString());
        params.put(Constants.PARAMS_POSTCODE, mPostCode.getText().toString());
        // The rating goes as a float string, so 3.5 stars sends "3.5" and an untouched bar sends
        // "0.0".
        params.put(Constants.PARAMS_RATING, String.valueOf(mRating.getRating()));
        params.put(Constants.PARAMS_KILOMETER, mKilometer.getText().toString());
        return params;
    }
}
