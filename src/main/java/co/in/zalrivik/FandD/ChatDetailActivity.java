/*
 * Shows the chat between the signed-in account and one shop, using the Firebase Realtime Database.
 * Messages live under a node named by the shop id. A query for this account's messages feeds a
 * child listener, and populateData turns each snapshot into a ChatInfo and shows it in the
 * RecyclerView. Sending stores a new ChatInfo under a push key and, in a transaction, merges the
 * participant ids into chat_users/<shopName>. callSingleEvent keeps the local userIds in step with
 * that stored list, and onDestroy detaches the listener that onCreate adds.
 */
package co.in.zalrivik.FandD;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.in.zalrivik.FandD.Adapter.ChatListAdapter;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.model.ChatInfo;
import co.in.zalrivik.FandD.model.ChatUsers;
import co.in.zalrivik.FandD.model.ListItem;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ChatDetailActivity extends AppCompatActivity {
    DatabaseReference databaseReference;
    /**
     * Database root; each shop's messages are children of root/<shopId>, keyed by push keys.
     */
    DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();
    /**
     * Backing list handed to every adapter that populateData creates.
     */
    private ArrayList<ChatInfo> list_of_chats = new ArrayList<>();
    ChatListAdapter chatListAdapter;
    ImageView buttonSend;
    EditText editTextMessage;

    RecyclerView recyclerViewChatMessages;
    List<ListItem> listItemList = new ArrayList<>();
    HashMap<String, List<ChatInfo>> infoHashMap = new HashMap<>();
    /**
     * The three shop extras come from the launching intent; shopName is also the key of this
     * chat's record under chat_users.
     */
    String shopId;
    String shopName;
    String shopImgURL;
    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    /** This account's messages of the shop and their listener, which onDestroy removes. */
    Query chatQuery;
    ChildEventListener chatListener;

    /**
     * Account ids of the chat participants. Every send adds them, in a transaction, to the list
     * stored at chat_users/<shopName>, and contains checks keep each id in it at most once.
     */
    private ArrayList<String> userIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        shopId = getIntent().getStringExtra("Shop_id");
        shopName = getIntent().getStringExtra("Shop_Name");
        shopImgURL = getIntent().getStringExtra("Shop_Image");
        getSupportActionBar().setTitle(shopName);
        toolbar.setTitleTextColor(Color.WHITE);

        buttonSend = findViewById(R.id.btn_message_send);
        editTextMessage = findViewById(R.id.et_type_message);
        recyclerViewChatMessages = findViewById(R.id.rcv_chat_messages);
        /* RecyclerView Initialization*/
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatDetailActivity.this);
        // Stacking from the end keeps a short list pinned to the bottom, next to the input field.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setSmoothScrollbarEnabled(false);

        // Participant records, one per shop name, each read and written as a ChatUsers value.
        databaseReference = firebaseDatabase.getReference("chat_users");

        // Loads the stored participants before any send; the read is asynchronous, so a send made
        // before it returns uses userIds as it stands.
        callSingleEvent();

        // This fires once for every existing message of this account and then once for each new
        // one; the query asks the server for this account's messages alone, not every customer's
        // of the shop. Both added and changed children go through populateData.
        chatQuery = root.child(shopId).orderByChild("userid").equalTo(SessionHandler.getStringPref("ACCOUNT_ID"));
        chatListener = chatQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Re-reads the participant list on every added message, existing ones included, so
                // opening a chat with 30 messages starts 31 reads, counting the one in onCreate.
                callSingleEvent();
                populateData(dataSnapshot, linearLayoutManager);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                populateData(dataSnapshot, linearLayoutManager);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        editTextMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Schedules a jump to the last message 1000 ms after each touch event on the
                // input.
                recyclerViewChatMessages.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerViewChatMessages.getAdapter() != null) {
                            recyclerViewChatMessages.scrollToPosition(recyclerViewChatMessages.getAdapter().getItemCount() - 1);
                        }
                    }
                }, 1000);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Send details to Firebase
                if (!editTextMessage.getText().toString().isEmpty()) {
                    ChatInfo chatInfo = new ChatInfo();
                    // getCurrentUser() is dereferenced directly, so a signed-in Firebase user is
                    // needed; its uid is used as both the sender and the userid.
                    chatInfo.setFrom_id(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    chatInfo.setTo_id(shopId);
                    chatInfo.setShop_id(shopId);

                    // Whole seconds since the epoch, kept as a string: 1234567 ms becomes 1234 and
                    // is stored as "1234".
                    long time = System.currentTimeMillis() / 1000;
                    chatInfo.setDateTime(String.valueOf(time));
                    chatInfo.setTimeZone(TimeZone.getDefault().getID());
                    chatInfo.setMessage(editTextMessage.getText().toString());
                    // The listener's query compares userid with the ACCOUNT_ID preference, so a
                    // message sent here only shows up on this screen when that preference equals
                    // this Firebase uid.
                    chatInfo.setUserid(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    chatInfo.setName(SessionHandler.getStringPref(Constants.USERNAME));
                    chatInfo.setShopName(shopName);
                    // A missing image URL is stored as an empty string in the participant record.
                    if (shopImgURL == null || shopImgURL.isEmpty())
                        shopImgURL = "";

                    if (!userIds.contains(SessionHandler.getStringPref("ACCOUNT_ID")))
                        userIds.add(SessionHandler.getStringPref("ACCOUNT_ID"));


                    // The transaction reads the participant list as stored now and writes it
                    // back with these ids added, so an id that another device stored since the
                    // last read is kept.
                    final ArrayList<String> ids = new ArrayList<>(userIds);
                    databaseReference.child(shopName).runTransaction(new Transaction.Handler() {
                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            // The database may call doTransaction more than once, first with a
                            // null value when nothing is cached and again when the stored value
                            // changed; each run merges the ids into whatever it is given.
                            ChatUsers stored = currentData.getValue(ChatUsers.class);
                            // No record yet, or one without a userid list, starts from an empty
                            // list, so the first send to a shop creates the record.
                            ArrayList<String> all = stored == null || stored.getUserid() == null ? new ArrayList<String>() : stored.getUserid();
                            for (String id : ids) {
                                if (!all.contains(id))
                                    all.add(id);
                            }
                            // The whole record is rewritten, so its shop fields always take this
                            // screen's values; only the id list is merged.
                            currentData.setValue(new ChatUsers(shopName, shopId, shopName, shopImgURL, all));
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot dataSnapshot) {

                        }
                    });
                    // The message write is issued without waiting for the transaction; push()
                    // makes a new time-ordered unique key, so messages sort in send order under
                    // root/<shopId>.
                    root.child(shopId).child(root.getRef().push().getKey()).setValue(chatInfo);

                    // keepSynced keeps both locations cached and synchronised even while no
                    // listener is attached to them.
                    databaseReference.keepSynced(true);
                    chatQuery.keepSynced(true);
                    // Clears the field right after the writes are issued, not when they complete.
                    emptyMessage();


                }
            }
        });
    }


    /**
     * Reads chat_users/<shopName> once. Only a record with a userid child replaces userIds, which
     * then gets this account appended if absent; with no record, userIds keeps its contents. A
     * failed read is ignored.
     */
    private void callSingleEvent() {
        databaseReference.child(shopName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.hasChild("userid")) {
                    ChatUsers chatUsers = dataSnapshot.getValue(ChatUsers.class);

                    userIds.clear();

                    userIds.addAll(chatUsers.getUserid());

                    if (!userIds.contains(SessionHandler.getStringPref("ACCOUNT_ID")))
                        userIds.add(SessionHandler.getStringPref("ACCOUNT_ID"));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void populateData(DataSnapshot dataSnapshot, LinearLayoutManager linearLayoutManager) {
        Gson gson = new Gson();
        // The snapshot value is a map tree; Gson serialises it to JSON and binds its keys to
        // ChatInfo fields by name.
        JsonElement jsonElement = gson.toJsonTree(dataSnapshot.getValue());
        final ChatInfo chatInfo = gson.fromJson(jsonElement, ChatInfo.class);

        //Check the message belongs to the current user
        if (chatInfo.getUserid().equalsIgnoreCase(SessionHandler.getStringPref("ACCOUNT_ID"))) {
            // Every accepted message builds a new adapter over list_of_chats and re-attaches it
            // together with the layout manager.
            chatListAdapter = new ChatListAdapter();
            chatListAdapter.setData(list_of_chats);
            recyclerViewChatMessages.setAdapter(chatListAdapter);
            recyclerViewChatMessages.setLayoutManager(linearLayoutManager);
            // The message is added 500 ms later, then the list scrolls to the newest item.
            recyclerViewChatMessages.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatListAdapter.addData(chatInfo);
                    recyclerViewChatMessages.scrollToPosition(recyclerViewChatMessages.getAdapter().getItemCount() - 1);
                }
            }, 500);


        }
    }


    private void emptyMessage() {
        editTextMessage.setText("");
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops further callbacks from touching this activity's views after
        // it is gone.
        chatQuery.removeEventListener(chatListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen; the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
