/*
 * Shows one event's details under a collapsing toolbar, and lets the user call, open the website,
 * open a map or join the event. The event arrives serialized in the "EVENT_JSON" extra: for
 * "EVENTSFRAGMENTS" it becomes the shop field directly, and for "SHOPEVENTSFRAGMENTS" it is copied
 * field by field from a ShopDetailsAPI.Shop_event into shop. That shop field then feeds every
 * view, every click action and the join request. Calling needs CALL_PHONE, which is requested at
 * runtime, and the call is placed once the permission result arrives.
 */
package co.in.zalrivik.FandD;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;
import co.in.zalrivik.FandD.model.DAOEvents;
import co.in.zalrivik.FandD.model.EventParticipate;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailInfo extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;

    TextView textViewEventName, textViewEventDate, textViewEventTime, textViewLocationAddress, textViewStreetName, textViewDesc;
    ImageView imageViewEvent,imageViewEventImg;
    LinearLayout llCall, llWebsite, llLocation;

    /**
     * Starts as a fresh instance and is replaced or filled in onCreate; when FROMACT is missing or
     * matches neither expected value it stays as created, and the views show whatever it holds.
     */
    DAOEvents.Shop shop = new DAOEvents.Shop();
    /**
     * Used only as the source for the SHOPEVENTSFRAGMENTS copy; views and actions never read it
     * directly.
     */
    ShopDetailsAPI.Shop_event shopDetails = new ShopDetailsAPI.Shop_event();

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this request apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;

    CustomProgressDialog customProgressDialog;
    SupportMapFragment mapFragment;
    GoogleMap googleMap;
    Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_info);

        customProgressDialog = new CustomProgressDialog(this);

        collapsingToolbarLayout = findViewById(R.id.collapseActionView);

        textViewEventName = findViewById(R.id.tv_event_name);
        textViewEventDate = findViewById(R.id.tv_event_date);
        textViewEventTime = findViewById(R.id.tv_event_time);
        textViewLocationAddress = findViewById(R.id.tv_address_name);
        textViewStreetName = findViewById(R.id.tv_street_name);
        textViewDesc = findViewById(R.id.tv_description);
        imageViewEvent = findViewById(R.id.image_event_image);
        imageViewEventImg = findViewById(R.id.image_event);

        llCall = findViewById(R.id.ll_call);
        llWebsite = findViewById(R.id.ll_website);
        llLocation = findViewById(R.id.ll_location);

        llCall.setOnClickListener(this);
        llWebsite.setOnClickListener(this);
        llLocation.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("EVENT_NAME"));

        // FROMACT is compared case-insensitively. In this branch the extra must already be a
        // DAOEvents.Shop, because the cast is not checked first.
        if(getIntent().getStringExtra("FROMACT") != null && getIntent().getStringExtra("FROMACT").equalsIgnoreCase("EVENTSFRAGMENTS")){
            shop = (DAOEvents.Shop) getIntent().getSerializableExtra("EVENT_JSON");
        }
        else if(getIntent().getStringExtra("FROMACT") != null && getIntent().getStringExtra("FROMACT").equalsIgnoreCase("SHOPEVENTSFRAGMENTS")){
            // Only address, distance, latitude and longitude have intent fallbacks; the other
            // fields are copied as they stand, including null or empty values.
            shopDetails = (ShopDetailsAPI.Shop_event) getIntent().getSerializableExtra("EVENT_JSON");

            // Fields missing from the shop event fall back to the values passed in the intent
            if(shopDetails.getEventAddress() != null && !shopDetails.getEventAddress().isEmpty()){
                shop.setEvent_address(shopDetails.getEventAddress());
            }
            else{
                shop.setEvent_address(getIntent().getStringExtra("EVENT_ADDRESS"));
            }
            shop.setEventDate(shopDetails.getEventDate());
            shop.setEvent_title(shopDetails.getEventTitle());
            shop.setEvent_start(shopDetails.getEventStart());
            shop.setEvent_end(shopDetails.getEventEnd());
            shop.setEvent_image(shopDetails.getImage());
            if(shopDetails.getEventDistance() != null && !shopDetails.getEventDistance().isEmpty()){
                shop.setEvent_distance(shopDetails.getEventDistance());
            }
            else{
                shop.setEvent_distance(getIntent().getStringExtra("EVENT_DISTANCE"));
            }
            shop.setEvent_contactno(shopDetails.getEventContactno());
            shop.setEvent_city_(shopDetails.getEventCity());
            shop.setEvent_country(shopDetails.getEventCountry());
            shop.setEvent_id(shopDetails.getEvent_id());
            if(shopDetails.getEventLatitude() != null && !shopDetails.getEventLatitude().isEmpty()){
                shop.setEvent_latitude(shopDetails.getEventLatitude());
            }else{
                shop.setEvent_latitude(getIntent().getStringExtra("EVENT_LATITUDE"));
            }
            if(shopDetails.getEventLongitude() != null && !shopDetails.getEventLongitude().isEmpty()){
                shop.setEvent_longitude(shopDetails.getEventLongitude());
            }
            else {
                shop.setEvent_longitude(getIntent().getStringExtra("EVENT_LONGITUDE"));
            }

            shop.setEvent_state(shopDetails.getEventState());
            shop.setEvent_street(shopDetails.getEventStreet());
            shop.setEvent_website(shopDetails.getEventWebsite());
            shop.setEvent_zipcode(shopDetails.getEventZipcode());
            shop.setEvent_description(shopDetails.getEventDescription());
        }

        textViewEventName.setText(shop.getEvent_title());
        // Date text, e.g. start "10:00" and end "12:00" gives "10:00 to 12:00", start only gives
        // "10:00", and with no start the event date is shown. Only null is tested here, so an
        // empty end still produces the " to " form.
        if (shop.getEvent_start() != null) {
            if(shop.getEvent_end() != null) {
                textViewEventDate.setText(shop.getEvent_start() + " to " + shop.getEvent_end());
            }
            else{
                textViewEventDate.setText(shop.getEvent_start());
            }
        } else {
            textViewEventDate.setText(shop.getEventDate());
        }
        textViewLocationAddress.setText(shop.getEvent_address());
        // The distance string is shown without conversion, e.g. "2.5" becomes "2.5 Kilometer
        // away".
        textViewStreetName.setText(shop.getEvent_distance()+" Kilometer away");
        // The same image name is loaded twice from a fixed base path: circle-cropped here,
        // uncropped into imageViewEventImg below. The app logo is shown while loading and on
        // error.
        Picasso.get()
                .load("https://images.example/" + shop.getEvent_image())
                .placeholder(R.drawable.ic_fnd_logo)
                .error(R.drawable.ic_fnd_logo)
                .transform(new CircleTransform())
                .into(imageViewEvent);

        Picasso.get()
                .load("https://images.example/" + shop.getEvent_image())
                .placeholder(R.drawable.ic_fnd_logo)
                .error(R.drawable.ic_fnd_logo)
                .into(imageViewEventImg);

        // A missing or empty description is replaced by a fixed join prompt.
        if(shop.getEvent_description() != null && !shop.getEvent_description().isEmpty()){
            textViewDesc.setText(shop.getEvent_description());
        }else{
            textViewDesc.setText("Are you join this event?");
        }

        collapsingToolbarLayout.setTitle(getIntent().getStringExtra("EVENT_NAME"));
        // A transparent expanded title means the event name appears only once the toolbar has
        // collapsed, and then in white.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow finishes this activity, returning to whatever screen started it.
            case android.R.id.home:

                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Dials the stored number directly with ACTION_CALL. Nothing happens when it is missing or
     * empty or when CALL_PHONE is not held at the moment of the call.
     */
    private void actionCall(DAOEvents.Shop shop) {
        if(shop.getEvent_contactno() != null && !shop.getEvent_contactno().isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + shop.getEvent_contactno()));
            // ACTION_CALL throws a SecurityException if CALL_PHONE is not held, so this check must
            // stay before startActivity.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }
    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing view ids with the three action layouts; any other view
        // does nothing.
        if (v.getId() == llCall.getId()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // In the rationale case this branch only shows a toast; it neither requests the
                // permission nor calls.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(this, "You have given the permission to make a phone call.", Toast.LENGTH_SHORT).show();
                } else {
                    // The request returns before the user answers. actionCall checks the
                    // permission again and returns when it isn't held; once the user grants it,
                    // onRequestPermissionsResult places the call.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    actionCall(shop);

                }
            } else {
                //call a function to make a phone call
                actionCall(shop);
            }
        } else if (v.getId() == llWebsite.getId()) {

            if (shop.getEvent_website() != null && !shop.getEvent_website().isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + shop.getEvent_website()));
                startActivity(browserIntent);
            } else {
                Toast.makeText(this, getString(R.string.err_no_link), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == llLocation.getId()) {

            // The coordinates are passed as the strings held in shop, which may be the intent
            // fallbacks, with the marker's title and address.
            Intent callMap = new Intent(this, ShowMapFragment.class);
            callMap.putExtra("EVENT_LATITUDE", shop.getEvent_latitude());
            callMap.putExtra("EVENT_LONGITUDE", shop.getEvent_longitude());
            callMap.putExtra("EVENT_NAME", shop.getEvent_title());
            callMap.putExtra("EVENT_ADDRESS", shop.getEvent_address());
            startActivity(callMap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on this activity's request code and a granted first result; a denial or an
        // empty result array (a cancelled request) places no call.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            actionCall(shop);
        }
    }

    /**
     * Joining requires a non-empty stored user id. "Yes" sends "1" only when a network is
     * available; "No" sends "0" without that check. Both show the progress dialog before the
     * request.
     */
    public void onJoinEvent(View view) {
        if(!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog closes only through Yes or No and the request always
            // follows one of them.
            builder.setCancelable(false);
            builder.setMessage("Are you sure want to this join event?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (Utils.isNetworkAvailable(EventDetailInfo.this)) {
                        customProgressDialog.showDialog();
                        joinEventAPI("1");
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    customProgressDialog.showDialog();
                    joinEventAPI("0");
                }
            });
            builder.show();
        }else{
            Toast.makeText(this, "Login to join the event", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-checks the user id, this time for null as well, then sends the user id, the shop's event
     * id and value through ApiInterface.joinEvent. enqueue returns at once; Retrofit runs the
     * callbacks later on the main thread, which is why they can touch the dialog and show toasts.
     */
    private void joinEventAPI(String value) {
        if(SessionHandler.getStringPref(Constants.USERID) != null && !SessionHandler.getStringPref(Constants.USERID).isEmpty()) {

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<EventParticipate> exampleShopCall = apiService.joinEvent(SessionHandler.getStringPref(Constants.USERID), shop.getEvent_id(), value);
            exampleShopCall.enqueue(new Callback<EventParticipate>() {
                @Override
                public void onResponse(Call<EventParticipate> call, Response<EventParticipate> response) {
                    // The progress dialog is dismissed on both paths, so it never outlives the
                    // request. A toast appears only when success equals "y" in any case; other
                    // replies, and an error status with no body, show nothing.
                    customProgressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("y")) {
                        Toast.makeText(EventDetailInfo.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<EventParticipate> call, Throwable t) {
                    customProgressDialog.dismiss();
                    // On a network or parsing failure only the message is logged; the user gets no
                    // toast.
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });
        }else{
            Toast.makeText(this, "Login to join the event", Toast.LENGTH_SHORT).show();
        }
    }
}
