/*
 * Fills a ListView with a shop's promotions, reusing the shop-event row layout. Each row shows a
 * title, a description and a circular image, and the date view is hidden. The list, context and
 * shop id are fixed at construction. Each row's views are held in a ViewHolder stored as the
 * view's tag.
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
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {

    List<ShopDetailsAPI.Shop_promotion> shop_promotions;
    LayoutInflater mInflater;
    Context context;
    /**
     * Shop id passed in by the caller and kept with the adapter.
     */
    String shop_id="";

    public PromotionAdapter(Context context, List<ShopDetailsAPI.Shop_promotion> shop_promotions,String shop_id) {
        this.context = context;
        this.shop_promotions = shop_promotions;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.shop_id=shop_id;
    }

    @Override
    public int getCount() {
        return shop_promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return shop_promotions.get(position);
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

            // Uses the same row layout as the events list, so the holder fields and view ids carry
            // event names.
            view = mInflater.inflate(R.layout.adapter_shop_events, null);
            holder = new ViewHolder();
            holder.tv_events_name = (TextView) view.findViewById(R.id.tv_event_name);
            holder.tv_event_desc = (TextView) view.findViewById(R.id.tv_event_desc);
            holder.tv_event_date = (TextView) view.findViewById(R.id.tv_event_date);
            holder.img_brand_logo = view.findViewById(R.id.img_brand_logo);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A blank description hides the description view.
        if (!shop_promotions.get(position).getPromotion_description().isEmpty()) {
            holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        } else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }

        holder.tv_events_name.setText(shop_promotions.get(position).getPromotion_title());
        holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        // Promotions show no date, so this view is hidden on every row.
        holder.tv_event_date.setVisibility(View.GONE);
        // An image URL containing "no_image.jpg" is loaded as is, and any other value is treated
        // as a relative path appended to the fixed host. Both paths use CircleTransform and the
        // ic_no_image drawable for loading and failure.
        if(shop_promotions.get(position).getImage_url().contains("no_image.jpg"))
        {
            Picasso.get().load(shop_promotions.get(position).getImage_url())
                    .error(R.drawable.ic_no_image).placeholder(R.drawable.ic_no_image).transform(new CircleTransform()).into(holder.img_brand_logo);

        }
        else
        { Picasso.get().load("https://app-host.example/" + shop_promotions.get(position).getImage_url())
                .error(R.drawable.ic_no_image).placeholder(R.drawable.ic_no_image).transform(new CircleTransform()).into(holder.img_brand_logo);
        }



        return view;
    }

    public class ViewHolder {
        TextView tv_events_name;
        TextView tv_event_desc;
        ImageView img_brand_logo;
        TextView tv_event_date;
    }
}
