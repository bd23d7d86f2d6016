/*
 * Shows the shop images in a dialog, one swipeable page per image. The list given to the
 * constructor is read directly by an anonymous pager adapter. Its size sets the page count, and
 * each page loads the image at its position through Picasso. The no-image drawable shows while the
 * image loads and again if loading fails. Pages are inflated when the pager asks for them and
 * removed when it lets them go.
 */
package co.in.zalrivik.FandD.Adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ShopDetailsAPI;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Gallery dialog opened from the image strip of Shop_information_details: one page per shop
 * image.
 */
public class AchGalleryDialog extends DialogFragment {

    /**
     * The adapter reads this list by reference on every call, and getCount and instantiateItem
     * both index it, so it must not be null.
     */
    private final List<ShopDetailsAPI.Shop_image> shop_images;

    public AchGalleryDialog(List<ShopDetailsAPI.Shop_image> shop_images) {
        this.shop_images = shop_images;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gallery, container, false);
        ViewPager viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shop_images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key that instantiateItem returns for a page is the page view itself, so a
                // plain identity test is the match the pager needs.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_gallery, container, false);
                ImageView imageView = page.findViewById(R.id.img_picture_slide);
                Picasso.get().load(shop_images.get(position).getImage_url())
                        .placeholder(R.drawable.ic_no_image)
                        .error(R.drawable.ic_no_image)
                        .into(imageView);
                // The page must be added to the container here; the pager only shows views that
                // the adapter attached itself.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned as the key for this
                // position.
                container.removeView((View) object);
            }
        });
        return view;
    }
}
