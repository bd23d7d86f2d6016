package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import co.in.zalrivik.FandD.Fragment.FavouriteFragment;
import co.in.zalrivik.FandD.Fragment.FollowerFragment;
import co.in.zalrivik.FandD.Fragment.MessageFragment;
import co.in.zalrivik.FandD.Fragment.ReviewFragment;

import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends JobTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A picture file as the system picker would hand it back. */
    private static Uri photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void registerStoresTheUserAndOpensHome() throws IOException {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        type(register, R.id.edt_name, "Cara Diaz");
        type(register, R.id.edt_mail, "cara@example.com");
        type(register, R.id.edt_phone, "2075550100");
        type(register, R.id.edt_password, "secret9");
        register.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        register.findViewById(R.id.iv_addImage).performClick();
        Intent pick = nextStarted();
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        register.findViewById(R.id.tv_signin).performClick();

        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Cara Diaz", SessionHandler.getStringPref(Constants.USERNAME));
        assertEquals("20-05-1995", SessionHandler.getStringPref(Constants.USERBIRTH));
        assertEquals("cara@example.com", SessionHandler.getStringPref(Constants.ACCOUNT_EMAIL));
        assertEquals(server.url() + "uploads/image1.jpg", SessionHandler.getStringPref(Constants.USERIMAGE));
    }

    /** Logs in through the Login screen and opens the HomeActivity it starts. */
    private HomeActivity logIn(String mail, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edt_email, mail);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.tv_login).performClick();
        return Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
    }

    /** Taps the drawer header's avatar and opens the Profile it starts, once its tabs are up. */
    private Profile openProfile(BaseActivity from) {
        NavigationView nav = from.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.userImage).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, nextStarted()).setup().get();
        waitFor(() -> profile.mViewPager.getAdapter() != null);
        return profile;
    }

    /** The view of the profile tab that the given fragment shows. */
    private static View tab(Profile profile, Class<? extends Fragment> type) {
        waitFor(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static String titles(Profile profile) {
        PagerAdapter tabs = profile.mViewPager.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getCount(); i++) b.append(i == 0 ? "" : ", ").append(tabs.getPageTitle(i));
        return b.toString();
    }

    @Test
    public void profileShowsCountsAndTabsThatOpenShops() {
        Profile profile = openProfile(logIn("asha@example.com", "secret1"));
        assertEquals("Asha Patel", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("10 Villiers Street, London", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("Reviews (2), Message (2), Favorite (2), Followers (1)", titles(profile));

        ListView reviews = tab(profile, ReviewFragment.class).findViewById(R.id.lv_messages);
        GridView favourites = tab(profile, FavouriteFragment.class).findViewById(R.id.gv_fav);
        waitFor(() -> reviews.getAdapter() != null && favourites.getAdapter() != null);
        assertEquals(2, reviews.getAdapter().getCount());
        assertEquals(2, favourites.getAdapter().getCount());
        ListView messages = tab(profile, MessageFragment.class).findViewById(R.id.lv_messages);
        waitFor(() -> messages.getAdapter() != null);
        shadowOf(messages).populateItems();
        messages.getChildAt(1).performClick();
        AlertDialog overview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Covent Garden Kitchen", ((TextView) overview.findViewById(R.id.tv_text_address)).getText().toString());
        overview.findViewById(R.id.done).performClick();

        profile.mViewPager.setCurrentItem(3);
        GridView followed = tab(profile, FollowerFragment.class).findViewById(R.id.gv_fav);
        waitFor(() -> followed.getAdapter() != null);
        shadowOf(followed).populateItems();
        assertEquals("Covent Garden Kitchen", ((TextView) followed.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        followed.getChildAt(0).performClick();
        ShopDetail shop = Robolectric.buildActivity(ShopDetail.class, nextStarted()).setup().get();
        waitFor(() -> shop.findViewById(R.id.img_fav).hasOnClickListeners());
        shop.findViewById(R.id.img_fav).performClick();
        waitFor(() -> !shop.mCustomProgressDialog.isShowing());

        Profile again = openProfile(profile);
        assertEquals("Reviews (2), Message (2), Favorite (3), Followers (1)", titles(again));
    }
}
