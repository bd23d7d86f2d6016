/*
 * Lists a shop's events in a ListView through EventsListAdapter, or shows a no-events text when
 * the list is empty. The three-argument constructor keeps the events and the shop in fields and
 * also writes both into the fragment arguments as Gson JSON strings. When the system re-creates
 * the fragment through the empty constructor, the fields start out null, and onCreateView rebuilds
 * them from those strings before building the list.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.in.zalrivik.FandD.Adapter.EventsListAdapter;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Shop events
 */

public class ShopEventsFragment extends Fragment {

    Context mContext;
    EventsListAdapter eventsListAdapter;

    View view;
    ListView shopEvents;
    TextView inputNoEvents;

    List<ShopDetailsAPI.Shop_event> shop_eventList;
    ShopDetailsAPI.Data.Shops shopList;

    /**
     * The system re-creates the fragment with this constructor; onCreateView then takes the events
     * and the shop back from the arguments that the other constructor sets.
     */
    public ShopEventsFragment() {
    }

    public ShopEventsFragment(Context mContext, List<ShopDetailsAPI.Shop_event> shop_eventList, ShopDetailsAPI.Data.Shops shopList) {
        this.shop_eventList = shop_eventList;
        this.shopList = shopList;
        this.mContext = mContext;
        Bundle arguments = new Bundle();
        // The keys "shop_eventList" and "shopList" must match the ones onCreateView reads back.
        arguments.putString("shop_eventList", new Gson().toJson(shop_eventList));
        arguments.putString("shopList", new Gson().toJson(shopList));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null event list marks a re-created fragment. getArguments() must then hold the JSON
        // strings, and only the other constructor puts them there.
        if (shop_eventList == null) {
            mContext = getActivity();
            // The TypeToken keeps the generic element type, so Gson builds Shop_event objects
            // rather than plain maps.
            shop_eventList = new Gson().fromJson(getArguments().getString("shop_eventList"), new TypeToken<List<ShopDetailsAPI.Shop_event>>() {}.getType());
            shopList = new Gson().fromJson(getArguments().getString("shopList"), ShopDetailsAPI.Data.Shops.class);
        }
        view = inflater.inflate(R.layout.fragment_shop_events, container, false);

        shopEvents = (ListView) view.findViewById(R.id.lv_events);
        inputNoEvents = (TextView) view.findViewById(R.id.tv_no_events);


        // The restored or passed list must be non-null here. An empty list hides the ListView and
        // shows the no-events text instead.
        if (shop_eventList.size() > 0) {
            shopEvents.setVisibility(View.VISIBLE);
            inputNoEvents.setVisibility(View.GONE);

            eventsListAdapter = new EventsListAdapter(mContext, shop_eventList, shopList);
            shopEvents.setAdapter(eventsListAdapter);

            // This is called only after the adapter is set, so the list already has its rows.
            Utils.getListViewSize(shopEvents);
        } else {
            shopEvents.setVisibility(View.GONE);
            inputNoEvents.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
