/*
 * Supplies review rows to a list widget through BaseAdapter. getCount, getItem and getView all
 * index into one review list, which is held by reference. updateData builds a review from the
 * input widgets and the logged-in user's session values, appends it, and calls
 * notifyDataSetChanged so the new row appears at the end. Each row shows a name, an optional
 * comment, a star rating and an avatar.
 */
package co.in.zalrivik.FandD.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.AllReviewsAPI;
import co.in.zalrivik.FandD.Shop_information_details;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ReviewAdapter extends BaseAdapter {


    /**
     * Taken from the system service in the constructor, so the context must be non-null when the
     * adapter is built.
     */
    private LayoutInflater mInflater;
    private Shop_information_details shop_information_details;
    private List<AllReviewsAPI.Allreview> reviewsArray;
    private Context context;
    public ReviewAdapter(List<AllReviewsAPI.Allreview> reviewsArray,Context context)
    {
        this.context = context;
        this.reviewsArray = reviewsArray;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return reviewsArray.size();
    }

    /**
     * The review exists only in the local list. The rating is stored as the string form of the
     * bar's float, so 4.5 becomes "4.5", which getView later parses back with Float.valueOf. The
     * empty image string sends the row to the placeholder branch.
     */
    public void updateData(RatingBar ratingbar, EditText edt_review,String shop_id) {
        AllReviewsAPI.Allreview allreview =new AllReviewsAPI.Allreview();
        allreview.setUser_id(SessionHandler.getStringPref(Constants.USERID));
        allreview.setComment(edt_review.getText().toString());
        allreview.setImage("");
        allreview.setName(SessionHandler.getStringPref(Constants.USERNAME));
        allreview.setRating(String.valueOf(ratingbar.getRating()));
        // The backing list must accept add, because a fixed-size list throws here.
        reviewsArray.add(allreview);
        notifyDataSetChanged();
    }

    public void setShop_information_details(Shop_information_details shop_information_details) {
        this.shop_information_details = shop_information_details;
    }

    @Override
    public Object getItem(int position) {
        return reviewsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        ViewHolder holder = null;
        View v = null;
        if (v == null) {
            v = mInflater.inflate(R.layout.row_for_review, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            holder.tv_comment = (TextView) v.findViewById(R.id.tv_comment);
            holder.ratingbar = (RatingBar) v.findViewById(R.id.ratingbar);
            holder.img_brand_logo = (ImageView) v.findViewById(R.id.img_brand_logo);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.tv_name.setText(reviewsArray.get(position).getName());
        // The comment must be non-null. An empty comment hides its text view.
        if (reviewsArray.get(position).getComment().isEmpty()){
            holder.tv_comment.setVisibility(View.GONE);
        }
        else {
            holder.tv_comment.setText(reviewsArray.get(position).getComment());
        }
        // The rating string must parse as a float: "3.0" gives three stars, while a non-numeric
        // string throws NumberFormatException.
        holder.ratingbar.setRating(Float.valueOf(reviewsArray.get(position).getRating()));
        // An empty image string sets the local ic_no_image drawable directly and skips the network
        // load.
        if (reviewsArray.get(position).getImage().isEmpty())
        {
            holder.img_brand_logo.setImageResource(R.drawable.ic_no_image);

        }
        else {
            Picasso.get()
                    .load(reviewsArray.get(position).getImage())
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .transform(new CircleTransform())
                    .into(holder.img_brand_logo);
        }
        return v;
    }

    /**
     * Stored in the row view's tag and holds that row's child views.
     */
    public class ViewHolder {
        TextView tv_name,tv_comment;
        RatingBar ratingbar;
        ImageView img_brand_logo;

    }
}
