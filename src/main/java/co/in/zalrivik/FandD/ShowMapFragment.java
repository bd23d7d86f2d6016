/*
 * An activity that shows a single event location on a Google Map. It reads four string extras:
 * EVENT_LATITUDE, EVENT_LONGITUDE, EVENT_NAME and EVENT_ADDRESS. onCreate asks the map fragment
 * for the map asynchronously. onMapReady then places one fixed marker, moves the camera to it at
 * zoom 10 and turns off all gestures. Tapping that marker opens a bottom sheet with the event
 * address.
 */
package co.in.zalrivik.FandD;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShowMapFragment extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    GoogleMap googleMap;
    SupportMapFragment mapFragment;
    Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_map);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, so no map work can happen here.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the marker placed in onMapReady opens the address sheet.
        if (marker.equals(mMarker)) {

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            View sheetView = getLayoutInflater().inflate(R.layout.include_bottom_dialog_event_address, null);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();

            TextView textViewAddress = sheetView.findViewById(R.id.tv_event_address);

            textViewAddress.setText(getIntent().getStringExtra("EVENT_ADDRESS"));

        }

        // Returning true tells the map the click was handled, so the default info window and
        // camera move do not happen, even for other markers.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        this.googleMap = googleMap;
        if(googleMap != null)
        {
            mMarker = googleMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .position(new LatLng(
                            Double.parseDouble(getIntent().getStringExtra("EVENT_LATITUDE")),
                            Double.parseDouble(getIntent().getStringExtra("EVENT_LONGITUDE"))))
                    .title(getIntent().getStringExtra("EVENT_NAME"))
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_location_red_36dp)));

            // With every gesture off, the user cannot pan or zoom away from the event. Marker taps
            // still arrive.
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            // Zoom level 10 frames a city-sized area around the event. The camera animates there
            // from the map's starting view.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            Double.parseDouble(getIntent().getStringExtra("EVENT_LATITUDE")),
                            Double.parseDouble(getIntent().getStringExtra("EVENT_LONGITUDE"))), 10));

            googleMap.setOnMarkerClickListener(this);
        }
    }

}
