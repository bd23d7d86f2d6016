/*
 * Shows chat messages in a RecyclerView as two row types chosen by sender. Messages whose sender
 * id matches the stored account id get the right-hand layout, and all others get the left-hand
 * one. getItemViewType makes that choice, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills in the message text and a formatted timestamp. The list must
 * be supplied through setData before the view asks for its count, and addData grows it one message
 * at a time.
 */
package co.in.zalrivik.FandD.Adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.model.ChatInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the same list object passed to setData, not a copy, so addData also changes the
     * caller's list. It stays null until setData runs, and getItemCount, getItemViewType and
     * binding all read it.
     */
    private ArrayList<ChatInfo> list_of_chats;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // The numbers match getItemViewType: 0 is another sender's message on the left, and 1 is
        // the signed-in account's own message on the right.
        switch (viewtype) {
            case 0:
                View leftView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_chat_left, viewGroup, false);
                return new ChatDataAdapterHolder(leftView, list_of_chats);
            case 1:
                View rightview = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adapter_chat_right, viewGroup, false);
                return new ChatRightDataAdapterHolder(rightview, list_of_chats);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is worked out again here so the cast below matches the holder that
        // onCreateViewHolder built for the same type.
        if (getItemViewType(position) == 1) {
            ChatRightDataAdapterHolder chatRightDataAdapterHolder = (ChatRightDataAdapterHolder) viewHolder;
            chatRightDataAdapterHolder.rightText.setText(list_of_chats.get(position).getMessage());

            try {
                final Date localTime = new Date();
                // The stored time is read as whole seconds and scaled to milliseconds, so
                // "1700000000" becomes 1700000000000. A value that is not numeric throws here, and
                // the catch below leaves the date view's current text in place.
                localTime.setTime(Long.valueOf(list_of_chats.get(position).getDateTime()) * 1000);
                // HH is the 24-hour hour, so the "a" marker is added next to a 24-hour value. The
                // device's default time zone turns the instant into local time.
                @SuppressLint("SimpleDateFormat") final DateFormat converter = new SimpleDateFormat("dd/MMM/yyyy HH:mm a");
                converter.setTimeZone(TimeZone.getDefault());

                chatRightDataAdapterHolder.textViewDateTime.setText(converter.format(localTime));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ChatDataAdapterHolder chatDataAdapterHolder = (ChatDataAdapterHolder) viewHolder;
            chatDataAdapterHolder.leftText.setText(list_of_chats.get(position).getMessage());

            try {
                final Date localTime = new Date();
                localTime.setTime(Long.valueOf(list_of_chats.get(position).getDateTime()) * 1000);
                @SuppressLint("SimpleDateFormat") final DateFormat converter = new SimpleDateFormat("dd/MMM/yyyy HH:mm a");
                converter.setTimeZone(TimeZone.getDefault());
                chatDataAdapterHolder.textViewDateTime.setText(converter.format(localTime));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list_of_chats.size();
    }

    public void setData(ArrayList<ChatInfo> chatInfo) {
        this.list_of_chats = chatInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // The sender id is compared with the session's ACCOUNT_ID preference without regard to
        // case. Any match selects the right-hand type.
        if (list_of_chats.get(position).getFrom_id().equalsIgnoreCase(SessionHandler.getStringPref("ACCOUNT_ID"))) {
            return 1;
        } else {
            return 0;
        }
    }

    public void addData(ChatInfo chatInfo) {
        list_of_chats.add(chatInfo);
        // Only the new last position is announced. For example, a list of 4 grows to 5 and
        // position 4 is inserted.
        notifyItemInserted(list_of_chats.size() - 1);
    }

    class ChatDataAdapterHolder extends RecyclerView.ViewHolder {

        /**
         * Both row layouts use the id tv_datetime for the timestamp, so the two holders look it up
         * the same way.
         */
        TextView leftText, textViewDateTime;

        ChatDataAdapterHolder(@NonNull View itemView, final List<ChatInfo> allChatData) {
            super(itemView);
            leftText = itemView.findViewById(R.id.tv_chat_left);
            textViewDateTime = itemView.findViewById(R.id.tv_datetime);
        }
    }

    class ChatRightDataAdapterHolder extends RecyclerView.ViewHolder {

        TextView rightText, textViewDateTime;

        ChatRightDataAdapterHolder(@NonNull View itemView, final List<ChatInfo> allChatData) {
            super(itemView);
            rightText = itemView.findViewById(R.id.tv_chat_right);
            textViewDateTime = itemView.findViewById(R.id.tv_datetime);
        }
    }
}
