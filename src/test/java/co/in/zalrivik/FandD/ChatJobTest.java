/*
 * Drives the chat flow under Robolectric: it signs in through Login, builds the home screen with a
 * granted fine-location permission and a fixed GPS fix, taps a shop row's chat button and builds
 * ChatDetailActivity from the intent that tap started. Messages are typed and sent, the main
 * looper is advanced past the screen's delayed additions, and the rows are read back as one
 * "R:"/"L:" string. Some tests write straight into the database to act as the shop or as another
 * customer. nextStarted hands out started intents in order, so each tap that starts a screen is
 * read before the next tap, or a later read would get the wrong intent.
 */
package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import co.in.zalrivik.FandD.Fragment.ChatFragment;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.model.ChatInfo;
import co.in.zalrivik.FandD.model.ChatUsers;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Chat with a shop, through the database and sign-in stand-ins. */
public class ChatJobTest extends JobTest {

    @Before
    public void freshState() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    /** Logs in through the Login screen, which opens the home screen. */
    private static void signIn(Login login, String mail, String password) {
        type(login, R.id.edt_email, mail);
        type(login, R.id.edt_password, password);
        // The tap sends the login request; nextStarted then polls the looper for up to ten seconds
        // until an activity is started.
        login.findViewById(R.id.tv_login).performClick();
        // Checking the started class makes a refused login fail here rather than at a later, less
        // clear step.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Signs the seed user Asha in, whom only the API server knows. */
    private static void signIn() {
        // setup() runs create, start and resume, so the fields exist before typing. The Login
        // screen is dropped once HomeActivity's intent has been read.
        signIn(Robolectric.buildActivity(Login.class).setup().get(), "asha@example.com", "secret1");
    }

    private static HomeActivity home() {
        // The permission and the last-known fix have to be in place before the build, because
        // setup() runs the whole start-up at once. The fix is 51.5101, -0.1200, the coordinates
        // the shop details tests also pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5101);
        here.setLongitude(-0.1200);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // This is a new HomeActivity, not the one whose intent signIn read. That intent was only
        // checked, never built.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps chat on a shop row of the Stores tab. */
    private static Intent chatFromStores(HomeActivity home, int row) {
        RecyclerView stores = home.findViewById(R.id.rcv_stores_list);
        // Rows arrive asynchronously from the server, so the wait lasts until row index row exists
        // among the laid-out children. A row that is never laid out would make this time out.
        waitFor(() -> stores.getChildCount() > row);
        // For a guest the same tap starts Login instead of the chat screen, so callers check the
        // returned intent.
        stores.getChildAt(row).findViewById(R.id.ll_chat).performClick();
        return nextStarted();
    }

    /**
     * Row 0 is the shop the tests expect to be "Strand Breakfast Club", with shop id "1".
     */
    private static Intent chatFromStores(HomeActivity home) {
        return chatFromStores(home, 0);
    }

    private static ChatDetailActivity open(Intent intent) {
        // Checking the target first makes a redirect to Login fail clearly, instead of building
        // the wrong screen.
        assertEquals(ChatDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Passing the intent hands the shop extras from the row tap to the chat screen.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_type_message)).setText(text);
        chat.findViewById(R.id.btn_message_send).performClick();
        // The screen adds a sent message to its list 500 ms later, so without settle the row would
        // not be there yet.
        settle();
    }

    /** Lets the chat screen's 500 ms delayed additions run and lays the list out. */
    private static void settle() {
        // Robolectric's paused looper runs only tasks that fall due within the time advanced. At
        // 600 ms, a task posted with a 500 ms delay runs with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The text of each message row, from top to bottom, with its side: "R:" own, "L:" others. */
    private static String shown(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.rcv_chat_messages);
        // The list is never drawn in a window, so measuring it and laying it out at 1080 by 5000
        // px makes it bind its rows. Without this, getChildCount could be 0. The height fits every
        // message these tests send.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView right = list.getChildAt(i).findViewById(R.id.tv_chat_right);
            TextView left = list.getChildAt(i).findViewById(R.id.tv_chat_left);
            // A row counts as the user's own when it has the right-hand text view; any other row
            // is read from the left-hand one. For example, one own row and one reply give "R:Are
            // you open on Sunday? L:Yes, from ten".
            rows.append(right != null ? "R:" + right.getText() : "L:" + left.getText()).append(' ');
        }
        // Trimming drops the trailing space, so a list with no rows gives "".
        return rows.toString().trim();
    }

