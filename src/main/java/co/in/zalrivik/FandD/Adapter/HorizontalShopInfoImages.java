/*
 * Shows a shop's images in a horizontal RecyclerView. Tapping any image hands the full image list
 * back to the hosting Shop_information_details screen. The list and context are fixed at
 * construction.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;
import co.in.zalrivik.FandD.Shop_information_details;

import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalShopInfoImages extends RecyclerView.Adapter<HorizontalShopInfoImages.MyViewHolder> {
    private final List<ShopDetailsAPI.Shop_image> shop_images;
    private final Context mContext;
    private AchGalleryDialog achGalleryDialog;
    private Shop_information_details shop_information_details;

    public HorizontalShopInfoImages(Context mContext, List<ShopDetailsAPI.Shop_image> shop_images) {
        this.mContext = mContext;
        this.shop_images = shop_images;
        // The context must be a Shop_information_details instance, or this cast throws
        // ClassCastException.
        shop_information_details = (Shop_information_details) mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_images, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Image URLs are loaded as given, and the same drawable serves as the placeholder and the
        // error image.
        Picasso.get().load(shop_images.get(position).getImage_url()).placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image).into(holder.shopImages);
        holder.shopImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is passed rather than the tapped position, so the receiver gets
                // every image.
                shop_information_details.onItemClick(shop_images);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shop_images.size();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        final ImageView shopImages;

        MyViewHolder(View view) {
            super(view);
            shopImages = view.findViewById(R.id.AS_iv_shop_images);

        }
    }
}
