/*
 * Shows the details of a single offer passed in as a serialized DAOOffers.Shop under the extra
 * "OFFER_JSON", with the screen title taken from the "EVENT_NAME" extra. The offer's image is
 * loaded twice with Picasso, once as a banner and once circle-cropped. Tapping the location row
 * opens ShowMapFragment with the offer's coordinates, and the toolbar's up arrow closes the
 * screen.
 */
package co.in.zalrivik.FandD;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.model.DAOOffers;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class OfferActivity extends AppCompatActivity {
    TextView textViewEventName;
    TextView textViewEventDate;
    TextView textViewEventTime;
    TextView textViewLocationAddress;
    TextView textViewStreetName;
    TextView textViewDesc;
    ImageView imageViewEventImage;
    ImageView imageViewEvent;
    LinearLayout linearLayoutLocation;
    CustomProgressDialog customProgressDialog;
    DAOOffers.Shop shop;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapseActionView);
        textViewEventName = (TextView) findViewById(R.id.tv_event_name);
        imageViewEventImage = (ImageView) findViewById(R.id.image_event);
        textViewEventDate = (TextView) findViewById(R.id.tv_event_date);
        textViewEventTime = (TextView) findViewById(R.id.tv_event_time);
        textViewLocationAddress = (TextView) findViewById(R.id.tv_address_name);
        textViewStreetName = (TextView) findViewById(R.id.tv_street_name);
        textViewDesc=(TextView)findViewById(R.id.tv_description);
        imageViewEvent=(ImageView)findViewById(R.id.image_event_image);
        linearLayoutLocation = (LinearLayout) findViewById(R.id.ll_location);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException right here if no action bar exists, rather than failing
        // later on the setDisplay calls.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The same title goes to the action bar and the collapsing layout; the transparent
        // expanded color means the title is only visible once the header has collapsed.
        getSupportActionBar().setTitle(getIntent().getStringExtra("EVENT_NAME"));
        collapsingToolbarLayout.setTitle(getIntent().getStringExtra("EVENT_NAME"));
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        customProgressDialog=new CustomProgressDialog(this);
        linearLayoutLocation.setVisibility(View.VISIBLE);
        // Returns null when the extra is absent, in which case every field below keeps its layout
        // text; an extra of another type fails the cast with ClassCastException.
        shop=(DAOOffers.Shop)getIntent().getSerializableExtra("OFFER_JSON");
        if (shop != null) {
            textViewEventName.setText(shop.getOffer_title());
            // Go by the call: the view named for the event date receives the offer's contact
            // number.
            textViewEventDate.setText(shop.getOffer_contactno());
            textViewLocationAddress.setText(shop.getOffer_address());
            // The distance is used as returned, so a distance of 2.5 displays as "2.5 Kilometer
            // away".
            textViewStreetName.setText(shop.getOffer_distance() + " Kilometer away");
            // The stored image name is appended to the media base URL; the logo shows while
            // loading and also if the load fails.
            Picasso.get().load("https://media.example/"+shop.getOffer_image()).placeholder(R.drawable.ic_fnd_logo).error(R.drawable.ic_fnd_logo).into(imageViewEventImage);
            // Same URL again, this time passed through CircleTransform for the round thumbnail.
            Picasso.get().load("https://media.example/"+shop.getOffer_image()).placeholder(R.drawable.ic_fnd_logo).error(R.drawable.ic_fnd_logo).transform(new CircleTransform()).into(imageViewEvent);
            // The description line is filled only when text exists; for example, description "Flat
            // deal" with discount 20 reads "Flat deal Offer at 20%".
            if(!shop.getOffer_description().isEmpty()){
                textViewDesc.setText(shop.getOffer_description()+" Offer at "+shop.getOffer_discount()+"%");
            }
        }


        linearLayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen receives the offer's coordinates as EVENT_LATITUDE and
                // EVENT_LONGITUDE, and its marker title and address as EVENT_NAME and EVENT_ADDRESS.
                Intent callMap = new Intent(OfferActivity.this, ShowMapFragment.class);
                callMap.putExtra("EVENT_LATITUDE", shop.getOffer_latitude());
                callMap.putExtra("EVENT_LONGITUDE", shop.getOffer_longitude());
                callMap.putExtra("EVENT_NAME", shop.getOffer_shop_name());
                callMap.putExtra("EVENT_ADDRESS", shop.getOffer_address());
                startActivity(callMap);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
        }

        // Still defers to the superclass after finish, so other items are handled normally and the
        // return value comes from there.
        return super.onOptionsItemSelected(item);
    }
}
