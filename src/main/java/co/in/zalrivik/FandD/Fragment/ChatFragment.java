/*
 * Shows the chat rooms that the signed-in account belongs to, read live from the Firebase Realtime
 * Database node "chat_users". onCreateView goes on only when the session holds a user id. It then
 * clears the shared room list and calls chatDatas, which attaches a child listener. Each added or
 * changed child goes through populateChatUsers, which converts it to ChatUsers and keeps it if its
 * user ids contain the stored account id, then rebuilds the adapter over list_of_rooms. A pull to
 * refresh repeats the clear-and-listen step, a tap on a row opens ChatDetailActivity, and
 * onDestroyView detaches the listener.
 */
package co.in.zalrivik.FandD.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.in.zalrivik.FandD.Adapter.UserInfoListAdapter;
import co.in.zalrivik.FandD.ChatDetailActivity;
import co.in.zalrivik.FandD.R;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.model.ChatUsers;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ChatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by every listener callback and handed to each new adapter. It is cleared before each
     * listen, so the replayed onChildAdded calls rebuild it instead of appending copies of rooms
     * already shown.
     */
    private ArrayList<ChatUsers> list_of_rooms = new ArrayList<>();
    RecyclerView recyclerViewUser;
    LinearLayoutManager linearLayoutManager;
    TextView textViewNoDataFound;
    UserInfoListAdapter userInfoListAdapter;
    LinearLayout linearLayoutParent;
    /**
     * Kept beside mListener so that the same listener can be removed later. mListener is null
     * before the first listen and after onDestroyView.
     */
    DatabaseReference mReference;
    ChildEventListener mListener;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters from the container are not applied to the root
        // view.
        View chatRootView = inflater.inflate(R.layout.fragment_chat, null);
        recyclerViewUser = chatRootView.findViewById(R.id.rcv_chat);
        textViewNoDataFound = chatRootView.findViewById(R.id.tv_no_data_found);
        linearLayoutParent = chatRootView.findViewById(R.id.ll_chat_fragment);
        swipeRefreshLayout = chatRootView.findViewById(R.id.swipe_container);
        // An empty USERID takes the else branch: the no-data text is shown and no listener is
        // attached.
        if (!SessionHandler.getStringPref(Constants.USERID).isEmpty()) {
            recyclerViewUser.setVisibility(View.VISIBLE);
            textViewNoDataFound.setVisibility(View.GONE);
            swipeRefreshLayout.setOnRefreshListener(this);
            // Configure the refreshing colors
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            // The first load runs on a later pass of the main thread's queue, after onCreateView
            // has returned the view.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // here we call our method.
                    list_of_rooms.clear();
                    chatDatas();
                }
            });
        } else {
            recyclerViewUser.setVisibility(View.GONE);
            textViewNoDataFound.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
        return chatRootView;
    }

    /**
     * Firebase calls onChildAdded once for every existing child and later for each new one. Each
     * call here drops the listener that the previous one attached to "chat_users", so every change
     * is heard once.
     */
    private void chatDatas() {
        if (mListener != null) {
            mReference.removeEventListener(mListener);
        }
        mReference = FirebaseDatabase.getInstance().getReference("chat_users");
        mListener = mReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // The spinner is turned on here and turned off at the start of populateChatUsers,
                // so it shows only briefly for each child.
                swipeRefreshLayout.setRefreshing(true);
                populateChatUsers(dataSnapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                swipeRefreshLayout.setRefreshing(true);
                // The changed room's earlier row goes, so that the room is listed once.
                ChatUsers changed = dataSnapshot.getValue(ChatUsers.class);
                // Walks backwards so that removing index i does not shift rows still to be
                // checked. Rooms match by shop name. Example: [A, B, A] with A changed: i=2
                // removes, i=1 keeps B, i=0 removes, leaving [B], and then the new A is appended.
                for (int i = list_of_rooms.size() - 1; i >= 0; i--) {
                    if (list_of_rooms.get(i).getShopname().equals(changed.getShopname())) {
                        list_of_rooms.remove(i);
                    }
                }
                populateChatUsers(dataSnapshot);
            }

            // Removed and moved children change nothing here, so a deleted room stays listed until
            // a refresh clears the list.
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a cancelled listen only the spinner stops, and the list keeps what it already
                // has.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void populateChatUsers(DataSnapshot dataSnapshot) {
        swipeRefreshLayout.setRefreshing(false);
        // The Firebase value is turned into a Gson JSON tree and bound to ChatUsers, so its fields
        // are filled by Gson's name matching.
        ChatUsers chatUsers = (new Gson()).fromJson(new Gson().toJsonTree(dataSnapshot.getValue()), ChatUsers.class);
        // This looks for this account in the room's list of user ids. Rooms that fail it are not
        // added, but the adapter is still rebuilt below.
        if (chatUsers.getUserid().contains(SessionHandler.getStringPref("ACCOUNT_ID"))) {
            list_of_rooms.add(chatUsers);
        }
        // A new adapter and layout manager are made on every child event. With n rooms on the
        // first load, the view is rebuilt n times, each time over the whole shared list.
        userInfoListAdapter = new UserInfoListAdapter();
        userInfoListAdapter.setFragment(this);
        userInfoListAdapter.setData(list_of_rooms);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewUser.setLayoutManager(linearLayoutManager);
        recyclerViewUser.setHasFixedSize(true);
        recyclerViewUser.setAdapter(userInfoListAdapter);
    }

    /**
     * Called with the adapter's list. The size check only rules out an empty list, so
     * adapterPosition must be a valid index into it.
     */
    public void onItemClick(int adapterPosition, ArrayList<ChatUsers> list_of_rooms) {
        if (list_of_rooms.size() > 0) {
            Intent callChatActivity = new Intent(getActivity(), ChatDetailActivity.class);
            callChatActivity.putExtra("Shop_id", list_of_rooms.get(adapterPosition).getShopid());
            callChatActivity.putExtra("Shop_Name", list_of_rooms.get(adapterPosition).getShopname());
            callChatActivity.putExtra("Shop_Image", list_of_rooms.get(adapterPosition).getShopImgURL());
            startActivity(callChatActivity);
        }
    }

    @Override
    public void onRefresh() {
        list_of_rooms.clear();
        chatDatas();
        // With no rooms no child event comes to stop the spinner that the pull started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener writes to this view's widgets, so it goes with them; onCreateView adds it
        // again.
        if (mListener != null) {
            mReference.removeEventListener(mListener);
            // Nulling it makes the next chatDatas skip removal, because mReference no longer holds
            // this listener.
            mListener = null;
        }
    }
}
