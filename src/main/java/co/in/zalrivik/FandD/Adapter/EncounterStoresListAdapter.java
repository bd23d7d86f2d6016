/*
 * Binds nearby-shop records to cards in a RecyclerView. Each card shows the name, the distance in
 * km, the review count, the address, the first image, the save state and the star rating.
 * Listeners are attached once per holder in its constructor. They look up the shop by the holder's
 * current adapter position at tap time, so a recycled card always acts on the shop it now shows.
 * setData supplies the list without notifying the view, and addData appends to that same list and
 * announces the new range.
 */
package co.in.zalrivik.FandD.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.EncounterShopsActivity;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopNearByAPI;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Card list of nearby shops. Row and option taps are forwarded to the EncounterShopsActivity given
 * through setEncounterShopsActivity, which must be set before any tap.
 */
public class EncounterStoresListAdapter
        extends RecyclerView.Adapter<EncounterStoresListAdapter.ViewHolder> {

    private EncounterShopsActivity encounterShopsActivity;

    /**
     * Public and shared by reference with the list given to setData. The click listeners read it
     * at tap time, not at bind time.
     */
    public List<ShopNearByAPI.Shop> shops;

    public void setEncounterShopsActivity(EncounterShopsActivity encounterShopsActivity) {
        this.encounterShopsActivity = encounterShopsActivity;
    }

    @Override
    public EncounterStoresListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_fragment_store, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EncounterStoresListAdapter.ViewHolder viewHolder, final int i) {

        viewHolder.textViewShopName.setText(shops.get(i).getShop_name());
        // The distance object's own string form is shown with " Km" added, for example "2.5 Km"
        // for a value of 2.5.
        viewHolder.textViewDistance.setText(shops.get(i).getShop_distance().toString() + " Km");

        viewHolder.textViewReviews.setText(shops.get(i).getShop_reviews_count() + " Reviews");
        viewHolder.textViewAddress.setText(shops.get(i).getShop_address());

        // Only the first image of a shop is shown. With no images, the placeholder drawable itself
        // is loaded, so the card never keeps an image from a recycled row.
        if (shops.get(i).getShop_images().size() > 0) {
            Picasso.get().load(shops.get(i).getShop_images().get(0).getImage_url()).placeholder(R.drawable.no_imge).into(viewHolder.imageViewStoreImage);
        } else {
            Picasso.get().load(R.drawable.no_imge).placeholder(R.drawable.no_imge).into(viewHolder.imageViewStoreImage);
        }

        // The saved flag "Y", in any case, shows "Saved". Every other value, including an empty
        // one, shows "Save".
        if (shops.get(i).getUs_fav().equalsIgnoreCase("Y")) {
            viewHolder.textViewSaveStatus.setText("Saved");
        } else {
            viewHolder.textViewSaveStatus.setText("Save");
        }

        // A zero rating is shown as one star
        if (shops.get(i).getRating().toString().equalsIgnoreCase("0")) {
            viewHolder.textViewRating.setText("1");
            viewHolder.ratingBarStars.setRating(1f);
        } else {
            // In this branch the text and the stars both show the same rating value, for example
            // "3.5" and three and a half stars.
            viewHolder.textViewRating.setText(shops.get(i).getRating().toString());
            viewHolder.ratingBarStars.setRating(shops.get(i).getRating().floatValue());
        }

    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    /**
     * Replaces the list reference without any change notification.
     */
    public void setData(List<ShopNearByAPI.Shop> shops) {
        this.shops = shops;
    }

    public void addData(List<ShopNearByAPI.Shop> shops) {
        // Appends to the list stored by setData, so setData must have run first.
        this.shops.addAll(shops);
        // The whole range is announced. For example, appending 3 shops to 10 reports positions 10
        // to 12.
        notifyItemRangeInserted(this.shops.size() - shops.size(), shops.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewShopName;
        TextView textViewRating;
        RatingBar ratingBarStars;
        TextView textViewReviews;
        TextView textViewDistance;
        TextView textViewAddress;
        ImageView imageViewStoreImage;

        LinearLayout llCall;
        LinearLayout llSave;
        LinearLayout llWebsite;
        LinearLayout llChat;

        TextView textViewSaveStatus;

        /**
         * Looks up every view once, so binding only sets values. It then wires the card and its
         * four option rows to the activity.
         */
        public ViewHolder(View view) {
            super(view);
            textViewShopName = view.findViewById(R.id.shop_name);
            imageViewStoreImage = view.findViewById(R.id.iv_food_image);
            textViewRating = view.findViewById(R.id.tv_rating);
            ratingBarStars = view.findViewById(R.id.rb_stars);
            textViewReviews = view.findViewById(R.id.tv_review_counts);
            textViewDistance = view.findViewById(R.id.tv_distance_kms);
            textViewAddress = view.findViewById(R.id.tv_shop_address);


            llCall = view.findViewById(R.id.ll_call);
            llSave = view.findViewById(R.id.ll_save);
            llWebsite = view.findViewById(R.id.ll_website);
            llChat = view.findViewById(R.id.ll_chat);

            textViewSaveStatus = view.findViewById(R.id.tv_save_status);

            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the card itself passes the position and the shop it holds.
                            encounterShopsActivity.onItemClick(
                                    getAdapterPosition(),
                                    shops.get(getAdapterPosition())
                            );
                        }
                    }
            );

            llCall.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each option row sends its own action key ("call", "save", "link" or
                            // "chat") with the shop, its position and the whole card view.
                            encounterShopsActivity.onOptionsItemClick(
                                    "call",
                                    shops.get(getAdapterPosition()),
                                    getAdapterPosition(),
                                    itemView
                            );
                        }
                    }
            );

            llSave.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encounterShopsActivity.onOptionsItemClick(
                                    "save",
                                    shops.get(getAdapterPosition()),
                                    getAdapterPosition(),
                                    itemView
                            );
                        }
                    }
            );

            llWebsite.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encounterShopsActivity.onOptionsItemClick(
                                    "link",
                                    shops.get(getAdapterPosition()),
                                    getAdapterPosition(),
                                    itemView
                            );
                        }
                    }
            );

            llChat.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            encounterShopsActivity.onOptionsItemClick(
                                    "chat",
                                    shops.get(getAdapterPosition()),
                                    getAdapterPosition(),
                                    itemView
                            );
                        }
                    }
            );


        }
    }
}
