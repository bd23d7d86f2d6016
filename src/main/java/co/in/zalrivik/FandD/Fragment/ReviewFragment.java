/*
 * Shows the reviews of the user whose id is stored under Constants.USERID as a list. onCreateView
 * inflates the layout and, only if a network is available, starts an asynchronous API request for
 * those reviews. The Retrofit callback then either fills the ListView through UserReviewAdapter
 * or, when the review list is empty, hides the list and shows the no-reviews text. Without a
 * network only a toast appears, and the views stay as the layout defines them.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.UserReviewAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewFragment extends Fragment {

    Context mContext;
    View mReviewView;
    ListView mReviewWidgets;
    FloatingActionButton fabWriteReview;
    TextView inputNoEvents;

    CustomProgressDialog mCustomProgressDialog;

    /**
     * The system re-creates the fragment with this constructor. The list needs no context of its
     * own: it uses getActivity().
     */
    public ReviewFragment() {
    }

    public ReviewFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReviewView = inflater.inflate(R.layout.fragment_review, container, false);
        mReviewWidgets = (ListView) mReviewView.findViewById(R.id.lv_messages);
        fabWriteReview = (FloatingActionButton) mReviewView.findViewById(R.id.fab_write_review);
        inputNoEvents = (TextView) mReviewView.findViewById(R.id.tv_no_events);

        mCustomProgressDialog = new CustomProgressDialog(getActivity());

        /**
         * User review in the app review tab
         **/

        if (Utils.isNetworkAvailable(getActivity())) {

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callback on the main thread, so the callback can change views directly.
            Call<UserReviewAPI.UserReviewResponse> exampleShopCall = apiService.getUserReview(SessionHandler.getStringPref(Constants.USERID));
            exampleShopCall.enqueue(new Callback<UserReviewAPI.UserReviewResponse>() {

                //retrofit
                @Override
                public void onResponse(Call<UserReviewAPI.UserReviewResponse> call, Response<UserReviewAPI.UserReviewResponse> response) {
                    try {
                        if (response.body() != null) {
                            // Only a success flag of exactly "y" (case-sensitive) changes
                            // anything; any other value leaves the list and the empty text in
                            // their layout state.
                            if (response.body().getSuccess().equals("y")) {
                                if (response.body().getData().getReview().size() > 0) {

                                    mReviewWidgets.setVisibility(View.VISIBLE);
                                    // The adapter keeps the response's review list itself and
                                    // takes its inflater from the activity.
                                    mReviewWidgets.setAdapter(new UserReviewAdapter(response.body().getData().getReview(), getActivity()));
                                    // This runs after setAdapter, so the list already has its rows
                                    // when Utils.getListViewSize receives it.
                                    Utils.getListViewSize(mReviewWidgets);

                                } else {
                                    mReviewWidgets.setVisibility(View.GONE);
                                    inputNoEvents.setVisibility(View.VISIBLE);
                                }


                            }
                        }
                    } catch (NullPointerException npe) {
                        // A null anywhere in the chain (body data, review list or success flag)
                        // lands here: the trace is printed and the screen is left unchanged.
                        npe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserReviewAPI.UserReviewResponse> call, Throwable t) {
                    // String.valueOf turns a null failure message into the text "null" instead of
                    // passing null to Log.
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });

        } else {
            // The request is never sent in this branch, so the list keeps its layout state and
            // nothing retries later.
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        return mReviewView;
    }


    /**
     * User review adapter
     */
    private class UserReviewAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        List<UserReviewAPI.Review> review;
        Context mContext;

        /**
         * Rows are built from the given list directly, so they show whatever that list holds when
         * each row is drawn.
         */
        public UserReviewAdapter(List<UserReviewAPI.Review> review, Context activity) {
            this.mContext = activity;
            this.review = review;
            mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return review.size();
        }

        @Override
        public UserReviewAPI.Review getItem(int position) {
            return review.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, so it is not stable if the list changes order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are always inflated fresh; convertView is not reused
            View view = null;

            if (view == null) {
                holder = new ViewHolder();
                // A null parent means the row's root layout parameters from the XML are not
                // resolved against the ListView.
                view = mInflater.inflate(R.layout.row_for_review, null);

                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
                holder.ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
                holder.img_brand_logo = (ImageView) view.findViewById(R.id.img_brand_logo);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The comment text is hidden only when the comment is empty; no VISIBLE reset is
            // needed because this row view is newly made.
            if (review.get(position).getComment().isEmpty()){
                holder.tv_comment.setVisibility(View.GONE);
            } else {
                holder.tv_comment.setText(review.get(position).getComment());
            }

            holder.tv_name.setText(review.get(position).getShop());
            // Float.valueOf converts the review's rating into the float that RatingBar.setRating
            // takes.
            holder.ratingbar.setRating(Float.valueOf(review.get(position).getRating()));

            // An empty image URL loads the local no_imge drawable instead. In both cases
            // ic_fnd_logo shows while loading, and the result passes through CircleTransform.
            if (review.get(position).getShop_image().isEmpty()) {
                Picasso.get().load(R.drawable.no_imge)
                        .placeholder(R.drawable.ic_fnd_logo).transform(new CircleTransform())
                        .into(holder.img_brand_logo);
            } else {
                Picasso.get().load(review.get(position).getShop_image())
                        .placeholder(R.drawable.ic_fnd_logo).transform(new CircleTransform())
                        .into(holder.img_brand_logo);
            }

            return view;
        }

        /**
         * Holds the row's four views so they are looked up once per inflated row and stored in the
         * view's tag.
         */
        public class ViewHolder {
            TextView tv_name, tv_comment;
            ImageView img_brand_logo;
            RatingBar ratingbar;
        }
    }
}
