/*
 * Exercises the shop information screen with its tabs, image strip and reviews, the ShopDetail
 * screen, and the Reviews list, against the API server's seed data. Screens are built straight
 * from intents carrying a shop id and coordinates. A request counts as finished once the screen's
 * mCustomProgressDialog stops showing. texts flattens a view tree into newline-separated TextView
 * text, building ListView rows from the adapter, and most checks compare such strings. Some tests
 * change the server's data through db() before opening a screen, or switch to a server that drops
 * answers, to reach the empty, error and failure paths. Guest cases simply skip signIn, since
 * JobTest signs out before each test.
 */
package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.IOException;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.in.zalrivik.FandD.Utils.CustomProgressDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two shop details screens and the reviews of a shop. */
public class ShopDetailsJobsTest extends JobTest {

    /** Signs the seed user Asha in through Login. */
    private static void signIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_email)).setText("asha@example.com");
        ((TextView) login.findViewById(R.id.edt_password)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // Only the started intent is checked, and HomeActivity is never built here. A refused
        // login fails this assert, or times out in nextStarted.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** What a list row hands the shop's information screen. */
    private static Intent information(String shopId) {
        // The information screen takes "SHOP_LATITUDE" and "SHOP_LONGITUDE" as strings. ShopDetail
        // uses other keys, "latitude" and "longitude".
        return new Intent().putExtra("shop_id", shopId).putExtra("SHOP_LATITUDE", "51.5101").putExtra("SHOP_LONGITUDE", "-0.1200");
    }

    private static Shop_information_details openInformation(String shopId) {
        Shop_information_details a = Robolectric.buildActivity(Shop_information_details.class, information(shopId)).setup().get();
        // The screen loads its shop while the spinner shows, so the wait ends once the answer has
        // been applied.
        waitFor(() -> !a.mCustomProgressDialog.isShowing());
        return a;
    }

    /** Shows the tab and returns the text of every TextView in its page. */
    private static String tab(Shop_information_details a, int index) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(index).select();
        // A condition that is always true still idles the main looper once. That runs the pending
        // tab switch, so the page's fragment has created its view before it is read.
        waitFor(() -> true);
        // The page is the fragment's own view, taken from the screen's pager adapter.
        View page = a.adapter.getItem(index).getView();
        return texts(page);
    }

    private static String texts(View v) {
        // A hidden view adds nothing, nor do its children, so a GONE list or message gives "".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            StringBuilder b = new StringBuilder();
            // ListView rows are built from the adapter with getView rather than read from laid-out
            // children, so rows below the visible area count too.
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
                b.append(texts(l.getAdapter().getView(i, null, l)));
            }
            return b.toString();
        }
        // A TextView, and so any Button or EditText, adds its text and a newline. For example, a
        // review row gives "Asha Patel\nGreat eggs, quick service.\n".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Other groups are walked in child order; views that are neither text nor group, such
            // as images, add "".
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Shows the Reviews tab as the window lays it out and returns the text of the rows that its list
     * shows, each whole, or the no-reviews text.
     */
    private static String shownReviews(Shop_information_details a) {
        // Showing tab 3, the Reviews tab, first makes its page exist before it is read.
        tab(a, 3);
        View page = a.adapter.getItem(3).getView();
        ListView list = page.findViewById(R.id.lv_messages);
        // The no-reviews text comes first; it is "" when hidden, and "No reviews yet\n" for a shop
        // without reviews.
        StringBuilder b = new StringBuilder(texts(page.findViewById(R.id.tv_no_events)));
        // Unlike texts, this reads only the rows the list has actually laid out.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            b.append(texts(list.getChildAt(i)));
            // A row whose bottom lies past the list's height fails, which catches a row sized too
            // short for its text.
            assertTrue("row " + i + " cut off", list.getChildAt(i).getBottom() <= list.getHeight());
        }
        return b.toString();
    }

    private static void writeReview(Shop_information_details a, String text) {
        a.findViewById(R.id.iv_writereview).performClick();
        // The review dialog is taken as the most recently shown dialog.
        android.app.Dialog review = ShadowDialog.getLatestDialog();
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        ((TextView) review.findViewById(R.id.edt_review)).setText(text);
        review.findViewById(R.id.btn_save).performClick();
        // The dialog closes once the review has been sent and answered, so later reads see the
        // saved review.
        waitFor(() -> !review.isShowing());
    }

    private static ShopDetail openDetail(String shopId) {
        Intent intent = new Intent().putExtra("shop_id", shopId)
                .putExtra("latitude", "51.5101").putExtra("longitude", "-0.1200");
        ShopDetail d = Robolectric.buildActivity(ShopDetail.class, intent).setup().get();
        waitFor(() -> !d.mCustomProgressDialog.isShowing());
        return d;
    }

    /** The favourite icon: set as image on load, as background after a tap. */
    private static int icon(ImageView v) {
        // The icon is read from the image when set, otherwise from the background, and reported as
        // the drawable resource it was created from.
        return shadowOf(v.getDrawable() != null ? v.getDrawable() : v.getBackground()).getCreatedFromResId();
    }

    private static void tapAndWait(ShopDetail d, View v) {
        v.performClick();
        // Each toggle is a request, and waiting for the spinner keeps two taps from overlapping.
        waitFor(() -> !d.mCustomProgressDialog.isShowing());
    }

    @Test
    public void shopInformationDetails() {
        signIn();
        Shop_information_details a = openInformation("1");
        assertEquals("Strand Breakfast Club", a.mToolbar.getTitle().toString());
        // For Asha on shop 1 the screen opens with "UnFavorite" and "Follow".
        assertEquals("UnFavorite", ((TextView) a.findViewById(R.id.txt_favourite)).getText().toString());
        assertEquals("Follow", ((TextView) a.findViewById(R.id.txt_follower)).getText().toString());
        // The map fragment's view carries the shop's name among its texts.
        assertTrue(texts(a.mapFragment.getView()).contains("Strand Breakfast Club"));

        RecyclerView strip = a.findViewById(R.id.AS_Gallary);
        // Shop 1 has two images in the strip.
        assertEquals(2, strip.getAdapter().getItemCount());

        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // Tabs 0 to 3 hold the address, promotions, events and reviews, checked through their
        // text.
        assertTrue(tab(a, 0).contains("112 Strand"));
        assertTrue(tab(a, 1).contains("Free coffee"));
        assertTrue(tab(a, 2).contains("Pancake Morning"));
        assertTrue(tab(a, 3).contains("Great eggs, quick service."));

        strip.getChildAt(0).findViewById(R.id.AS_iv_shop_images).performClick();
        // The gallery is a DialogFragment added under the tag "dialog". The add is asynchronous,
        // so both the fragment and its view are waited for.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment gallery = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> gallery.getView() != null);
        // The gallery pager holds the same two images as the strip.
        assertEquals(2, ((ViewPager) gallery.getView().findViewById(R.id.pager)).getAdapter().getCount());
        gallery.dismiss();

        tab(a, 2);
        ListView events = a.adapter.getItem(2).getView().findViewById(R.id.lv_events);
        // The event row is built from the adapter and tapped, which starts EventDetailInfo with
        // the event's data.
        events.getAdapter().getView(0, null, events).findViewById(R.id.rl_events).performClick();
        Intent event = nextStarted();
        assertEquals(EventDetailInfo.class.getName(), event.getComponent().getClassName());
        EventDetailInfo detail = Robolectric.buildActivity(EventDetailInfo.class, event).setup().get();
        assertEquals("Pancake Morning", detail.textViewEventName.getText().toString());

        a.findViewById(R.id.txt_share).performClick();
        // The share tap starts a chooser, and the send intent inside it carries the shop's link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://fandd.example/shop/1", share.getStringExtra(Intent.EXTRA_TEXT));

        writeReview(a, "Lovely pastries");
        // Existing reviews come first and the new one is last. Ben Carter's row shows only his
        // name.
        assertEquals("Asha Patel\nGreat eggs, quick service.\nBen Carter\nAsha Patel\nLovely pastries\n", shownReviews(a));
    }

    /** Text wraps at the list's width only where Robolectric measures it as a device does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFirstReviewShowsInPlaceOfNoReviews() {
        signIn();
        Shop_information_details a = openInformation("4");
        // Shop 4 has no reviews, so only the no-reviews text shows and the list is hidden.
        assertEquals("No reviews yet\n", shownReviews(a));
        writeReview(a, "First visit, lovely");
        assertEquals("Asha Patel\nFirst visit, lovely\n", shownReviews(a));
        // This text is long enough to wrap at the list's width; the row-bottom check in
        // shownReviews then fails if its row keeps a one-line height.
        String longReview = "Went back with friends: the rice box was generous and the chilli sauce had a proper"
                + " kick, though the chips were lukewarm";
        writeReview(a, longReview);
        String both = "Asha Patel\nFirst visit, lovely\nAsha Patel\n" + longReview + "\n";
        assertEquals(both, shownReviews(a));
        // A newly built screen shows both reviews, so they were stored on the server, not only
        // added to the first screen's list.
        assertEquals(both, shownReviews(openInformation("4")));
    }

    @Test
    public void shopDetail() {
        signIn();
        ShopDetail d = openDetail("1");
        assertEquals("Strand Breakfast Club", d.mToolbar.getTitle().toString());
        assertEquals("112 Strand", d.txt_address.getText().toString());
        assertEquals(2, ((ViewPager) d.findViewById(R.id.pager)).getAdapter().getCount());
        // The info section lists the shop's email among its texts.
        assertTrue(texts(d.llt_info).contains("book@strandbreakfast.example"));
        // Tapping the promotions label, then the events label, fills those sections.
        d.tv_promo.performClick();
        assertTrue(texts(d.llt_promotion).contains("Free coffee"));
        d.tv_events.performClick();
        assertTrue(texts(d.llt_events).contains("Pancake Morning"));
        assertEquals(R.drawable.ic_favorite_red_36dp, icon(d.findViewById(R.id.img_fav)));
        assertEquals("Follow", d.txt_follower.getText().toString());
        d.findViewById(R.id.img_go).performClick();
        // The maps link is built from the intent's coordinates and the shop name:
        // "loc:51.5101,-0.1200 (Strand Breakfast Club)".
        assertEquals("http://maps.google.com/maps?q=loc:51.5101,-0.1200 (Strand Breakfast Club)",
                nextStarted().getData().toString());

        // Favourite and follow are each toggled once, then the screen is reopened so the state is
        // read back from the server.
        tapAndWait(d, d.findViewById(R.id.img_fav));
        tapAndWait(d, d.txt_follower);
        d = openDetail("1");
        assertEquals(R.drawable.ic_unfavorite_red_36dp, icon(d.findViewById(R.id.img_fav)));
        assertEquals("UnFollow", d.txt_follower.getText().toString());
        // Toggling both again brings them back to the state the screen opened with.
        tapAndWait(d, d.findViewById(R.id.img_fav));
        tapAndWait(d, d.txt_follower);
        d = openDetail("1");
        assertEquals(R.drawable.ic_favorite_red_36dp, icon(d.findViewById(R.id.img_fav)));
        assertEquals("Follow", d.txt_follower.getText().toString());

        d.txt_writereview.performClick();
        android.app.Dialog review = ShadowDialog.getLatestDialog();
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(5);
        ((TextView) review.findViewById(R.id.edt_review)).setText("Still the best eggs");
        review.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !review.isShowing());
        // Tapping the reviews label starts Reviews, passing the first image's URL as "shop_image".
        d.txt_review.performClick();
        Intent intent = nextStarted();
        assertEquals("https://images.example/shops/1-1.jpg", intent.getStringExtra("shop_image"));
        Reviews reviews = Robolectric.buildActivity(Reviews.class, intent).setup().get();
        // The list gets its adapter once the reviews have loaded, so that is what is waited for.
        waitFor(() -> reviews.list1.getAdapter() != null);
        assertTrue(texts(reviews.list1).contains("Asha Patel\nStill the best eggs"));
    }

    @Test
    public void allReviewsOfAShop() {
        // There is no sign-in, so the reviews list is read as a guest.
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_name", "Strand Breakfast Club")
                .putExtra("shop_image", "https://images.example/shops/1-1.jpg");
        Reviews r = Robolectric.buildActivity(Reviews.class, intent).setup().get();
        waitFor(() -> r.list1.getAdapter() != null);
        assertEquals("Strand Breakfast Club", r.tv_name.getText().toString());
        assertEquals(2, r.list1.getAdapter().getCount());
        View asha = r.list1.getAdapter().getView(0, null, r.list1);
        assertEquals("Asha Patel\nGreat eggs, quick service.\n", texts(asha));
        // Delta 0 requires the rating bar to show exactly 4 stars.
        assertEquals(4.0f, ((RatingBar) asha.findViewById(R.id.ratingbar)).getRating(), 0);
        assertEquals("Ben Carter\n", texts(r.list1.getAdapter().getView(1, null, r.list1)));

        // putExtra changes the same intent and returns it, so only shop_id becomes "4" and the
        // name and image stay.
        Reviews none = Robolectric.buildActivity(Reviews.class, intent.putExtra("shop_id", "4")).setup().get();
        // With no reviews, the no-data view is shown and the list is hidden.
        waitFor(() -> none.inputNodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.list1.getVisibility());
    }

    @Test
    public void aReviewWithNoRatingIsNotSent() {
        signIn();
        Shop_information_details a = openInformation("1");
        a.findViewById(R.id.iv_writereview).performClick();
        android.app.Dialog review = ShadowDialog.getLatestDialog();
        ((TextView) review.findViewById(R.id.edt_review)).setText("No stars");
        // Save is tapped with text but no rating set.
        review.findViewById(R.id.btn_save).performClick();
        assertEquals("Please rate this app", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and no spinner starts, so no request was sent.
        assertTrue(review.isShowing());
        assertFalse(a.mCustomProgressDialog.isShowing());
    }

    @Test
    public void aGuestCannotFavouriteFollowOrReview() {
        Shop_information_details a = openInformation("1");
        TextView favourite = a.findViewById(R.id.txt_favourite);
        // A guest sees "Favorite" on shop 1, where Asha saw "UnFavorite".
        assertEquals("Favorite", favourite.getText().toString());
        favourite.performClick();
        assertEquals(a.getString(R.string.err_no_login), ShadowToast.getTextOfLatestToast());
        // The label stays as it was after the refused tap.
        assertEquals("Favorite", favourite.getText().toString());
        a.findViewById(R.id.iv_writereview).performClick();
        // ShadowDialog reports the last dialog shown, which is still the loading spinner from
        // opening the screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgressDialog); // no review dialog

        ShopDetail d = openDetail("2");
        d.txt_follower.performClick();
        assertEquals(d.getString(R.string.err_no_login_follow), ShadowToast.getTextOfLatestToast());
        assertEquals("Follow", d.txt_follower.getText().toString());
        // Following is refused before any request, so the spinner never shows.
        assertFalse(d.mCustomProgressDialog.isShowing());
    }

    @Test
    public void aShopWithNoDetailsShowsItsHeaderWithoutTabs() throws Exception {
        // Every seed shop has details: this run's server takes those of shop 2 away.
        db().getAsJsonArray("shops").get(1).getAsJsonObject().add("shop_details", new JsonArray());
        signIn();
        Shop_information_details a = openInformation("2");
        assertEquals("Covent Garden Kitchen", a.mToolbar.getTitle().toString());
        // No details means no tabs are made.
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tabs)).getTabCount());
        // Shop 2 has a single image.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.AS_Gallary)).getAdapter().getItemCount());
        writeReview(a, "Quick lunch");
        // A review can still be written on a shop without tabs.
        assertEquals("Thanks for your review", ShadowToast.getTextOfLatestToast());

        ShopDetail d = openDetail("2");
        assertEquals("21 King Street", d.txt_address.getText().toString());
        // ShopDetail still shows the address but hides the info section.
        assertEquals(View.GONE, d.llt_info.getVisibility());
    }

    @Test
    public void aShopWithNoImagesOpensItsReviews() throws Exception {
        // Index 2 of the shops array loses its images before shop 3's screen is opened.
        db().getAsJsonArray("shops").get(2).getAsJsonObject().add("shop_images", new JsonArray());
        openDetail("3").txt_review.performClick();
        // With no images, "shop_image" is passed as "" rather than left out.
        assertEquals("", nextStarted().getStringExtra("shop_image"));
    }

    @Test
    public void anErrorOrDroppedAnswerToFavouriteOrFollowClosesTheSpinner() throws Exception {
        signIn();
        // Shop 2 is opened while the tables still exist, so the screen loads normally.
        Shop_information_details a = openInformation("2");
        // Without these tables the server answers add_favorite and remove_followers with HTTP 500.
        db().remove("favorites");
        db().remove("follows");
        // The favourite request gets HTTP 500, and the spinner must still close.
        a.findViewById(R.id.txt_favourite).performClick();
        waitFor(() -> !a.mCustomProgressDialog.isShowing());
        // The follower tap sends remove_followers, which also gets HTTP 500.
        a.findViewById(R.id.txt_follower).performClick();
        waitFor(() -> !a.mCustomProgressDialog.isShowing());
        // From here each request fails with an exception that has no message, and the spinner must
        // close on that path too.
        dropAnswers();
        a.findViewById(R.id.txt_follower).performClick();
        waitFor(() -> !a.mCustomProgressDialog.isShowing());
    }

    @Test
    public void theTabsComeBackWhenTheScreenIsRecreatedAndADroppedAnswerClosesTheReviewsSpinner() throws IOException {
        // A guest opens shop 1, and the first load completes before recreating.
        ActivityController<Shop_information_details> screen = Robolectric.buildActivity(Shop_information_details.class, information("1")).setup();
        waitFor(() -> !screen.get().mCustomProgressDialog.isShowing());
        // Turning the device re-creates the screen; the pager shows the tabs that the system re-made.
        screen.recreate();
        ViewPager pages = screen.get().findViewById(R.id.AS_shop_information);
        // The reviews arrive last, so their text is what the wait is for.
        waitFor(() -> texts(pages).contains("Great eggs, quick service."));
        String shown = texts(pages);
        assertTrue(shown.contains("112 Strand") && shown.contains("Free coffee") && shown.contains("Pancake Morning"));

        dropAnswers();
        // Recreating with the dropping server makes the restored reviews page's request fail.
        screen.recreate();
        // The restored ShopReviews fragment is found among the fragment manager's fragments.
        ShopReviews reviews = (ShopReviews) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(ShopReviews.class::isInstance).findFirst().get();
        // That fragment's own spinner must close after the failed request.
        waitFor(() -> !reviews.mCustomProgressDialog.isShowing());
    }
}
