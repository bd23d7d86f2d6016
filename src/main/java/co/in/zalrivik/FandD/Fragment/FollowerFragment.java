/*
 * Shows, in a grid, the shops returned by the followers request for the stored user and location,
 * and opens a shop's detail screen when one is tapped. onCreateView inflates the layout and, only
 * when the network is available, enqueues the request with the parameters from
 * sendValueWithRetrofit. The callback then either fills the grid with a UserFavAdapter or shows
 * the empty-state text. The adapter holds the shop list it is given and binds each cell through a
 * ViewHolder kept in the cell's tag.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.FollowerAPI;
import co.in.zalrivik.FandD.ShopDetail;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowerFragment extends Fragment {

    /**
     * Root view returned by onCreateView; the request callback later writes to the grid and text
     * inside it.
     */
    View mMessageView;
    GridView mMessageWidget;
    TextView inputNoEvents;

    public FollowerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mMessageView = inflater.inflate(R.layout.fragment_fav, container,
                false);

        mMessageWidget = mMessageView.findViewById(R.id.gv_fav);
        inputNoEvents = mMessageView.findViewById(R.id.tv_no_events);

        // Without a connection nothing is requested and no notice is shown, so the grid and
        // empty-state text keep the visibility set in the layout.
        if (Utils.isNetworkAvailable(getActivity())) {
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            // The call runs asynchronously: onCreateView returns the view at once, and the
            // callback fills it after the request finishes.
            Call<FollowerAPI.FollowersResponse> classificationCall = apiService.getFollowers(sendValueWithRetrofit());
            classificationCall.enqueue(new Callback<FollowerAPI.FollowersResponse>() {
                @Override
                public void onResponse(Call<FollowerAPI.FollowersResponse> call, Response<FollowerAPI.FollowersResponse> response) {
                    try {
                        // Any meta other than 200, or no body, shows the empty-state text. A null
                        // data or shop list throws NullPointerException, which is only printed and
                        // leaves the views unchanged.
                        if (response.body() != null && response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                            mMessageWidget.setVisibility(View.VISIBLE);
                            mMessageWidget.setAdapter(new UserFavAdapter(getActivity(), response.body().getData().getShop()));
                        } else {
                            inputNoEvents.setText("No Followers Available");
                            mMessageWidget.setVisibility(View.GONE);
                            inputNoEvents.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<FollowerAPI.FollowersResponse> call, Throwable t) {
                    // A failed request is only logged, so the views stay as inflated.
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });

        }
        return mMessageView;

    }

    /**
     * Builds the request map from stored preferences: the user id under the USERID key, and the
     * 'latitude' and 'longitude' strings. Values are passed exactly as read, so an empty stored
     * value is sent as an empty string.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> params = new HashMap<>();

        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));

        return params;
    }

    /**
     * Backs the grid with the shop list from the response. The reference is stored as given, so
     * getCount and getView read the list held by the response body.
     */
    private class UserFavAdapter extends BaseAdapter {
        Context mContext;

        LayoutInflater mInflater;

        List<FollowerAPI.Shop> shops;

        public UserFavAdapter(Context mContext, List<FollowerAPI.Shop> shops) {
            super();
            this.mContext = mContext;
            this.shops = shops;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return shops.size();
        }

        @Override
        public FollowerAPI.Shop getItem(int position) {
            return shops.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;

            // A null convertView means no recycled cell is offered, so a new cell is inflated and
            // its views are cached in a ViewHolder tag. A recycled cell reuses its holder, and
            // every field is bound again below.
            if (convertView == null) {

                mHolder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.adapter_fav,
                        null);

                mHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_image);
                mHolder.mtext = (TextView) convertView
                        .findViewById(R.id.tv_label);

                convertView.setTag(mHolder);

            } else {

                mHolder = (ViewHolder) convertView.getTag();

            }
            // Only the first image of each shop is shown. No image entry, or an empty URL, falls
            // back to the local no-image drawable.
            if (shops.get(position).getShop_images().isEmpty() || shops.get(position).getShop_images().get(0).getImage_url().isEmpty()) {
                mHolder.mImage.setImageResource(R.drawable.no_imge);
            } else {
                Picasso.get().load(shops.get(position).getShop_images().get(0).getImage_url()).placeholder(R.drawable.ic_fnd_logo).transform(new CircleTransform()).into(mHolder.mImage);
            }
            mHolder.mtext.setText(shops.get(position).getShop_name());

            // Each bind sets a new listener, which replaces the one left on a recycled cell. A tap
            // therefore opens ShopDetail for the shop now at this position, with its id and
            // coordinates as extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShopDetail.class);
                    intent.putExtra("shop_id", shops.get(position).getShop_id());
                    intent.putExtra("latitude", shops.get(position).getShop_latitude());
                    intent.putExtra("longitude", shops.get(position).getShop_longitude());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Caches the cell's image and label so that recycled cells skip findViewById.
         */
        class ViewHolder {
            public ImageView mImage;
            public TextView mtext;
        }
    }
}
