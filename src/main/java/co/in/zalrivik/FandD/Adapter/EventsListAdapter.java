/*
 * Fills a ListView with one shop's events and opens an event detail screen when a row is tapped.
 * The constructor takes the event list plus the parent shop record, and getCount, getItem and
 * getView read the list by position. The click handler mixes the two sources: distance,
 * coordinates and address come from the shop, while id, title and the full record come from the
 * event. Each row's views are held in a ViewHolder stored as the view's tag.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.in.zalrivik.FandD.EventDetailInfo;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EventsListAdapter extends BaseAdapter {

    /**
     * Rows come from this list, and nothing in this class changes it.
     */
    private List<ShopDetailsAPI.Shop_event> eventsArray;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Parent shop record that supplies the location and address extras for every event row.
     */
    private ShopDetailsAPI.Data.Shops shopList;

    public EventsListAdapter(Context context, List<ShopDetailsAPI.Shop_event> eventsArray, ShopDetailsAPI.Data.Shops shopList) {
        this.context = context;
        this.eventsArray = eventsArray;
        this.shopList = shopList;
        // Inflater obtained from the system service and used by getView to build rows.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return eventsArray.size();
    }

    @Override
    public Object getItem(int position) {
        return eventsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call; the recycled view is not reused.
        View view = null;
        ViewHolder holder = null;

        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_shop_events, null);
            holder = new ViewHolder();
            holder.tv_events_name = (TextView) view.findViewById(R.id.tv_event_name);
            holder.tv_event_desc = (TextView) view.findViewById(R.id.tv_event_desc);
            holder.tv_event_date = (TextView) view.findViewById(R.id.tv_event_date);
            holder.img_brand_logo = view.findViewById(R.id.img_brand_logo);
            holder.rlEvents = view.findViewById(R.id.rl_events);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A blank description hides the description view instead of leaving an empty line.
        if (!eventsArray.get(position).getEventDescription().isEmpty()) {
            holder.tv_event_desc.setText(eventsArray.get(position).getEventDescription());
        } else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }
        holder.tv_events_name.setText(eventsArray.get(position).getEventTitle());
        holder.tv_event_date.setText(eventsArray.get(position).getEventDate());

        // The image path is appended to the fixed host and cropped by CircleTransform, and the
        // same drawable covers both loading and failure.
        Picasso.get().load("https://app-host.example/" + eventsArray.get(position).getImage())
                .error(R.drawable.ic_no_image).placeholder(R.drawable.ic_no_image).transform(new CircleTransform()).into(holder.img_brand_logo);

        // position is final, so the listener keeps the row it was bound for.
        holder.rlEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent callShopInformationDetails = new Intent(context, EventDetailInfo.class);
                // "FROMACT" tells EventDetailInfo which screen launched it.
                callShopInformationDetails.putExtra("FROMACT", "SHOPEVENTSFRAGMENTS");
                // Distance, latitude, longitude and address come from the shop, so every event of
                // one shop carries the same values.
                callShopInformationDetails.putExtra("EVENT_DISTANCE", shopList.getShop_distance());
                callShopInformationDetails.putExtra("EVENT_LATITUDE", shopList.getShop_latitude());
                callShopInformationDetails.putExtra("EVENT_LONGITUDE", shopList.getShop_longitude());
                // The id and title come from the event at this position.
                callShopInformationDetails.putExtra("EVENT_ID",eventsArray.get(position).getEvent_id());
                callShopInformationDetails.putExtra("EVENT_NAME", eventsArray.get(position).getEventTitle());
                callShopInformationDetails.putExtra("EVENT_ADDRESS", shopList.getShop_address());
                // The whole event is passed as a Serializable extra.
                callShopInformationDetails.putExtra("EVENT_JSON", eventsArray.get(position));
                context.startActivity(callShopInformationDetails);

            }


        });

        return view;
    }

    public class ViewHolder {
        TextView tv_events_name;
        TextView tv_event_desc;
        ImageView img_brand_logo;
        TextView tv_event_date;
        RelativeLayout rlEvents;
    }

}
