/*
 * Shows a list of shop promotions in a RecyclerView, one row per promotion, using the
 * adapter_shop_events layout. The RecyclerView creates row holders with onCreateViewHolder and
 * then calls onBindViewHolder for each position. Each bind fills in the title and description and
 * loads a circular image with Picasso. The list given to the constructor is read directly, so
 * changes to it appear only after the caller notifies the adapter.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PromotionRecyclerListAdapter extends RecyclerView.Adapter<PromotionRecyclerListAdapter.ViewHolder>{

    /**
     * Kept by reference. getItemCount reports its size, and every bind reads from it by position.
     */
    List<ShopDetailsAPI.Shop_promotion> shop_promotions;
    Context mContext;
    String shop_id;
    public PromotionRecyclerListAdapter(Context mContext , List<ShopDetailsAPI.Shop_promotion> shop_promotions, String shop_id) {
        this.mContext=mContext;
        this.shop_promotions=shop_promotions;
        this.shop_id=shop_id;
    }

    @NonNull
    @Override
    public PromotionRecyclerListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_shop_events,viewGroup,false);
        PromotionRecyclerListAdapter.ViewHolder viewHolder=new PromotionRecyclerListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionRecyclerListAdapter.ViewHolder holder, int position) {

        // Visibility is set again on every bind because holders are reused: a row that hid an
        // empty description must show it again for a promotion that has one. The description must
        // be non-null.
        if (!shop_promotions.get(position).getPromotion_description().isEmpty()){
            holder.tv_event_desc.setVisibility(View.VISIBLE);
            holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        }
        else {
            holder.tv_event_desc.setVisibility(View.GONE);
        }
        holder.tv_events_name.setText(shop_promotions.get(position).getPromotion_title());
        holder.tv_event_desc.setText(shop_promotions.get(position).getPromotion_description());
        // The shared layout has a date field that promotions do not fill, so it is always hidden.
        holder.tv_event_date.setVisibility(View.GONE);
        // URLs containing no_image.jpg are loaded as they are. Any other URL is treated as a
        // relative path and gets the server prefix first.
        if (shop_promotions.get(position).getImage_url().contains("no_image.jpg")){
            // ic_no_image is shown while loading and on failure, and CircleTransform is applied to
            // the loaded bitmap.
            Picasso.get()
                    .load(shop_promotions.get(position).getImage_url())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(holder.img_brand_logo);

        }
        else {
            Picasso.get()
                    .load("https://fnd.example/"+shop_promotions.get(position).getImage_url())
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(holder.img_brand_logo);
        }

    }

    @Override
    public int getItemCount() {
        return shop_promotions.size();
    }
    /**
     * Looks up the row's views once per inflated layout so that binds avoid repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_events_name,tv_event_desc,tv_event_date;
        ImageView img_brand_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_events_name=itemView.findViewById(R.id.tv_event_name);
            tv_event_desc=itemView.findViewById(R.id.tv_event_desc);
            tv_event_date=itemView.findViewById(R.id.tv_event_date);
            img_brand_logo=itemView.findViewById(R.id.img_brand_logo);
        }
    }

}