    @Test
    public void sendTwoMessagesThenReopenTheRoomFromTheChatTab() {
        signIn();
        HomeActivity home = home();
        ChatDetailActivity chat = open(chatFromStores(home));
        // The action bar title comes from the row tapped, shop "Strand Breakfast Club".
        assertEquals("Strand Breakfast Club", chat.getSupportActionBar().getTitle());
        send(chat, "Table for two?");
        send(chat, "At nine, please");
        assertEquals("R:Table for two? R:At nine, please", shown(chat));
        // After a send the input field is empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_type_message)).getText().toString());

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView rooms = home.findViewById(R.id.rcv_chat);
        // Index 3 is the Chat tab. Its room list loads asynchronously, so the count is polled.
        waitFor(() -> rooms.getChildCount() > 0);
        // Exactly one room, because freshState cleared the database and only one shop was
        // messaged.
        assertEquals(1, rooms.getChildCount());
        View room = rooms.getChildAt(0);
        assertEquals("Strand Breakfast Club", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        room.performClick();
        // Tapping the room starts a new chat screen. Both messages are read back from the
        // database, not from the earlier screen.
        assertEquals("R:Table for two? R:At nine, please", shown(open(nextStarted())));
    }

    @Test
    public void aRegisteredUserChatsAfterChangingThePassword() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.edt_name, "Fay Lim");
        type(register, R.id.edt_mail, "fay@example.com");
        type(register, R.id.edt_phone, "2075550101");
        type(register, R.id.edt_password, "secret8");
        // The sign-up tap starts HomeActivity, which is built from that very intent so it runs as
        // the registered user.
        register.findViewById(R.id.tv_signin).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(change, R.id.ET_oldpwd, "secret8");
        type(change, R.id.ET_newpwd, "newpass8");
        type(change, R.id.ET_conformpwd, "newpass8");
        change.findViewById(R.id.tv_update).performClick();
        // The screen finishing marks the password update as done. The wait has to end before
        // logging out, or the logout could come first.
        waitFor(change::isFinishing);

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout starts Login, which is built from that intent. Signing in with "newpass8" only
        // succeeds if the new password was stored.
        signIn(Robolectric.buildActivity(Login.class, nextStarted()).setup().get(), "fay@example.com", "newpass8");
        // home() builds a fresh HomeActivity after the second sign-in, and the chat goes to row
        // 0's shop.
        ChatDetailActivity chat = open(chatFromStores(home()));
        send(chat, "Hello again");
        assertEquals("R:Hello again", shown(chat));
    }

    @Test
    public void aRefreshedRoomListShowsEachRoomOnce() {
        signIn();
        HomeActivity home = home();
        // Both rows are tapped before either chat screen is built, so their intents come off
        // nextStarted in tap order.
        Intent first = chatFromStores(home, 0);
        Intent second = chatFromStores(home, 1);
        // Only the first room exists when the Chat tab is shown and refreshed.
        send(open(first), "Hello");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        RecyclerView rooms = home.findViewById(R.id.rcv_chat);
        waitFor(() -> rooms.getChildCount() > 0);
        home.getSupportFragmentManager().getFragments().stream().filter(ChatFragment.class::isInstance)
                .map(ChatFragment.class::cast).findFirst().get().onRefresh();
        // The second room is created after the refresh, so a refresh that left its listener behind
        // alongside the first would list a room twice.
        send(open(second), "Hello too");
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 5000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rooms.getChildCount(); i++) {
            names.append(((TextView) rooms.getChildAt(i).findViewById(R.id.tv_room_name)).getText()).append('/');
        }
        // Expected is "first shop/second shop/", each name once, in the order the rooms were made.
        assertEquals(first.getStringExtra("Shop_Name") + "/" + second.getStringExtra("Shop_Name") + "/", names.toString());
        // Another customer joins the first room: the changed room is still listed once.
        String name = first.getStringExtra("Shop_Name");
        // The first room is rewritten with two user ids, this account and "other", which the room
        // list hears as a change.
        FirebaseDatabase.getInstance().getReference("chat_users").child(name).setValue(new ChatUsers(name, first.getStringExtra("Shop_id"),
                name, "", new ArrayList<>(Arrays.asList(SessionHandler.getStringPref(Constants.ACCOUNT_ID), "other"))));
        // A changed room must replace its row, not be added again, so the adapter still holds 2
        // items.
        assertEquals(2, rooms.getAdapter().getItemCount());
        // The first tab is far from the Chat tab, whose view goes, and its rooms listener with it.
        RecyclerView.Adapter<?> last = rooms.getAdapter();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Idling lets the page switch run, so the Chat page's view is torn down before the next
        // write.
        shadowOf(Looper.getMainLooper()).idle();
        // This write comes after the switch. The list must be left alone, and assertSame checks
        // that its adapter object was not swapped.
        FirebaseDatabase.getInstance().getReference("chat_users").child(name).child("chatusername").setValue("renamed");
        assertSame(last, rooms.getAdapter());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn();
        ChatDetailActivity chat = open(chatFromStores(home()));
        // An empty string is sent; no row appears and nothing is written.
        send(chat, "");
        assertEquals("", shown(chat));
        // The marker value stays non-null unless the listener runs before the assert. The test
        // therefore passes only if the root is read and found empty, with not even a room entry
        // written.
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
        // The signed-in account id is read from the app's saved preferences.
        String me = SessionHandler.getStringPref(Constants.ACCOUNT_ID);
        ChatInfo reply = new ChatInfo();
        // The reply comes from shop id "1" and is addressed to this account, and is expected on
        // the left.
        reply.setFrom_id("1");
        reply.setTo_id(me);
        reply.setShop_id("1");
        // The time is written in whole seconds; for example, 12345678 ms becomes "12345".
        reply.setDateTime(String.valueOf(System.currentTimeMillis() / 1000));
        reply.setMessage("Yes, from ten");
        reply.setUserid(me);
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // The reply goes under node "1", keyed by a fresh push key, as a new child that the open
        // screen's listener picks up.
        root.child("1").child(root.push().getKey()).setValue(reply);
        // The new message also goes through the screen's 500 ms delayed addition.
        settle();
        assertEquals("R:Are you open on Sunday? L:Yes, from ten", shown(chat));
    }

    @Test
    public void anotherCustomerStaysInTheRoomAndAClosedScreenHearsNoMore() {
        signIn();
        // The controller is kept so the screen can be recreated later in the same test.
        ActivityController<ChatDetailActivity> screen = Robolectric.buildActivity(ChatDetailActivity.class, chatFromStores(home())).setup();
        ChatDetailActivity chat = screen.get();
        // Another customer's device writes its room entry after this screen read the room.
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // This entry is written after the screen has read the room, with "other" as its only user.
        root.child("chat_users").child("Strand Breakfast Club").setValue(new ChatUsers("Strand Breakfast Club", "1",
                "Strand Breakfast Club", "", new ArrayList<>(Arrays.asList("other"))));
        // Sending has to add this account to the room without overwriting the other customer's
        // entry.
        send(chat, "Table for two?");
        ChatUsers[] room = new ChatUsers[1];
        root.child("chat_users").child("Strand Breakfast Club").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The single-value read fills the holder array from inside the callback, since a
                // local variable cannot be assigned from there.
                room[0] = snapshot.getValue(ChatUsers.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Expected order is "other" first and this account appended after it.
        assertEquals(Arrays.asList("other", SessionHandler.getStringPref(Constants.ACCOUNT_ID)), room[0].getUserid());

        // Turning the device makes a new screen; the old one no longer takes in messages.
        RecyclerView old = chat.findViewById(R.id.rcv_chat_messages);
        // The old screen's adapter is captured before recreation so its list can be checked
        // afterwards.
        RecyclerView.Adapter<?> oldAdapter = old.getAdapter();
        // recreate() destroys the screen and builds a new one from the same intent.
        screen.recreate();
        send(screen.get(), "At nine, please");
        // The destroyed screen's list keeps the same adapter object after the new message arrives.
        assertSame(oldAdapter, old.getAdapter());
        // The new screen shows the first message loaded from the database and the second it sent
        // itself.
        assertEquals("R:Table for two? R:At nine, please", shown(screen.get()));
    }

    @Test
    public void aGuestIsSentToLoginAndHasNoRooms() {
        // There is no sign-in, so the guest state from JobTest's sign-out holds.
        HomeActivity home = home();
        // For a guest the chat tap starts Login, not a chat screen.
        assertEquals(Login.class.getName(), chatFromStores(home).getComponent().getClassName());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Idling lets the Chat tab's page be created and show its empty state.
        shadowOf(Looper.getMainLooper()).idle();
        View chatTab = home.findViewById(R.id.ll_chat_fragment);
        // The no-data message is visible, because a guest has no rooms.
        assertEquals(View.VISIBLE, chatTab.findViewById(R.id.tv_no_data_found).getVisibility());
    }
}
