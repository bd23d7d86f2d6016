/*
 * Shows the logged-in user's favourite shops in a grid. When the network is up, onCreateView sends
 * one request with the user id and the stored coordinates. A success reply fills the grid through
 * UserFavAdapter, and any other reply hides the grid and shows the no-events text. The inner
 * adapter draws each shop as a round image with its name, and a tap opens ShopDetail with the
 * shop's id and coordinates. Offline no request is sent, and the list is fetched again only when
 * the view is created again.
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
import co.in.zalrivik.FandD.Services.FavouriteAPI;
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

public class FavouriteFragment extends Fragment {
    View mMessageView;
    TextView inputNoEvents;
    GridView mMessageWidget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        // The parent supplies layout parameters, and attachToRoot is false because the fragment
        // manager attaches the view itself.
        mMessageView = inflater.inflate(R.layout.fragment_fav, parent, false);
        mMessageWidget = mMessageView.findViewById(R.id.gv_fav);
        inputNoEvents = mMessageView.findViewById(R.id.tv_no_events);
        // Offline, nothing is requested and both views keep the visibility given by the layout
        // XML.
        if (Utils.isNetworkAvailable(getActivity())) {
            final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final Call<FavouriteAPI.FavouriteResponse> classificationCall = apiService.getFavouriteDetails(sendValueWithRetrofit());
            classificationCall.enqueue(new Callback<FavouriteAPI.FavouriteResponse>() {
                @Override
                public void onResponse(Call<FavouriteAPI.FavouriteResponse> call, Response<FavouriteAPI.FavouriteResponse> response) {
                    try {
                        // Success means meta equals the Integer 200. Any other value, or no body,
                        // shows the no-events text.
                        if (response.body() != null && response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                            mMessageWidget.setVisibility(View.VISIBLE);
                            // The adapter gets the reply's shop list itself, built with the
                            // hosting activity as its context.
                            mMessageWidget.setAdapter(new UserFavAdapter(getActivity(), response.body().getData().getShops()));
                        } else {
                            mMessageWidget.setVisibility(View.GONE);
                            inputNoEvents.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException npe) {
                        // A NullPointerException while handling the reply, such as from a missing
                        // meta, is printed, and the grid is left as inflated.
                        npe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<FavouriteAPI.FavouriteResponse> call, Throwable t) {
                    // Log error here since request failed
                    Log.i("TAG", String.valueOf(t.getMessage()));
                }
            });
        }
        return mMessageView;
    }

    /**
     * Builds the query map from the session: the stored user id, which is sent as is even when
     * empty, and the saved latitude and longitude strings.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        params.put(Constants.PARAMS_LATITUDE, SessionHandler.getStringPref("latitude"));
        params.put(Constants.PARAMS_LONGITUDE, SessionHandler.getStringPref("longitude"));
        return params;
    }

    /**
     * An inner, non-static class, so its click handler can call the fragment's startActivity.
     */
    private class UserFavAdapter extends BaseAdapter {
        List<FavouriteAPI.Shop> shops;
        Context mContext;
        LayoutInflater mInflater;

        public UserFavAdapter(Context mContext, List<FavouriteAPI.Shop> shops) {
            this.mContext = mContext;
            this.shops = shops;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The count is the size of the list passed in, so that list must not be null.
            return shops.size();
        }

        @Override
        public FavouriteAPI.Shop getItem(int position) {
            return shops.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // On the first inflation the view's children are found once and kept in a ViewHolder
            // tag. Recycled views take the holder back from the tag.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.adapter_fav, null);
                mHolder.mImage = convertView.findViewById(R.id.iv_image);
                mHolder.mtext = convertView.findViewById(R.id.tv_label);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // A shop with no image entry, or an empty first URL, shows the no-image drawable
            // instead of loading through Picasso.
            if (shops.get(position).getShop_images().isEmpty() || shops.get(position).getShop_images().get(0).getImage_url().isEmpty()) {
                mHolder.mImage.setImageResource(R.drawable.no_imge);
            } else {
                // Picasso shows the logo while loading and crops the result to a circle. Loading
                // into a recycled ImageView replaces any earlier request for that view.
                Picasso.get()
                        .load(shops.get(position).getShop_images().get(0).getImage_url())
                        .placeholder(R.drawable.ic_fnd_logo).transform(new CircleTransform())
                        .into(mHolder.mImage);
            }
            mHolder.mtext.setText(shops.get(position).getShop_name());
            // A new listener is set on each bind and captures this position, so a recycled view
            // opens the shop it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            ShopDetail.class);
                    // ShopDetail gets the shop id and that shop's latitude and longitude under
                    // these keys.
                    intent.putExtra("shop_id",
                            shops.get(position).getShop_id());
                    intent.putExtra("latitude",
                            shops.get(position).getShop_latitude());
                    intent.putExtra("longitude",
                            shops.get(position).getShop_longitude());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView mImage;
            TextView mtext;
        }
    }
}
