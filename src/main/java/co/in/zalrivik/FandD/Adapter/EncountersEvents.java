/*
 * Feeds a ListView with shop events. Each row shows the event's title, description and date, and a
 * brand logo that Picasso loads and rounds with CircleTransform. getItem returns the event at a
 * position, and getItemId is simply the position. An empty description hides its view. The image
 * path is used as given when it names the no-image file, and otherwise it is appended to the
 * server's base address.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.EncounterAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EncountersEvents extends BaseAdapter {

    Context context;
    List<EncounterAPI.Shop_event> eventsArray;
    LayoutInflater mInflater;

    public EncountersEvents(Context context, LayoutInflater inflater, List<EncounterAPI.Shop_event> eventsArray) {
        this.context = context;
        this.eventsArray = eventsArray;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        return eventsArray.size();
    }

    @Override
    public Object getItem(int i) {
        return eventsArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled views are not reused; a fresh row is inflated every time
        View view = null;

        if (view == null) {
            // Inflating without a parent gives a standalone row. Because every row is new, the
            // holder tag is set but never read back.
            view = mInflater.inflate(R.layout.adapter_shop_events, null);

            holder = new ViewHolder();

            holder.tv_events_name =  view.findViewById(R.id.tv_event_name);
            holder.tv_event_desc =  view.findViewById(R.id.tv_event_desc);
            holder.tv_event_date =  view.findViewById(R.id.tv_event_date);
            holder.img_brand_logo = view.findViewById(R.id.img_brand_logo);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rows with an empty description hide that view. Since rows are never reused, its
        // visibility never needs to be restored.
        if (!eventsArray.get(position).getEvent_description().isEmpty()) {
            holder.tv_event_desc.setText(eventsArray.get(position).getEvent_description());
        } else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }

        holder.tv_events_name.setText(eventsArray.get(position).getEvent_title());
        holder.tv_event_desc.setText(eventsArray.get(position).getEvent_description());
        holder.tv_event_date.setText(eventsArray.get(position).getEvent_date());

        // Paths that contain "no_image.jpg" are loaded unchanged. Every other path is treated as
        // relative and prefixed with the server address. The same placeholder covers loading and
        // errors.
        if(eventsArray.get(position).getImage_url().contains("no_image.jpg")){
            Picasso.get()
                    .load(eventsArray.get(position).getImage_url())
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(holder.img_brand_logo);
        } else {
            Picasso.get()
                    .load("https://api.shop.example/" + eventsArray.get(position).getImage_url())
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(holder.img_brand_logo);
        }

        return view;
    }

    public class ViewHolder {
        TextView tv_events_name, tv_event_desc, tv_event_date;
        ImageView img_brand_logo;
    }
}
