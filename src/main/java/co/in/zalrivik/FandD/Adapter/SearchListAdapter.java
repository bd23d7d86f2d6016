/*
 * Shows search results as cards in a RecyclerView, using the same adapter_nearby_shops layout as
 * the nearby-shops list. Each bind fills in the name, distance, thumbnail and rating. It also
 * attaches a click listener that opens Shop_information_details, passing the shop's coordinates
 * and id as Intent extras. The result list is held by reference and is never replaced.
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
import co.in.zalrivik.FandD.Services.SearchAPI;
import co.in.zalrivik.FandD.Shop_information_details;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder>{

    /**
     * Used both to build the Intent and to start the activity, so it must be a context that can
     * start activities.
     */
    private Context mContext = null;
    private final List<SearchAPI.Datum> nearByShops;

    public SearchListAdapter(Context mContext, List<SearchAPI.Datum> shops) {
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
        // intValue cuts the distance to whole kilometres before rounding, so 3.8 shows "3 KM", not
        // "4 KM". getDistance must be non-null.
        holder.tv_shop_distance.setText(Math.round(Double.valueOf(nearByShops.get(position).getDistance().intValue())) + " KM");
       // The thumbnail path is added to the fixed server prefix. ic_no_image covers both loading
       // and failure.
       Picasso.get().load("https://fnd.example/"+nearByShops.get(position).getShop_thumbimage())
                .placeholder(R.drawable.ic_no_image)
               .error(R.drawable.ic_no_image)
               .into(holder.img_brand_logo);
        // The rating is also cut to a whole number, so 4.6 shows four stars.
        holder.inputRatingBar.setRating(nearByShops.get(position).getUser_rating().intValue());
        // A new listener is created on every bind and captures the position passed in. A tap
        // therefore opens the shop that held that position when the row was last bound.
        holder.cv_nearby_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callShopInformationDetails = new Intent(mContext, Shop_information_details.class);
                // These extras use the keys SHOP_LATITUDE and SHOP_LONGITUDE.
                callShopInformationDetails.putExtra("SHOP_LATITUDE",nearByShops.get(position).getShop_latitude());
                callShopInformationDetails.putExtra("SHOP_LONGITUDE",nearByShops.get(position).getShop_longitude());
                // Extra keys are case-sensitive, so the receiving activity must read this one as
                // lowercase "shop_id", unlike the uppercase coordinate keys.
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
     * Finds the card and its child views once. The ids are those of adapter_nearby_shops, which
     * ShopNearByAdapter also uses.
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
