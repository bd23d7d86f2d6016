/*
 * Robolectric tests that drive the launcher's category menu, the Home screen's three tabs, the
 * encounter shop list and a category's map against the fake server and seed data from JobTest
 * (server, restartServer, db). The helpers do the setup the screens need: giveLocation puts a last
 * known GPS fix on the shadow LocationManager, and signIn writes the session keys. To read the
 * screens, row and rows scroll a RecyclerView until a position is bound, tab selects a ViewPager
 * page and returns its list, and pull calls a SwipeRefreshLayout's listener by reflection. Tests
 * that wait on the server poll with waitFor and read each started intent with nextStarted.
 */
package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The category menu, the home tabs (stores, offers, events) and a category's map. */
public class StartAndHomeJobsTest extends JobTest {

    /**
     * The Robolectric application whose shadows are changed below; its LocationManager and
     * PackageManager are the ones the screens under test see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void permissions() {
        // Runs before each test, so screens that check the location permission find it granted.
        // CALL_PHONE is not granted here: each test that dials grants it itself or goes through
        // the request path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's fix: Charing Cross, London. */
    private void giveLocation() {
        // Only the GPS provider gets a fix; tests that skip this method check what the screens do
        // with no fix at all.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5079);
        here.setLongitude(-0.1280);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The keys Login stores for the seed's first user. */
    private static void signIn() {
        // The tests that check signed-in behaviour depend on these two keys; the guest test leaves
        // them unset.
        SessionHandler.setStringPref(Constants.USERID, "1");
        SessionHandler.setStringPref(Constants.USERNAME, "Asha Patel");
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // root has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the position, scrolled into view once the list has rows. */
    private static View row(RecyclerView list, int position) {
        // The first wait makes sure an adapter is set and rows are laid out. scrollToPosition
        // binds no holder until the next layout, hence the second wait. A bound view can be
        // recycled for another position later, so callers call row again rather than keep the
        // View.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view id in each row, top to bottom. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Called first so the adapter is set by the time getAdapter is read in the loop condition.
        row(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to in turn, so rows below the screen are read too, in
            // adapter order.
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** Scrolls the list from its top to its end, which asks for a next page. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Scrolling up first puts the list at its top, so the downward scroll that follows is a
        // real movement; scrollBy stops at the content's ends, so a distance this large reaches
        // the last row.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
    }

    /** Pulls the list down: the listener that the screen gave the layout is called. */
    private static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // mListener is a private field of SwipeRefreshLayout, so a rename in the library fails
        // here with NoSuchFieldException. The listener is called directly and setRefreshing is
        // never called, so a later isRefreshing of true shows that the screen's own listener set
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The list of the Home screen's tab, once shown. */
    private static RecyclerView tab(HomeActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        // The tab's fragment view is created after the page change, so the method waits until
        // getItem returns a fragment with a view.
        waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rcv_stores_list);
    }

    @Test
    public void launcherShowsTheFourteenCategoryTiles() {
        // The package's launch intent must resolve to MenuActivity, which checks the manifest's
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        // The fourteen tile ids in on-screen order; the labels collected below must come out in
        // the same order.
        int[] tiles = {R.id.llyt_breakfast, R.id.llyt_lunch, R.id.llyt_tea, R.id.llyt_dinner, R.id.llyt_supper,
                R.id.llyt_fastfood, R.id.llyt_halal, R.id.llyt_vergetarian, R.id.llyt_buffet, R.id.llyt_beverages,
                R.id.llyt_hotel, R.id.llyt_delivery, R.id.llyt_rewards, R.id.llyt_nightlife};
        List<String> labels = new ArrayList<>();
        for (int id : tiles) {
            ImageView tile = menu.findViewById(id);
            // Each tile must be shown, have an image and have a click listener.
            assertTrue(tile.isShown() && tile.getDrawable() != null && tile.hasOnClickListeners());
            // The label is read as child index 1 of the tile's parent, so moving the label in the
            // layout breaks this cast or index.
            labels.add(((TextView) ((ViewGroup) tile.getParent()).getChildAt(1)).getText().toString());
        }
        assertEquals("[Breakfast, Lunch, Tea, Dinner, Supper, Fast food, Halal, Vegetarian, Buffet, Beverages, Hotels, "
                + "Delivery, My Rewards, Nightlife]", labels.toString());
    }

    @Test
    public void tilesStoreTheCategoryAndOpenItsScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.llyt_breakfast).performClick();
        // A tile stores its category as a lowercase key in MENU_TYPE before it starts a screen.
        assertEquals("breakfast", SessionHandler.getStringPref(Constants.MENU_TYPE));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.findViewById(R.id.llyt_nightlife).performClick();
        assertEquals("nightlife", SessionHandler.getStringPref(Constants.MENU_TYPE));
        // Tiles do not all lead to the same screen: breakfast starts HomeActivity, while nightlife
        // starts MapLocationActivity.
        assertEquals(MapLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void storesTabListsShopsNearestFirstAndRefreshes() throws Exception {
        giveLocation();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = tab(home, 0);
        // Tab 0 lists the five seed shops in the order the test name gives, nearest to the fix
        // first.
        assertEquals("[Covent Garden Kitchen, Strand Breakfast Club, Southbank Grill, Holborn Halal Bites, Radcliffe Tea Rooms]",
                rows(list, R.id.shop_name).toString());
        assertEquals("0.51 Km", text(row(list, 0), R.id.tv_distance_kms));
        // The fix is saved as a string under "latitude", which the tests below rely on when they
        // set that key themselves.
        assertEquals("51.5079", SessionHandler.getStringPref("latitude"));
        // Pull to refresh: the listener the list was given asks for page 1 again.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // A reload installs a new adapter, so the wait below compares by identity with this one.
        RecyclerView.Adapter before = list.getAdapter();
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> list.getAdapter() != before);
        assertEquals(5, rows(list, R.id.shop_name).size());
    }

    @Test
    public void scrollingPastTheLastRowOfEachTabKeepsTheRowsAndRefreshStartsAgain() throws Exception {
        giveLocation();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The same steps run on each of the three tabs, and the message on the last assertion
        // names the tab that fails.
        for (int tab : new int[]{0, 1, 2}) {
            RecyclerView list = tab(home, tab);
            int count = rows(list, R.id.shop_name).size();
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
            // The no-data view is a sibling of the swipe layout, found through the swipe layout's
            // parent.
            View noData = ((View) swipe.getParent()).findViewById(R.id.tv_no_data_found);
            // A next page that fails keeps the rows, and the next scroll asks for it again.
            server.stop();
            scrollToTheEnd(list);
            // The spinner shows while the request is in flight and is cleared when it fails.
            assertTrue(swipe.isRefreshing());
            waitFor(() -> !swipe.isRefreshing());
            assertTrue(list.isShown() && noData.getVisibility() == View.GONE);
            // After a restart the next scroll asks again, so a failed page does not count as the
            // end of the list.
            restartServer();
            scrollToTheEnd(list);
            assertTrue(swipe.isRefreshing());
            // The page is empty: the rows stay, and scrolling asks for nothing more.
            waitFor(() -> !swipe.isRefreshing());
            assertEquals(count, list.getAdapter().getItemCount());
            assertTrue(list.isShown() && noData.getVisibility() == View.GONE);
            scrollToTheEnd(list);
            // After an empty page, scrolling no longer starts a request.
            assertFalse("tab " + tab, swipe.isRefreshing());
            // A pull to refresh loads the first page again.
            RecyclerView.Adapter before = list.getAdapter();
            pull(swipe);
            waitFor(() -> list.getAdapter() != before);
            // A pull loads page one again, with the same number of rows as before.
            assertEquals(count, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void withoutAFixOrASavedPlaceNothingIsAskedFor() {
        RecyclerView list = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
        // With no fix and no saved place, no request is made and no adapter is ever set.
        assertNull(list.getAdapter());
        SessionHandler.setStringPref(Constants.MENU_TYPE, "lunch");
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class).setup().get();
        // Tasks posted to the main looper run before the markers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(googleMap(map).getMarkers().isEmpty());
        // A place saved by an earlier run stands in for a missing fix.
        SessionHandler.setStringPref("latitude", "51.5079");
        SessionHandler.setStringPref("longitude", "-0.1280");
        list = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        assertEquals("Covent Garden Kitchen", text(row(list, 0), R.id.shop_name));
    }

    /** The map of the screen's map fragment. */
    private static GoogleMap googleMap(FragmentActivity activity) {
        // A one-element array lets the lambda hand the map back. map[0] is set only if the
        // callback has run by the time getMapAsync returns; otherwise this returns null.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    @Test
    public void signedInUserActsOnAShopRow() {
        signIn();
        giveLocation();
        // Granted up front, so the call click below starts the call at once; the offers test
        // covers the request path.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView list = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        assertEquals("Save", text(row(list, 0), R.id.tv_save_status));
        row(list, 0).findViewById(R.id.ll_save).performClick();
        // Each toggle goes to the server, so the label is polled until it flips, and a second
        // click flips it back.
        waitFor(() -> text(row(list, 0), R.id.tv_save_status).equals("Saved"));
        row(list, 0).findViewById(R.id.ll_save).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_save_status).equals("Save"));

        row(list, 0).findViewById(R.id.ll_call).performClick();
        Intent call = nextStarted();
        // Action and data are joined into one string, so a single assertion checks the dial
        // intent.
        assertEquals(Intent.ACTION_CALL + " tel:7700900002", call.getAction() + " " + call.getData());
        row(list, 0).findViewById(R.id.ll_website).performClick();
        assertEquals("http://cgkitchen.example", nextStarted().getDataString());
        row(list, 0).findViewById(R.id.ll_chat).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the shop's name under the extra key "Shop_Name".
        assertEquals("Covent Garden Kitchen", chat.getStringExtra("Shop_Name"));
        row(list, 0).performClick();
        Intent details = nextStarted();
        assertEquals(Shop_information_details.class.getName(), details.getComponent().getClassName());
        // A click on the row itself opens the shop details, with the shop id passed as a string.
        assertEquals("2", details.getStringExtra("shop_id"));
    }

    @Test
    public void encounterShopRowTogglesTheFavourite() {
        signIn();
        giveLocation();
        // classification_id selects which seed shops this screen lists; "2" gives two rows.
        Intent intent = new Intent(app, EncounterShopsActivity.class).putExtra("classification_id", "2");
        RecyclerView list = Robolectric.buildActivity(EncounterShopsActivity.class, intent).setup().get().findViewById(R.id.rcv_stores_list);
        assertEquals("[Covent Garden Kitchen, Southbank Grill]", rows(list, R.id.shop_name).toString());
        // The second row starts as Saved for the signed-in seed user, so this toggle goes the
        // other way: Save, then Saved again.
        assertEquals("Saved", text(row(list, 1), R.id.tv_save_status));
        row(list, 1).findViewById(R.id.ll_save).performClick();
        waitFor(() -> text(row(list, 1), R.id.tv_save_status).equals("Save"));
        row(list, 1).findViewById(R.id.ll_save).performClick();
        waitFor(() -> text(row(list, 1), R.id.tv_save_status).equals("Saved"));
    }

    @Test
    public void encounterShopsLoadAtASavedPlaceAndKeepTheirRowsWhenAPageFails() {
        // No fix: the place saved by an earlier run stands in for it.
        SessionHandler.setStringPref("latitude", "51.5079");
        SessionHandler.setStringPref("longitude", "-0.1280");
        // Classification "3" gives three rows, loaded at the saved place since no fix is given.
        Intent intent = new Intent(app, EncounterShopsActivity.class).putExtra("classification_id", "3");
        RecyclerView list = Robolectric.buildActivity(EncounterShopsActivity.class, intent).setup().get().findViewById(R.id.rcv_stores_list);
        assertEquals("[Covent Garden Kitchen, Southbank Grill, Radcliffe Tea Rooms]", rows(list, R.id.shop_name).toString());
        // The next page fails: the rows stay, and the next scroll asks for it again.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        server.stop();
        scrollToTheEnd(list);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        // The rows stay visible after the failed page, and the next scroll below starts a new
        // request.
        assertEquals(View.VISIBLE, list.getVisibility());
        restartServer();
        scrollToTheEnd(list);
        assertTrue(swipe.isRefreshing());
    }

    @Test
    public void guestTappingFavouriteOrChatIsSentToLogin() {
        giveLocation();
        RecyclerView list = tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        // With no session keys, the save click starts Login, and the label below stays Save.
        row(list, 0).findViewById(R.id.ll_save).performClick();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Save", text(row(list, 0), R.id.tv_save_status));
        row(list, 0).findViewById(R.id.ll_chat).performClick();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offersTabOpensAnOfferAndItsMap() {
        giveLocation();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = tab(home, 1);
        assertEquals("[Strand Breakfast Club, Southbank Grill, Holborn Halal Bites]", rows(list, R.id.shop_name).toString());
        // The offers tab shows each offer's percentage on the row.
        assertEquals("20%", text(row(list, 0), R.id.tv_offers_percentage));
        // Call asks for the permission, and the answer, once granted, places the call.
        row(list, 0).findViewById(R.id.ll_call).performClick();
        // CALL_PHONE is not granted at the click, so the screen requests it. Robolectric does not
        // answer the request, so the test grants the permission and passes the result back with
        // the recorded request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CALL, nextStarted().getAction());
        row(list, 0).performClick();
        // OfferActivity is built from the intent the row click started, so it receives the row's
        // extras.
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, nextStarted()).setup().get();
        assertEquals("Early bird", text(offer.getWindow().getDecorView(), R.id.tv_event_name));
        // The description shown is the offer's text followed by its percentage.
        assertEquals("20% off breakfast before 9am. Offer at 20%", text(offer.getWindow().getDecorView(), R.id.tv_description));
        offer.findViewById(R.id.ll_location).performClick();
        ShowMapFragment map = Robolectric.buildActivity(ShowMapFragment.class, nextStarted()).setup().get();
        Marker marker = googleMap(map).getMarkers().get(0);
        assertEquals("Strand Breakfast Club 51.5101,-0.12", marker.getTitle() + " " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
        // The marker opens a sheet with the address.
        ((ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0).performClick();
        assertEquals("112 Strand", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_event_address));
    }

    @Test
    public void eventsTabOpensAnEventToJoinOrDecline() throws Exception {
        giveLocation();
        // The first seed event loses its description before the screen loads, so the detail screen
        // shows its fallback question, checked below.
        db().getAsJsonArray("events").get(0).getAsJsonObject().remove("event_description");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = tab(home, 2);
        assertEquals("[Jazz Brunch, Pancake Morning, Grill Masterclass, Tea Tasting]", rows(list, R.id.shop_name).toString());
        // Call, once refused, asks for the permission again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        row(list, 0).findViewById(R.id.ll_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("2030-06-08 11:00 - 2030-06-08 15:00", text(row(list, 0), R.id.tv_event_date_info));
        row(list, 0).performClick();
        EventDetailInfo event = Robolectric.buildActivity(EventDetailInfo.class, nextStarted()).setup().get();
        // The row joins start and end with a dash, while the detail screen joins them with "to".
        assertEquals("2030-06-08 11:00 to 2030-06-08 15:00", text(event.getWindow().getDecorView(), R.id.tv_event_date));
        assertEquals("Are you join this event?", text(event.getWindow().getDecorView(), R.id.tv_description));
        // A guest is told to log in; a signed-in user answers the dialog.
        event.findViewById(R.id.action_join_meeting).performClick();
        // A guest gets a toast and no dialog; signIn then sets the keys before the next click.
        assertEquals("Login to join the event", ShadowToast.getTextOfLatestToast());
        signIn();
        event.findViewById(R.id.action_join_meeting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "You have joined the event".equals(ShadowToast.getTextOfLatestToast()));
        event.findViewById(R.id.action_join_meeting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The positive button joins the event and the negative one declines it; each toast comes
        // after the server's reply, hence the waits.
        waitFor(() -> "Marked as not interested".equals(ShadowToast.getTextOfLatestToast()));
        // A server fault answers with an error status and no body.
        db().remove("participation");
        event.findViewById(R.id.action_join_meeting).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !event.customProgressDialog.isShowing());
        event.findViewById(R.id.ll_location).performClick();
        ShowMapFragment map = Robolectric.buildActivity(ShowMapFragment.class, nextStarted()).setup().get();
        assertEquals("Jazz Brunch", googleMap(map).getMarkers().get(0).getTitle());
    }

    @Test
    public void mapOfACategoryShowsItsShopsAsMarkersAndCards() {
        giveLocation();
        SessionHandler.setStringPref(Constants.MENU_TYPE, "lunch");
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class).setup().get();
        RecyclerView cards = map.findViewById(R.id.rv_sample_lists);
        // A lunch category gives two cards, in the same order as the map's markers below.
        assertEquals("[Covent Garden Kitchen, Holborn Halal Bites]", rows(cards, R.id.ANS_shop_name).toString());
        List<String> titles = new ArrayList<>();
        for (Marker m : googleMap(map).getMarkers()) {
            titles.add(m.getTitle());
        }
        assertEquals("[Covent Garden Kitchen, Holborn Halal Bites]", titles.toString());
        // The camera is centred on the fix's latitude, within 1e-9.
        assertEquals(51.5079, googleMap(map).getCameraPosition().target.latitude, 1e-9);
        row(cards, 1).performClick();
        // A click on the second card starts the shop details with that shop's id as a string.
        assertEquals("4", nextStarted().getStringExtra("shop_id"));
    }
}
