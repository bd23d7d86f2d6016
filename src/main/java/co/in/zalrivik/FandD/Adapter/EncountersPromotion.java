/*
 * Feeds a ListView with shop promotions and reuses the event row layout and holder fields. Each
 * row shows the promotion title and description and a rounded logo that Picasso loads. The date
 * view is always hidden because promotions carry no date. The image path is always appended to the
 * server's base address, with no special case for a missing image, and the no-image drawable shows
 * while loading and on error. Items are read by position, and the id is the position itself.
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

public class EncountersPromotion extends BaseAdapter {

    Context context;
    List<EncounterAPI.Shop_promotion> shop_promotions;
    LayoutInflater mInflater;

    public EncountersPromotion(Context context, LayoutInflater inflater, List<EncounterAPI.Shop_promotion> shop_promotions) {
        this.context = context;
        this.shop_promotions = shop_promotions;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        return shop_promotions.size();
    }

    @Override
    public Object getItem(int i) {
        return shop_promotions.get(i);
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
            // Uses the events layout, so promotion title and description go into the views named
            // for events.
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

        // An empty description hides that view. Because each row is freshly inflated, the next row
        // starts visible again.
        if (!shop_promotions.get(position).getPromotion_description().isEmpty()) {
            holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        } else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }

        holder.tv_events_name.setText(shop_promotions.get(position).getPromotion_title());
        holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        // The layout's date field has no counterpart in a promotion, so it is removed from the
        // row.
        holder.tv_event_date.setVisibility(View.GONE);

        Picasso.get()
                .load("https://api.shop.example/" + shop_promotions.get(position).getImage_url())
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .transform(new CircleTransform())
                .into(holder.img_brand_logo);

        return view;
    }

    public class ViewHolder {
        TextView tv_events_name, tv_event_desc, tv_event_date;
        ImageView img_brand_logo;
    }
}
