/*
 * Binds offer records into RecyclerView rows showing a shop name, distance, address, discount and
 * image, and forwards row and action taps to an OffersFragment. setData and setOffersFragment must
 * be called before rows are bound or tapped. addData then appends later pages and announces only
 * the inserted range. Each ViewHolder attaches its listeners once at creation and looks up the
 * current position when tapped, so recycled rows send the record they now show.
 */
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

import co.in.zalrivik.FandD.Fragment.OffersFragment;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.model.DAOOffers;

import com.bumptech.glide.Glide;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.ViewHolder> {

    /**
     * Null until setData is called; getItemCount, onBindViewHolder and addData all read it.
     */
    private List<DAOOffers.Shop> shops;
    private OffersFragment offersFragment;


    @NonNull
    @Override
    public OfferListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_fragment_offers,
                        viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferListAdapter.ViewHolder viewHolder, int i) {

        viewHolder.textViewShopName.setText(shops.get(i).getOffer_shop_name());
        // Distance shows as its toString plus " Km", so 1.2 becomes "1.2 Km".
        viewHolder.textViewDistance.setText(shops.get(i).getOffer_distance().toString() + " Km");
        viewHolder.textViewAddress.setText(shops.get(i).getOffer_address());
        // The discount gets a "%" suffix, so 15 shows as "15%".
        viewHolder.textViewOfferPercentage.setText(shops.get(i).getOffer_discount()+"%");
        // Glide is tied to the image view's context. The relative image path is appended to the
        // fixed host, and no_imge covers both loading and failure.
        Glide.with(viewHolder.imageViewStoreImage.getContext())
                .load("https://app-host.example/" + shops.get(i).getOffer_image())
                .placeholder(R.drawable.no_imge)
                .error(R.drawable.no_imge)
                .into(viewHolder.imageViewStoreImage);

    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void setData(List<DAOOffers.Shop> newShops) {
        // Keeps the caller's list by reference without notifying RecyclerView; addData later grows
        // this same object.
        this.shops = newShops;

    }

    public void addData (List<DAOOffers.Shop> newShops)
    {
        this.shops.addAll(newShops);
        // The start index is the new size minus the added count. With 20 rows and 10 new ones, the
        // size becomes 30 and rows 20 to 29 are announced.
        notifyItemRangeInserted(this.shops.size()-newShops.size(), newShops.size());
    }

    public void setOffersFragment(OffersFragment offersFragment) {
        this.offersFragment = offersFragment;
    }

    /**
     * Callback shape in which the position and the item share the type T.
     */
    public interface ListItem<T> {
        void onItemClick(T position, T item);
    }

    /**
     * Declared as an inner class so its listeners can reach the adapter's shops and
     * offersFragment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewShopName;
        ImageView imageViewStoreImage;
        TextView textViewRating;
        RatingBar ratingBarStars;
        TextView textViewReviews;
        TextView textViewDistance;
        TextView textViewAddress;

        LinearLayout llCall;
        LinearLayout llSave;
        LinearLayout llWebsite;
        LinearLayout llChat;
        TextView textViewSaveStatus;
        TextView textViewOfferPercentage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewShopName = itemView.findViewById(R.id.shop_name);
            imageViewStoreImage = itemView.findViewById(R.id.iv_food_image);
            textViewRating = itemView.findViewById(R.id.tv_rating);
            ratingBarStars = itemView.findViewById(R.id.rb_stars);
            textViewReviews = itemView.findViewById(R.id.tv_review_counts);
            textViewDistance = itemView.findViewById(R.id.tv_distance_kms);
            textViewAddress = itemView.findViewById(R.id.tv_shop_address);
            llCall = itemView.findViewById(R.id.ll_call);
            llSave = itemView.findViewById(R.id.ll_save);
            llWebsite = itemView.findViewById(R.id.ll_website);
            llChat = itemView.findViewById(R.id.ll_chat);
            textViewSaveStatus = itemView.findViewById(R.id.tv_save_status);
            textViewOfferPercentage = itemView.findViewById(R.id.tv_offers_percentage);

            // A tap anywhere on the row sends the current position and its record to the fragment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    offersFragment.onItemClick(getAdapterPosition(), shops.get(getAdapterPosition()));
                }
            });

            // Action buttons send fixed keys ("call", "save", "link" and "chat") with the record,
            // position and row view, and the fragment decides what each key does.
            llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    offersFragment.onOptionsItemClick("call", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    offersFragment.onOptionsItemClick("save", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    offersFragment.onOptionsItemClick("link", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    offersFragment.onOptionsItemClick("chat", shops.get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
        }
    }
}
