/*
 * Lists the messages for the stored user and opens a dialog with the full message when a row is
 * tapped. onCreateView inflates the layout and calls MessageAPICall, which enqueues the request
 * only when the network is available and a user id is stored. The callback then either sets a
 * MessageListAdapter or shows the empty-state view. The adapter binds each row's subject,
 * description and image through a ViewHolder kept in the row's tag. Each row's click listener
 * builds the overview dialog from the same message. With no network there is neither a request nor
 * a notice; a missing user id shows a toast.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.MessageAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.CustomProgressDialog;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends Fragment {

    ListView mMessageWidget;
    MessageListAdapter mMessageListAdapter;
    CustomProgressDialog mCustomProgressDialog;
    TextView inputNoEvents;
    View mMessageView;

    public MessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mMessageView = inflater.inflate(R.layout.fragment_message, container,
                false);

        mMessageWidget = mMessageView.findViewById(R.id.lv_messages);
        inputNoEvents = mMessageView.findViewById(R.id.tv_no_events);
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        // The request starts each time the view is created, so recreating the view fetches the
        // list again.
        MessageAPICall();

        return mMessageView;

    }

    /**
     * Requests the message list and hands the result to the callback, which swaps between the list
     * and the empty-state view. Without a connection the method returns without doing anything.
     */
    private void MessageAPICall() {
        if (Utils.isNetworkAvailable(getActivity())) {
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            // An empty stored user id skips the request and only shows a toast, so the list and
            // the empty-state view keep their inflated visibility.
            if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {

                // The user id is the only parameter sent; there is no paging, so the adapter
                // receives one complete list.
                Call<MessageAPI.MessageListResponse> exampleShopCall = apiService.getMessage(SessionHandler.getStringPref(Constants.USERID));
                exampleShopCall.enqueue(new Callback<MessageAPI.MessageListResponse>() {
                    @Override
                    public void onResponse(Call<MessageAPI.MessageListResponse> call, Response<MessageAPI.MessageListResponse> response) {
                        try {
                            // Any meta other than 200, or no body, hides the list and shows the
                            // empty-state view. A null data or message list throws
                            // NullPointerException, which is only printed, so the views stay as
                            // inflated.
                            if (response.body() != null && response.body().getMeta().equals(Constants.SUCCESS_CODE)) {
                                mMessageWidget.setVisibility(View.VISIBLE);
                                mMessageWidget.setAdapter(new MessageListAdapter(getActivity(), response.body().getData().getMessages()));
                            } else {
                                mMessageWidget.setVisibility(View.GONE);
                                inputNoEvents.setVisibility(View.VISIBLE);
                            }
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageAPI.MessageListResponse> call, Throwable t) {
                        // Failures are only logged; the list and the empty-state view are left
                        // untouched.
                        Log.i("TAG", String.valueOf(t.getMessage()));
                    }
                });
            } else {
                Toast.makeText(getActivity(), "User_Id is missing", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adapts the message list from the response to the ListView. The list reference is stored as
     * given and is read again on every bind and click.
     */
    private class MessageListAdapter extends BaseAdapter {
        Context mContext;

        LayoutInflater mInflater;

        List<MessageAPI.Message> messages;

        public MessageListAdapter(Context mContext, List<MessageAPI.Message> messages) {
            super();
            this.mContext = mContext;
            this.messages = messages;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public MessageAPI.Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;

            // A null convertView inflates a new row and caches its views in a ViewHolder tag; a
            // recycled row reuses the holder.
            if (convertView == null) {

                mHolder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.adapter_message,
                        null);
                mHolder.mImage = (ImageView) convertView.findViewById(R.id.iv_image);
                mHolder.mLabel1 = (TextView) convertView
                        .findViewById(R.id.tv_label1);
                mHolder.mLabel2 = (TextView) convertView
                        .findViewById(R.id.tv_label2);
                mHolder.mLabel3 = (TextView) convertView
                        .findViewById(R.id.tv_label3);

                convertView.setTag(mHolder);

            } else {

                mHolder = (ViewHolder) convertView.getTag();

            }
            // Subject and description are set on every bind, so a recycled row never keeps another
            // message's text.
            mHolder.mLabel1.setText(messages.get(position).getSubject());
            mHolder.mLabel2.setText(messages.get(position).getDescription());
            // An empty image string shows the local no-image drawable. Otherwise Picasso loads the
            // URL into the row with no placeholder or transform, unlike the dialog below, which
            // adds both.
            if (messages.get(position).getImage_().isEmpty()) {
                mHolder.mImage.setImageResource(R.drawable.no_imge);
            } else {
                Picasso.get().load(messages.get(position).getImage_()).into(mHolder.mImage);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog from dialog_message_overview. Because
                    // setCancelable(false) disables back presses and outside taps, only the Done
                    // button dismisses it.
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                    final View view = mInflater.inflate(R.layout.dialog_message_overview, null);
                    mBuilder.setView(view);
                    mBuilder.setCancelable(false);
                    final AlertDialog mAlertDialog = mBuilder.create();
                    mAlertDialog.show();

                    // The views are looked up on the inflated view held in the final local. They
                    // are filled from the message at the position captured for this row.
                    ImageView mImageView = view.findViewById(R.id.iv_images);
                    TextView tvaddress = view.findViewById(R.id.tv_text_address);
                    TextView tvdesc = view.findViewById(R.id.tv_text_desc);
                    Button done = view.findViewById(R.id.done);

                    tvaddress.setText(messages.get(position).getSubject());
                    tvdesc.setText(messages.get(position).getDescription());
                    if (messages.get(position).getImage_().isEmpty()) {
                        mImageView.setImageResource(R.drawable.no_imge);
                    } else {
                        Picasso.get().load(messages.get(position).getImage_()).placeholder(R.drawable.ic_fnd_logo).transform(new CircleTransform()).into(mImageView);
                    }
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    });
                }
            });
            return convertView;
        }

        /**
         * Caches the row's image and labels so that recycled rows skip findViewById.
         */
        class ViewHolder {
            public ImageView mImage;
            public TextView mLabel1;
            public TextView mLabel2;
            public TextView mLabel3;
        }
    }

}
