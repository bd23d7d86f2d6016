// Stand-in for the map renderer's SupportMapFragment, which needs Google Play services. It shows
// a plain list in place of map tiles: one clickable row for each marker of its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    private GoogleMap map() {
        if (map == null) {
            LinearLayout view = new LinearLayout(requireContext());
            view.setOrientation(LinearLayout.VERTICAL);
            map = new GoogleMap(view);
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().view;
    }

    /** Calls back at once: the stand-in has nothing to load. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map());
    }
}
