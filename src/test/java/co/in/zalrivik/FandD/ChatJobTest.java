package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.model.ChatInfo;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 20: chat with a shop, through the database and sign-in stand-ins. */
public class ChatJobTest extends JobTest {

    @Before
    public void freshState() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().signOut();
    }

    /** Signs the seed user in through Login, its account made in the sign-in stand-in as Register makes it. */
    private static void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("asha@example.com", "secret1");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5101);
        here.setLongitude(-0.1200);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps chat on the first shop row of the Stores tab. */
    private static Intent chatFromStores(HomeActivity home) {
        RecyclerView stores = home.findViewById(R.id.rcv_stores_list);
        waitFor(() -> stores.getChildCount() > 0);
        stores.getChildAt(0).findViewById(R.id.ll_chat).performClick();
        return nextStarted();
    }

    private static ChatDetailActivity open(Intent intent) {
        assertEquals(ChatDetailActivity.class.getName(), intent.getComponent().getClassName());
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_type_message)).setText(text);
        chat.findViewById(R.id.btn_message_send).performClick();
        settle();
    }

    /** Lets the chat screen's 500 ms delayed additions run and lays the list out. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The text of each message row, from top to bottom, with its side: "R:" own, "L:" others. */
    private static String shown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.rcv_chat_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView right = list.getChildAt(i).findViewById(R.id.tv_chat_right);
            TextView left = list.getChildAt(i).findViewById(R.id.tv_chat_left);
            rows.append(right != null ? "R:" + right.getText() : "L:" + left.getText()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void sendTwoMessagesThenReopenTheRoomFromTheChatTab() {
        signIn();
        HomeActivity home = home();
        ChatDetailActivity chat = open(chatFromStores(home));
        assertEquals("Strand Breakfast Club", chat.getSupportActionBar().getTitle());
        send(chat, "Table for two?");
        send(chat, "At nine, please");
        assertEquals("R:Table for two? R:At nine, please", shown(chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_type_message)).getText().toString());

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView rooms = home.findViewById(R.id.rcv_chat);
        waitFor(() -> rooms.getChildCount() > 0);
        assertEquals(1, rooms.getChildCount());
        View room = rooms.getChildAt(0);
        assertEquals("Strand Breakfast Club", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        room.performClick();
        assertEquals("R:Table for two? R:At nine, please", shown(open(nextStarted())));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn();
        ChatDetailActivity chat = open(chatFromStores(home()));
        send(chat, "");
        assertEquals("", shown(chat));
        Object[] stored = {"unread"};
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        assertNull(stored[0]);
    }

    @Test
    public void theShopsReplyShowsOnTheOtherSide() {
        signIn();
        ChatDetailActivity chat = open(chatFromStores(home()));
        send(chat, "Are you open on Sunday?");
        String me = SessionHandler.getStringPref(Constants.ACCOUNT_ID);
        ChatInfo reply = new ChatInfo();
        reply.setFrom_id("1");
        reply.setTo_id(me);
        reply.setShop_id("1");
        reply.setDateTime(String.valueOf(System.currentTimeMillis() / 1000));
        reply.setMessage("Yes, from ten");
        reply.setUserid(me);
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        root.child("1").child(root.push().getKey()).setValue(reply);
        settle();
        assertEquals("R:Are you open on Sunday? L:Yes, from ten", shown(chat));
    }

    @Test
    public void aGuestIsSentToLoginAndHasNoRooms() {
        HomeActivity home = home();
        assertEquals(Login.class.getName(), chatFromStores(home).getComponent().getClassName());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View chatTab = home.findViewById(R.id.ll_chat_fragment);
        assertEquals(View.VISIBLE, chatTab.findViewById(R.id.tv_no_data_found).getVisibility());
    }
}
