package co.in.zalrivik.FandD.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Fragment.StoresFragment;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Drives the stores list in StoresFragment. Each row shows a shop's name, distance, review count,
 * address, image, save state and rating, and every tap is passed back to the fragment. The list
 * must be supplied through setData before the RecyclerView first asks for items. addData appends
 * later batches and announces only the new range. The fragment must be set with setStoresFragment
 * before any row is tapped, because every click handler calls it directly. The adapter does no
 * navigation itself; the fragment decides what each action does.
 */
public class StoresListAdapter extends RecyclerView.Adapter<StoresListAdapter.ViewHolder> {

    /**
     * Read both by binding and by the click handlers, which index it with the holder's adapter
     * position at the time of the tap.
     */
    public List<ShopNearByAPI.Shop> shops;
    /**
     * Null until setStoresFragment is called.
     */
    private StoresFragment storesFragment;

    public void setStoresFragment(StoresFragment storesFragment) {
        this.storesFragment = storesFragment;
    }

    @NonNull
    @Override
    public StoresListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_fragment_store,viewGroup,false);
        StoresListAdapter.ViewHolder viewHolder= new StoresListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StoresListAdapter.ViewHolder viewHolder, int i) {
        viewHolder.textViewShopName.setText(shops.get(i).getShop_name());
        // The distance is printed with its own toString, so 1.25 reads "1.25 Km" without rounding,
        // unlike the nearby-shop cards.
        viewHolder.textViewDistance.setText(shops.get(i).getShop_distance().toString()+" Km");
        viewHolder.textViewReviews.setText(shops.get(i).getShop_reviews_count()+" Reviews");
        viewHolder.textViewAddress.setText(shops.get(i).getShop_address());
        // Shops without images load the local no_imge drawable through Picasso, so both cases use
        // the same loading path.
        if (shops.get(i).getShop_images().size()>0) {
            Picasso.get().load(shops.get(i).getShop_images().get(0).getImage_url())
                    .placeholder(R.drawable.no_imge)
                    .into(viewHolder.imageViewStoreImage);
        }else{
            Picasso.get().load(R.drawable.no_imge)
                    .placeholder(R.drawable.no_imge)
                    .into(viewHolder.imageViewStoreImage);
        }
        // Only "Y", in any letter case, counts as saved; "N" or any other value shows "Save".
        // getUs_fav must be non-null.
        if(shops.get(i).getUs_fav().equalsIgnoreCase("Y")){
            viewHolder.textViewSaveStatus.setText("Saved");
        }else{
            viewHolder.textViewSaveStatus.setText("Save");
        }
        // A rating whose string form is exactly "0" is shown as 1 with one star. Any other value
        // is shown as given, so 3.5 gives "3.5" and three and a half stars.
        if(shops.get(i).getRating().toString().equalsIgnoreCase("0")) {
            viewHolder.textViewRating.setText("1");
            viewHolder.ratingBarStars.setRating(1f);
        }else {
            viewHolder.textViewRating.setText(shops.get(i).getRating().toString());
            viewHolder.ratingBarStars.setRating(shops.get(i).getRating().floatValue());
        }
    }

    @Override
    public int getItemCount()
    {
        return shops.size();
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must notify it or
     * set the data before attachment. addData later changes this same list, so the list must be
     * mutable.
     */
    public void setData(List<ShopNearByAPI.Shop> shops) {
        this.shops = shops;
    }

    /**
     * Appends to the current list, which must already be set and accept addAll. The whole range
     * is announced: adding 5 shops to 10 notifies positions 10 to 14.
     */
    public void addData(List<ShopNearByAPI.Shop> shops) {
        this.shops.addAll(shops);
        notifyItemRangeInserted(this.shops.size() - shops.size(), shops.size());
    }

    /**
     * Attaches listeners to the whole row and to four option panels once, when the holder is
     * created. Because holders are reused, the handlers read the position when tapped instead of
     * capturing it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewShopName, textViewRating, textViewReviews, textViewDistance,textViewAddress;
        ImageView imageViewStoreImage;
        LinearLayout llCall;
        LinearLayout llSave;
        LinearLayout llWebsite;
        LinearLayout llChat;
        TextView textViewSaveStatus;
        RatingBar ratingBarStars;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewShopName=itemView.findViewById(R.id.shop_name);
            imageViewStoreImage=itemView.findViewById(R.id.iv_food_image);
            textViewRating=itemView.findViewById(R.id.tv_rating);
            ratingBarStars=itemView.findViewById(R.id.rb_stars);
            textViewReviews=itemView.findViewById(R.id.tv_review_counts);
            textViewDistance=itemView.findViewById(R.id.tv_distance_kms);
            textViewAddress=itemView.findViewById(R.id.tv_shop_address);
            llCall=itemView.findViewById(R.id.ll_call);
            llSave=itemView.findViewById(R.id.ll_save);
            llWebsite=itemView.findViewById(R.id.ll_website);
            llChat=itemView.findViewById(R.id.ll_chat);
            textViewSaveStatus=itemView.findViewById(R.id.tv_save_status);


            // A tap on the row itself passes the current position and shop to onItemClick.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    storesFragment.onItemClick(getAdapterPosition(),shops.get(getAdapterPosition()));
                }
            });

            // Each option panel calls onOptionsItemClick with a fixed action string: "call",
            // "save", "link" or "chat". It also passes the shop, the position and the row view, so
            // the fragment can act on that exact row.
            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storesFragment.onOptionsItemClick("call", shops.get(getAdapterPosition()),getAdapterPosition(),itemView);
                }
            });

            llSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    storesFragment.onOptionsItemClick("save", shops.get(getAdapterPosition()),getAdapterPosition(),itemView);
                }
            });

            llWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storesFragment.onOptionsItemClick("link", shops.get(getAdapterPosition()),getAdapterPosition(),itemView);
                }
            });

            llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storesFragment.onOptionsItemClick("chat", shops.get(getAdapterPosition()),getAdapterPosition(),itemView);
                }
            });
        }
    }
}
