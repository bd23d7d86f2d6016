/*
 * Walks the browsing screens reached from the home drawer: classifications and their shops,
 * encounters, search, favourites and followers. Each test opens a screen from the Intent the
 * previous screen started, waits for its list to fill from the server, then checks rows by view id
 * and follows clicks to the next Intent's extras. Paging is exercised by scrolling a RecyclerView
 * far past its end. Failure paths are reached by stopping the server, dropping answers, removing
 * data from db() or clearing the active network.
 */
package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Utils.Constants;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Classifications, encounters, search, favourites and followers from the drawer. */
public class BrowseJobsTest extends JobTest {

    /**
     * The application Robolectric runs, used for permissions, system services and the queue of
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A fix at Charing Cross, then the home screen, whose Stores tab stores it. */
    private HomeActivity home() {
        // The permissions are granted before the fix is set so the home screen may read the
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Distances are measured from this fix; the search result further down is 1 KM away from
        // it.
        here.setLatitude(51.5079);
        here.setLongitude(-0.1280);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Signs Asha in through the Login screen, which then opens the home screen. */
    private HomeActivity signedIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // Login must start HomeActivity, but the returned screen is built through home() and not
        // from that Intent, so it also gets the location.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        return home();
    }

    /** Picks a drawer item of the screen and returns the Intent it starts. */
    private static Intent drawer(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The menu action is fired by item id, so the drawer never has to be opened.
        return nextStarted();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails if the Intent targets another screen, before any screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows of a list once the answer is in and laid out. */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // Waits for an adapter, exactly count items and at least one laid-out child, because
        // findViewHolderForAdapterPosition returns null for positions not yet laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Works only for laid-out positions; any other position gives null and then a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A pull to refresh while offline, whose gesture starts the spinner. */
    private void refreshOffline(SwipeRefreshLayout spinner, SwipeRefreshLayout.OnRefreshListener screen) {
        // With no active network the device counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        spinner.setRefreshing(true);
        screen.onRefresh();
        // Checked at once, with no wait, so the offline path must stop the spinner inside
        // onRefresh itself.
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void classificationsOpenTheirShopsAndDetails() {
        Intent intent = drawer(home(), R.id.nav_classification);
        // The drawer tags the Intent with FROMACT, so the same FNDClassfication screen serves both
        // classifications and encounters.
        assertEquals("CLASSIFICATION", intent.getStringExtra("FROMACT"));
        FNDClassfication grid = open(FNDClassfication.class, intent);
        // The first page holds ten tiles.
        RecyclerView tiles = rows(grid, R.id.rcv_fnd_classification, 10);
        assertEquals("Cafes", text(row(tiles, 0), R.id.tv_classification_type));
        // The tile shows how many shops its classification holds, followed by Stores.
        assertEquals("2 Stores", text(row(tiles, 0), R.id.tv_classification_store_count));

        row(tiles, 0).findViewById(R.id.iv_classification_images).performClick();
        ClassificationList list = open(ClassificationList.class, nextStarted());
        RecyclerView shops = rows(list, R.id.rv_sample_lists, 2);
        assertEquals("Strand Breakfast Club", text(row(shops, 0), R.id.iv_col3));
        assertEquals("Radcliffe Tea Rooms", text(row(shops, 1), R.id.iv_col3));

        row(shops, 1).performClick();
        Intent details = nextStarted();
        assertEquals(Shop_information_details.class.getName(), details.getComponent().getClassName());
        // The shop id travels as a string extra.
        assertEquals("5", details.getStringExtra("shop_id"));
    }

    @Test
    public void classificationsPageOnScrollAndStopPastTheEnd() {
        Intent intent = new Intent(app, FNDClassfication.class).putExtra("FROMACT", "CLASSIFICATION");
        FNDClassfication grid = Robolectric.buildActivity(FNDClassfication.class, intent).setup().get();
        RecyclerView tiles = rows(grid, R.id.rcv_fnd_classification, 10);
        // A one-element array so that the anonymous observer can add to it.
        int[] inserted = {0};
        tiles.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        // A next page that fails is asked for again on the next scroll.
        SwipeRefreshLayout spinner = grid.findViewById(R.id.swipe_container);
        // With the server stopped, scrolling to the end asks for page two and fails; the wait ends
        // when the spinner stops.
        server.stop();
        tiles.scrollBy(0, 10000);
        waitFor(() -> !spinner.isRefreshing());
        restartServer();
        // Scrolling back up first lets the next downward scroll reach the end afresh.
        tiles.scrollBy(0, -10000);
        tiles.scrollBy(0, 10000);
        rows(grid, R.id.rcv_fnd_classification, 12);
        // Two inserted items make twelve, so the second page holds the remaining two.
        assertEquals(2, inserted[0]);
        assertEquals("Juice Bars", text(row(tiles, 11), R.id.tv_classification_type));

        // Pull to refresh starts again from the first page.
        grid.onRefresh();
        rows(grid, R.id.rcv_fnd_classification, 10);
        assertEquals("Cafes", text(row(tiles, 0), R.id.tv_classification_type));
        tiles.scrollBy(0, 10000);
        rows(grid, R.id.rcv_fnd_classification, 12);

        tiles.scrollBy(0, 10000);
        // A scroll past the last page still starts the spinner, but once it stops the count is
        // still twelve.
        assertTrue(spinner.isRefreshing());
        waitFor(() -> !spinner.isRefreshing());
        assertEquals(12, tiles.getAdapter().getItemCount());
        refreshOffline(spinner, grid);
    }

    @Test
    public void classificationShopsPageOnScroll() throws Exception {
        // Cafes holds shops 1 and 5: this run's server gives it 20 more, and takes shop 1's images.
        JsonArray shops = db().getAsJsonArray("shops");
        // Ids 6 to 25 are twenty copies of the first shop, so the list pages in as 10, then 20,
        // then 22.
        for (int id = 6; id < 26; id++) {
            JsonObject copy = shops.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("shop_id", String.valueOf(id));
            shops.add(copy);
        }
        // With an empty image array, the first row is drawn without images.
        shops.get(0).getAsJsonObject().add("shop_images", new JsonArray());
        Intent intent = new Intent(app, ClassificationList.class).putExtra("classification_id", "1");
        ClassificationList list = Robolectric.buildActivity(ClassificationList.class, intent).setup().get();
        RecyclerView rows = rows(list, R.id.rv_sample_lists, 10);
        assertEquals("Strand Breakfast Club", text(row(rows, 0), R.id.iv_col3));
        rows.scrollBy(0, 10000);
        rows(list, R.id.rv_sample_lists, 20);
        rows.scrollBy(0, 10000);
        rows(list, R.id.rv_sample_lists, 22);
        // A dropped answer, whose exception carries no message, stops the spinner.
        SwipeRefreshLayout spinner = list.findViewById(R.id.swipe_container);
        dropAnswers();
        list.onRefresh();
        // The spinner is on while the refresh is in flight; the dropped answer then turns it off.
        assertTrue(spinner.isRefreshing());
        waitFor(() -> !spinner.isRefreshing());
        refreshOffline(spinner, list);
    }

    @Test
    public void encountersListPlatinumShopsWithTheirRowActions() {
        // Encounters need a signed-in user, since a guest is sent to Login, as the last test
        // shows.
        Intent intent = drawer(signedIn(), R.id.nav_encounters);
        assertEquals(Constants.ENCOUNTERSACT, intent.getStringExtra("FROMACT"));
        FNDClassfication grid = open(FNDClassfication.class, intent);
        RecyclerView tiles = rows(grid, R.id.rcv_fnd_classification, 1);
        assertEquals("Chef's Table", text(row(tiles, 0), R.id.tv_classification_type));

        row(tiles, 0).findViewById(R.id.iv_classification_images).performClick();
        EncounterShopsActivity shops = open(EncounterShopsActivity.class, nextStarted());
        RecyclerView list = rows(shops, R.id.rcv_stores_list, 3);
        assertEquals("Covent Garden Kitchen", text(row(list, 0), R.id.shop_name));

        row(list, 0).findViewById(R.id.ll_save).performClick();
        // The row reads Saved only after the server answers, hence the wait.
        waitFor(() -> text(row(list, 0), R.id.tv_save_status).equals("Saved"));
        row(list, 0).performClick();
        // Clicking the row itself, not its save area, opens the shop with id 2.
        assertEquals("2", nextStarted().getStringExtra("shop_id"));
    }

    @Test
    public void encountersPagerOpensOnAClassification() throws Exception {
        signedIn();
        db().getAsJsonArray("shops").get(1).getAsJsonObject().add("shop_images", new JsonArray());
        Intent intent = new Intent(app, Encounters.class).putExtra("classification_id", "3");
        ActivityController<Encounters> screen = Robolectric.buildActivity(Encounters.class, intent).setup();
        ViewPager pages = screen.get().findViewById(R.id.pager);
        waitFor(() -> pages.getAdapter() != null);
        // Classification 3 gives three pages, and the toolbar title follows the shop on the
        // current page.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Covent Garden Kitchen", ((Toolbar) screen.get().findViewById(R.id.toolbar)).getTitle().toString());
        View page = pages.getChildAt(pages.getCurrentItem());
        page.findViewById(R.id.img_go).performClick();
        // The directions button starts a view Intent whose Uri carries the shop's latitude and
        // longitude.
        assertEquals("http://maps.google.com/maps?q=loc:51.5117,-0.1240", nextStarted().getData().toString());
        // The shop has no images: its reviews open with none.
        page.findViewById(R.id.txt_review).performClick();
        assertEquals("", nextStarted().getStringExtra("shop_image"));
        // Turning the device re-creates the pages, which keep their shop.
        screen.recreate();
        ViewPager again = screen.get().findViewById(R.id.pager);
        // The rebuilt pager needs children as well as an adapter before its current page can be
        // read.
        waitFor(() -> again.getAdapter() != null && again.getChildCount() > 0);
        View shown = again.getChildAt(again.getCurrentItem());
        shown.findViewById(R.id.img_go).performClick();
        assertEquals("http://maps.google.com/maps?q=loc:51.5117,-0.1240", nextStarted().getData().toString());
        // A server fault answers the favourite and the unfollow with an error status and no body.
        db().remove("favorites");
        db().remove("follows");
        shown.findViewById(R.id.img_fav).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The label still reads UnFollow after the failed favourite, so the next click exercises
        // the unfollow request.
        assertEquals("UnFollow", ((TextView) shown.findViewById(R.id.txt_follower)).getText().toString());
        shown.findViewById(R.id.txt_follower).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A dropped answer to the follow, whose exception carries no message, closes it too.
        dropAnswers();
        shown.findViewById(R.id.txt_follower).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFindsShopsAndOpensOne() {
        SearchShop search = open(SearchShop.class, drawer(home(), R.id.nav_search));
        EditText kilometres = search.findViewById(R.id.et_kilometer);
        SeekBar seekBar = search.findViewById(R.id.seekBar);
        kilometres.setText("5");
        // The text field and the seek bar mirror each other: typing 5 moves the bar to 5, and
        // moving the bar to 2 writes 2 back.
        assertEquals(5, seekBar.getProgress());
        seekBar.setProgress(2);
        assertEquals("2", kilometres.getText().toString());
        ((EditText) search.findViewById(R.id.CS_shop_name)).setText("grill");
        ((EditText) search.findViewById(R.id.CS_city)).setText("London");
        ((EditText) search.findViewById(R.id.CS_post_code)).setText("SE1");
        ((RatingBar) search.findViewById(R.id.ratingbar)).setRating(4);
        // Name, city, post code, rating and the 2 km radius are all set before the one search.
        search.findViewById(R.id.btn_search).performClick();

        SearchList results = open(SearchList.class, nextStarted());
        RecyclerView cards = rows(results, R.id.rv_searchList, 1);
        assertEquals("Southbank Grill", text(row(cards, 0), R.id.ANS_shop_name));
        // The card shows the distance from the fix set in home(), with KM after it.
        assertEquals("1 KM", text(row(cards, 0), R.id.ANS_shop_distance));
        row(cards, 0).findViewById(R.id.cv_nearbyshops).performClick();
        assertEquals("3", nextStarted().getStringExtra("shop_id"));
    }

    @Test
    public void searchRefusesZeroKilometres() {
        HomeActivity home = home();
        // The toolbar's filter item opens the search screen as well as the drawer does.
        shadowOf(home).clickMenuItem(R.id.menu_filter_list);
        SearchShop search = open(SearchShop.class, nextStarted());
        ((EditText) search.findViewById(R.id.et_kilometer)).setText("0");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Minimum 1KM is required to search", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any posted work, so a delayed start would still be caught by
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchThatFindsNothingSaysSo() throws Exception {
        SearchShop search = open(SearchShop.class, drawer(home(), R.id.nav_search));
        ((EditText) search.findViewById(R.id.CS_shop_name)).setText("sushi");
        search.findViewById(R.id.btn_search).performClick();
        // The toast appears only after the server answers, so the wait is for any toast before its
        // text is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No shops match your search", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A server error closes the progress dialog too.
        db().remove("shops");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> !search.customProgressDialog.isShowing());
    }

    @Test
    public void favouritesShowTheUsersShopsAndOpenOne() {
        Favourite favourite = open(Favourite.class, drawer(signedIn(), R.id.nav_favourites));
        // Two favourites give one row with its left and right cells filled and its top cell
        // hidden.
        LinearLayout rowsOfThree = favourite.findViewById(R.id.llyt_parent);
        waitFor(() -> rowsOfThree.getChildCount() > 0);
        assertEquals(1, rowsOfThree.getChildCount());
        View row = rowsOfThree.getChildAt(0);
        assertEquals("Strand Breakfast Club", text(row, R.id.tv_left));
        assertEquals("Southbank Grill", text(row, R.id.tv_right));
        // Unlike the search card, this distance has no space before KM.
        assertEquals("1KM", text(row, R.id.tv_right_location));
        assertEquals(View.GONE, row.findViewById(R.id.llyt_top).getVisibility());

        row.findViewById(R.id.llyt_right).performClick();
        Intent details = nextStarted();
        assertEquals(Shop_information_details.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("shop_id"));
    }

    @Test
    public void favouritesFollowTheServerEachTimeTheScreenResumes() throws Exception {
        signedIn();
        JsonObject db = db();
        JsonArray favourites = db.getAsJsonArray("favorites");
        // The first shop loses its images, yet its left cell is still shown.
        db.getAsJsonArray("shops").get(0).getAsJsonObject().add("shop_images", new JsonArray());
        ActivityController<Favourite> screen = Robolectric.buildActivity(Favourite.class).setup();
        LinearLayout rowsOfThree = screen.get().findViewById(R.id.llyt_parent);
        waitFor(() -> rowsOfThree.getChildCount() > 0);
        assertEquals(View.VISIBLE, rowsOfThree.getChildAt(0).findViewById(R.id.llyt_left).getVisibility());

        // Swapping in an empty array and resuming shows the screen reloads on every resume: the
        // rows hide when there are none and come back with the old array.
        db.add("favorites", new JsonArray());
        screen.pause().resume();
        waitFor(() -> !screen.get().customProgressDialog.isShowing());
        assertEquals(View.GONE, rowsOfThree.getVisibility());
        db.add("favorites", favourites);
        screen.pause().resume();
        waitFor(() -> !screen.get().customProgressDialog.isShowing());
        assertEquals(View.VISIBLE, rowsOfThree.getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.tv_no_events).getVisibility());
        // A server error closes the progress dialog.
        db.remove("favorites");
        screen.pause().resume();
        waitFor(() -> !screen.get().customProgressDialog.isShowing());
    }

    @Test
    public void followedShopsOpenTheirFollowers() throws IOException {
        Followers followers = open(Followers.class, drawer(signedIn(), R.id.nav_followers));
        LinearLayout rowsOfThree = followers.findViewById(R.id.llyt_parent);
        waitFor(() -> rowsOfThree.getChildCount() > 0);
        View row = rowsOfThree.getChildAt(0);
        assertEquals("Covent Garden Kitchen", text(row, R.id.tv_left));
        // A single followed shop fills only the left cell.
        assertEquals(View.GONE, row.findViewById(R.id.llyt_right).getVisibility());

        row.findViewById(R.id.llyt_left).performClick();
        FollowerLists list = open(FollowerLists.class, nextStarted());
        // The follower list for that shop holds two people.
        RecyclerView people = rows(list, R.id.rv_sample_lists, 2);
        assertEquals("Covent Garden Kitchen", ((Toolbar) list.findViewById(R.id.tb_toolbar)).getTitle().toString());
        assertEquals("Asha Patel", text(row(people, 0), R.id.tv_name));
        assertEquals("Busy but tasty.", text(row(people, 1), R.id.tv_comment));
        // Ben's row, recycled for Asha, who gave the shop no rating, shows none.
        RecyclerView.ViewHolder recycled = people.findViewHolderForAdapterPosition(1);
        // bindViewHolder reuses the holder as it is, so any value the adapter does not set for
        // position 0 would remain from position 1.
        people.getAdapter().bindViewHolder(recycled, 0);
        assertEquals(0f, ((RatingBar) recycled.itemView.findViewById(R.id.ratingbar)).getRating(), 0);

        // With answers dropped, clicking the shop again only closes the progress dialog.
        dropAnswers();
        row.findViewById(R.id.llyt_left).performClick();
        waitFor(() -> !followers.customProgressDialog.isShowing());
    }

    @Test
    public void guestsAreSentToLogin() {
        HomeActivity home = home();
        // Each of these three items needs a user, so a guest's click starts Login instead.
        for (int item : new int[]{R.id.nav_encounters, R.id.nav_favourites, R.id.nav_followers}) {
            assertEquals(Login.class.getName(), drawer(home, item).getComponent().getClassName());
        }
    }
}
