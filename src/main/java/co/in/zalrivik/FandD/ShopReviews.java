/*
 * Fragment that loads one shop's reviews when its view is created and lists them in a ListView.
 * When the server returns none, it shows a "no reviews" text instead. The shop id and the context
 * are restored from the arguments and the activity in onCreateView, so the constructor's fields do
 * not matter after the fragment is re-created. A progress dialog covers the Retrofit request. It
 * is dismissed after any response and after a failure. addReview lets the host add a newly posted
 * review later. It works whether or not the first load produced an adapter, but it needs
 * onCreateView to have run.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.in.zalrivik.FandD.Adapter.ReviewAdapter;
import co.in.zalrivik.FandD.Services.AllReviewsAPI;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopReviews extends Fragment {

    Context mContext;

    View mReviewView;
    ListView mReviewWidgets;
    TextView inputNoEvents;

    String id;

    CustomProgressDialog mCustomProgressDialog;

    FloatingActionButton fabWriteReview;
    /**
     * Stays null when the device was offline, the request failed, the success flag was not "y", or
     * the shop had no reviews. addReview checks for that case.
     */
    public ReviewAdapter reviewAdapter;

    /**
     * The system re-creates the fragment through this constructor; the shop id comes back from its
     * arguments and the context from its activity.
     */
    public ShopReviews() {
    }

    /**
     * Context and shop id come in through the constructor; the id is also kept in the arguments.
     * The id is the only value sent with the reviews request.
     */
    public ShopReviews(Context context, String shop_id) {
        this.id = shop_id;
        this.mContext = context;
        Bundle arguments = new Bundle();
        arguments.putString("shop_id", shop_id);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = getActivity();
        id = getArguments().getString("shop_id");
        mReviewView = inflater.inflate(R.layout.fragment_review, container, false);

        mReviewWidgets = (ListView) mReviewView.findViewById(R.id.lv_messages);
        fabWriteReview = (FloatingActionButton) mReviewView.findViewById(R.id.fab_write_review);
        inputNoEvents = (TextView) mReviewView.findViewById(R.id.tv_no_events);

        mCustomProgressDialog = new CustomProgressDialog(getActivity());

        // When offline, only a toast is shown. No request is made, and the list and the no-reviews
        // text keep their layout defaults.
        if (Utils.isNetworkAvailable(mContext)) {

            mCustomProgressDialog.showDialog();

            final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            Call<AllReviewsAPI.AllReviewResponse> exampleShopCall = apiService.allReviews(
                    id);

            exampleShopCall.enqueue(new Callback<AllReviewsAPI.AllReviewResponse>() {
                @Override
                public void onResponse(Call<AllReviewsAPI.AllReviewResponse> call, Response<AllReviewsAPI.AllReviewResponse> response) {
                    try {
                        // The success flag must equal "y" exactly, in lower case. Any other value
                        // leaves both views untouched.
                        if (response.body().getSuccess().equals("y")) {

                            if (response.body().getData().getAllreview().size() > 0) {

                                // The adapter is built from the server's review list, so later
                                // additions go to that list.
                                reviewAdapter = new ReviewAdapter(response.body().getData().getAllreview(), mContext);
                                mReviewWidgets.setAdapter(reviewAdapter);

                                Utils.getListViewSize(mReviewWidgets);

                            } else {
                                inputNoEvents.setVisibility(View.VISIBLE);
                                mReviewWidgets.setVisibility(View.GONE);
                            }
                        }
                    }catch(NullPointerException mNullPointer){
                        Toast.makeText(mContext, "Try again...", Toast.LENGTH_SHORT).show();
                    }
                    mCustomProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<AllReviewsAPI.AllReviewResponse> call, Throwable t) {
                    // The failure message is only logged, under ShopDetail's simple name. The
                    // screen shows nothing beyond the closed dialog.
                    Log.i(ShopDetail.class.getSimpleName(), String.valueOf(t.getMessage()));
                    mCustomProgressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        return mReviewView;
    }

    /**
     * Appends a review that the server has just accepted. The list is shown in place of the "no
     * reviews" text and sized again for its rows.
     */
    public void addReview(RatingBar ratingbar, EditText edt_review, String shop_id) {
        // Creating an empty adapter here means the first review can be added even after an empty
        // or failed load.
        if (reviewAdapter == null) {
            reviewAdapter = new ReviewAdapter(new ArrayList<AllReviewsAPI.Allreview>(), mContext);
            mReviewWidgets.setAdapter(reviewAdapter);
        }
        reviewAdapter.updateData(ratingbar, edt_review, shop_id);
        inputNoEvents.setVisibility(View.GONE);
        mReviewWidgets.setVisibility(View.VISIBLE);
        Utils.getListViewSize(mReviewWidgets);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("OnResume", "called");
    }
}
