/*
 * Lists nearby shops as cards in a RecyclerView, using the adapter_nearby_shops layout. Binding
 * fills in the name, the rounded distance, the rating and the shop's first image. Tapping a card
 * starts Shop_information_details with the shop's latitude, longitude and id as extras. The shop
 * list is held by reference from construction.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;
import co.in.zalrivik.FandD.Shop_information_details;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopNearByAdapter extends RecyclerView.Adapter<ShopNearByAdapter.MyViewHolder>{

    private final List<ShopNearByAPI.Shop> nearByShops;
    private Context mContext = null;

    public ShopNearByAdapter(Context mContext, List<ShopNearByAPI.Shop> shops) {
        this.mContext = mContext;
        this.nearByShops = shops;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nearby_shops, parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_shop_name.setText(nearByShops.get(position).getShop_name());
        // The distance is turned into a double and rounded to the nearest whole kilometre, so 2.5
        // shows as "3 KM".
        holder.tv_shop_distance.setText(Math.round(Double.valueOf(nearByShops.get(position).getShop_distance())) + " KM");
        // The rating is converted to a float through its string form, so 4.5 gives four and a half
        // stars. It must be non-null.
        holder.inputRatingBar.setRating(Float.valueOf(nearByShops.get(position).getRating().toString()));
        // Only the first image is shown. Each shop needs at least one image, because get(0) on an
        // empty list throws.
        Picasso.get().load(nearByShops.get(position).getShop_images().get(0).getImage_url())
                .placeholder(R.drawable.ic_no_image)
                .error(R.drawable.ic_no_image)
                .into(holder.img_brand_logo);

        // A new listener is created on every bind and captures the bound position. The Intent is
        // built only at tap time, reading the list as it is then.
        holder.cv_nearby_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callShopInformationDetails = new Intent(mContext, Shop_information_details.class);
                callShopInformationDetails.putExtra("SHOP_LATITUDE",nearByShops.get(position).getShop_latitude());
                callShopInformationDetails.putExtra("SHOP_LONGITUDE",nearByShops.get(position).getShop_longitude());
                callShopInformationDetails.putExtra("shop_id",nearByShops.get(position).getShop_id());
                mContext.startActivity(callShopInformationDetails);
            }
        });
    }

    @Override
    public int getItemCount() {
        return nearByShops.size();
    }

    /**
     * Holds the card and its child views, found once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tv_shop_name;
        TextView tv_shop_distance;
        ImageView img_brand_logo;
        RatingBar inputRatingBar;
        CardView cv_nearby_shops;
        MyViewHolder(View itemView) {
            super(itemView);
            cv_nearby_shops = (CardView) itemView.findViewById(R.id.cv_nearbyshops);
            tv_shop_name = (TextView) itemView.findViewById(R.id.ANS_shop_name);
            tv_shop_distance = (TextView) itemView.findViewById(R.id.ANS_shop_distance);
            img_brand_logo = (ImageView) itemView.findViewById(R.id.ANS_shop_image);
            inputRatingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);

        }
    }
}
