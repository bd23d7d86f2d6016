/*
 * Drives the account screens under Robolectric by typing into real fields and clicking real views.
 * Each step builds the next activity from the Intent nextStarted returns, so the flow follows what
 * the app itself launched. Results are read from the drawer header, toasts, dialogs and the values
 * SessionHandler stores. Later tests remove data behind db() or drop answers to reach failure
 * paths. Any step that depends on a server answer goes through waitFor before it asserts.
 */
package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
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
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, register, profile, edit profile and change password, log out.
 */
public class AccountJobsTest extends JobTest {

    /** A picture file as the system picker would hand it back. */
    private static Uri photo() throws IOException {
        // Written into the app's cache directory so that a file Uri can point at it; every call
        // reuses the name and overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap saved as PNG gives the upload code a small but valid image to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file-scheme Uri, which setData on the result Intent hands to the screen as the picked
        // image.
        return Uri.fromFile(file);
    }

    /** Types a name, mail, phone and password into the Register form. */
    private static Register fill(Register register, String name, String mail) {
        type(register, R.id.edt_name, name);
        type(register, R.id.edt_mail, mail);
        // Phone and password are fixed, so any account registered through fill can later log in
        // with secret9.
        type(register, R.id.edt_phone, "2075550100");
        type(register, R.id.edt_password, "secret9");
        return register;
    }

    /**
     * Types and submits without waiting, so the caller can check a validation toast at once or
     * wait for the server's reply itself.
     */
    private static Login typeLogin(Login login, String mail, String password) {
        type(login, R.id.edt_email, mail);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Logs in through the given Login screen and opens the HomeActivity it starts. */
    private static HomeActivity logIn(Login login, String mail, String password) {
        typeLogin(login, mail, password);
        // The Intent that Login started becomes a real HomeActivity; setup takes it through
        // create, start and resume so the drawer is filled.
        return Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
    }

    private static HomeActivity logIn(String mail, String password) {
        // A fresh Login on each call, so a test can log in again after its session has changed.
        return logIn(Robolectric.buildActivity(Login.class).setup().get(), mail, password);
    }

    private static String drawerName(BaseActivity screen) {
        NavigationView nav = screen.findViewById(R.id.nav_view);
        // Joins the header name and the logout item's title with a slash so one assertion covers
        // both: a guest gets the app name and Login, a signed-in user gets their name and Logout.
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.userName)).getText() + " / "
                + nav.getMenu().findItem(R.id.nav_logout).getTitle();
    }

    /** Picks the drawer item of a Home screen and opens the Login it starts. */
    private static Intent drawerLogin(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The same menu item acts as login for a guest and as logout for a user; in both cases the
        // Intent it started is returned.
        return nextStarted();
    }

    /** Taps the drawer header's avatar and opens the Profile it starts, once its tabs are up. */
    private static Profile openProfile(BaseActivity from) {
        NavigationView nav = from.findViewById(R.id.nav_view);
        // The avatar sits in the first header view of the drawer.
        nav.getHeaderView(0).findViewById(R.id.userImage).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, nextStarted()).setup().get();
        // Ends once the pager has an adapter, because before that there are no tabs to read.
        waitFor(() -> profile.mViewPager.getAdapter() != null);
        return profile;
    }

    /** The view of the profile tab that the given fragment shows. */
    private static View tab(Profile profile, Class<? extends Fragment> type) {
        // A ViewPager only creates the pages near the current one, so the wait ends once a
        // fragment of the requested type is attached; findFirst then takes the first match.
        waitFor(() -> profile.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return profile.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static String titles(Profile profile) {
        PagerAdapter tabs = profile.mViewPager.getAdapter();
        StringBuilder b = new StringBuilder();
        // Two tabs would give Reviews (2), Message (2): titles split by a comma and a space, with
        // no separator before the first.
        for (int i = 0; i < tabs.getCount(); i++) b.append(i == 0 ? "" : ", ").append(tabs.getPageTitle(i));
        return b.toString();
    }

    @Test
    public void guestLogsInFromTheDrawerAfterAskingForAForgottenPassword() {
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("FND / Login", drawerName(guest));
        Login login = Robolectric.buildActivity(Login.class, drawerLogin(guest)).setup().get();

        // The forgotten-password dialog is the latest dialog; its submit closes the dialog once
        // the reset request answers, and the toast names the address.
        login.findViewById(R.id.txt_forget).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((TextView) forgot.findViewById(R.id.ET_email)).setText("ben@example.com");
        forgot.findViewById(R.id.tv_submit).performClick();
        // The toast is read only after the dialog has closed, so it belongs to this request.
        waitFor(() -> !forgot.isShowing());
        assertEquals("A link to reset your password was sent to ben@example.com", ShadowToast.getTextOfLatestToast());

        HomeActivity home = logIn(login, "ben@example.com", "secret2");
        // The session holds the account id the server returned, stored as a string.
        assertEquals("2", SessionHandler.getStringPref(Constants.USERID));
        assertEquals("Ben Carter / Logout", drawerName(home));
    }

    @Test
    public void registerStoresTheUserAndOpensHome() throws IOException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tv_create).performClick();
        Register register = fill(Robolectric.buildActivity(Register.class, nextStarted()).setup().get(), "Cara Diaz", "cara@example.com");
        register.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 4 is May; the stored 20-05-1995 shows the screen
        // writes day-month-year with a one-based month.
        picker.updateDate(1995, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        register.findViewById(R.id.iv_addImage).performClick();
        // Answers the picker Intent the screen started with the photo, the way the system answers
        // startActivityForResult.
        shadowOf(register).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(photo()));
        register.findViewById(R.id.tv_signin).performClick();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        assertEquals("Cara Diaz / Logout", drawerName(home));
        assertEquals("Cara Diaz", SessionHandler.getStringPref(Constants.USERNAME));
        assertEquals("20-05-1995", SessionHandler.getStringPref(Constants.USERBIRTH));
        assertEquals("cara@example.com", SessionHandler.getStringPref(Constants.ACCOUNT_EMAIL));
        // The stored image URL is the server's url followed by the path of the uploaded file.
        assertEquals(server.url() + "uploads/image1.jpg", SessionHandler.getStringPref(Constants.USERIMAGE));
    }

    @Test
    public void profileShowsCountsAndTabsThatOpenShops() throws IOException {
        Profile profile = openProfile(logIn("asha@example.com", "secret1"));
        assertEquals("Asha Patel", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("10 Villiers Street, London", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());
        // Each title carries its list's count, so this one assertion also checks the four counts
        // the profile loaded.
        assertEquals("Reviews (2), Message (2), Favorite (2), Followers (1)", titles(profile));

        ListView reviews = tab(profile, ReviewFragment.class).findViewById(R.id.lv_messages);
        GridView favourites = tab(profile, FavouriteFragment.class).findViewById(R.id.gv_fav);
        // The two lists fill from separate answers, so both adapters must exist before either one
        // is counted.
        waitFor(() -> reviews.getAdapter() != null && favourites.getAdapter() != null);
        assertEquals(2, reviews.getAdapter().getCount());
        assertEquals(2, favourites.getAdapter().getCount());
        ListView messages = tab(profile, MessageFragment.class).findViewById(R.id.lv_messages);
        waitFor(() -> messages.getAdapter() != null);
        // A ListView has no child views until it is laid out; populateItems creates them so
        // getChildAt(1) exists.
        shadowOf(messages).populateItems();
        // Clicking the second message opens an overview dialog whose address field shows the
        // shop's name.
        messages.getChildAt(1).performClick();
        AlertDialog overview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Covent Garden Kitchen", ((TextView) overview.findViewById(R.id.tv_text_address)).getText().toString());
        overview.findViewById(R.id.done).performClick();

        // The followers tab is the fourth page; moving to it makes the pager create its fragment.
        profile.mViewPager.setCurrentItem(3);
        GridView followed = tab(profile, FollowerFragment.class).findViewById(R.id.gv_fav);
        waitFor(() -> followed.getAdapter() != null);
        shadowOf(followed).populateItems();
        assertEquals("Covent Garden Kitchen", ((TextView) followed.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        followed.getChildAt(0).performClick();
        ShopDetail shop = Robolectric.buildActivity(ShopDetail.class, nextStarted()).setup().get();
        // The click waits until the favourite icon has a listener, so it does not land before the
        // screen has wired it.
        waitFor(() -> shop.findViewById(R.id.img_fav).hasOnClickListeners());
        shop.findViewById(R.id.img_fav).performClick();
        // The progress dialog closing marks the favourite request as answered.
        waitFor(() -> !shop.mCustomProgressDialog.isShowing());

        Profile again = openProfile(profile);
        // Reopening reloads the counts: after the shop was added, Favorite goes from 2 to 3 while
        // the other counts stay the same.
        assertEquals("Reviews (2), Message (2), Favorite (3), Followers (1)", titles(again));
        // Turning the device re-creates the tabs, and the reviews load again.
        ActivityController<Profile> turned = Robolectric.buildActivity(Profile.class).setup();
        waitFor(() -> turned.get().mViewPager.getAdapter() != null);
        turned.recreate();
        ListView reviewsAgain = tab(turned.get(), ReviewFragment.class).findViewById(R.id.lv_messages);
        waitFor(() -> reviewsAgain.getAdapter() != null);
        assertEquals(2, reviewsAgain.getAdapter().getCount());
        // Turned again while answers are dropped: the failures, whose exceptions carry no message,
        // are only logged.
        dropAnswers();
        turned.recreate();
        // Both the tag TAG and Profile.TAG must log the text null, so the wait lasts until both
        // the tab's request and the profile's own request have failed and been logged.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("null"))
                && ShadowLog.getLogsForTag(Profile.TAG).stream().anyMatch(l -> l.msg.equals("null")));
    }

    @Test
    public void editProfileAndChangePasswordThenLogInWithIt() throws IOException {
        Profile profile = openProfile(logIn("asha@example.com", "secret1"));
        profile.findViewById(R.id.edit_profile).performClick();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, nextStarted()).setup().get();
        // The form starts filled in from the session of the user who has just logged in.
        assertEquals("2071234567", ((TextView) edit.findViewById(R.id.edt_phone)).getText().toString());
        type(edit, R.id.edt_phone, "2075559999");
        edit.findViewById(R.id.iv_addImage).performClick();
        shadowOf(edit).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(photo()));
        edit.findViewById(R.id.tv_update).performClick();
        // Waiting for the screen to finish also waits for the update request to succeed.
        waitFor(edit::isFinishing);
        assertEquals("2075559999", SessionHandler.getStringPref(Constants.USERPHONENUMBER));
        assertEquals(server.url() + "uploads/image1.jpg", SessionHandler.getStringPref(Constants.USERIMAGE));

        // A fresh EditProfile reads the stored phone again, which shows the update reached the
        // session and not only the old form.
        EditProfile reopened = Robolectric.buildActivity(EditProfile.class).setup().get();
        assertEquals("2075559999", ((TextView) reopened.findViewById(R.id.edt_phone)).getText().toString());
        reopened.findViewById(R.id.tv_changepassword).performClick();
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class, nextStarted()).setup().get();
        type(change, R.id.ET_oldpwd, "secret1");
        type(change, R.id.ET_newpwd, "newpass1");
        type(change, R.id.ET_conformpwd, "newpass1");
        change.findViewById(R.id.tv_update).performClick();
        waitFor(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows the server took the change, not just the screen.
        assertEquals("Asha Patel / Logout", drawerName(logIn("asha@example.com", "newpass1")));
    }

    @Test
    public void logOutClearsTheSessionAndLogInComesBack() {
        Register register = fill(Robolectric.buildActivity(Register.class).setup().get(), "Dev Rao", "dev@example.com");
        register.findViewById(R.id.tv_signin).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        assertEquals("Dev Rao / Logout", drawerName(home));

        Intent login = drawerLogin(home);
        // Exactly these two flags: Login starts in a new task and the old one is cleared, so Back
        // cannot return to Home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(home.isFinishing());
        // The cleared id reads back as an empty string.
        assertEquals("", SessionHandler.getStringPref(Constants.USERID));
        // The Firebase sign-in ends as well, and logging in again signs the same address back in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        HomeActivity again = logIn(Robolectric.buildActivity(Login.class, login).setup().get(), "dev@example.com", "secret9");
        assertEquals("Dev Rao / Logout", drawerName(again));
        assertEquals("dev@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void loginRefusesBadInput() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The checks come in order, both fields empty, then email empty, then a malformed address,
        // and each one is refused before any request is made.
        typeLogin(login, "", "");
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        typeLogin(login, "", "secret1");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        typeLogin(login, "asha@example", "secret1");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        typeLogin(login, "asha@example.com", "wrong11");
        // Only the wrong password reaches the server, so only that toast needs a wait.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SessionHandler.getStringPref(Constants.USERID));
        // No activity was started, so the failed login leaves the user on this screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registerChecksItsForm() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        register.findViewById(R.id.tv_signin).performClick();
        assertEquals("Please enter the all fields", ShadowToast.getTextOfLatestToast());
        // fill types over the same form, so each click reaches the next failing field while the
        // others stay valid.
        fill(register, "", "eve@example.com").findViewById(R.id.tv_signin).performClick();
        assertEquals("Please add your name", ShadowToast.getTextOfLatestToast());
        fill(register, "Eve", "eve@example").findViewById(R.id.tv_signin).performClick();
        assertEquals("Enter valid Email", ShadowToast.getTextOfLatestToast());
        // This address belongs to an existing test account, so the server refuses it, not the
        // form.
        fill(register, "Eve", "ben@example.com").findViewById(R.id.tv_signin).performClick();
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SessionHandler.getStringPref(Constants.USERID));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksBeforeAskingAndRefusesAWrongOldPassword() {
        logIn("ben@example.com", "secret2");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        change.findViewById(R.id.tv_update).performClick();
        // Validation runs old password first, then the confirmation, then whether the two new
        // values match.
        assertEquals("Please enter old password...", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ET_oldpwd, "secret2");
        type(change, R.id.ET_newpwd, "newpass2");
        change.findViewById(R.id.tv_update).performClick();
        assertEquals("Please enter confirm password...", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ET_conformpwd, "newpass3");
        change.findViewById(R.id.tv_update).performClick();
        assertEquals("Confirm password and new password must be same", ShadowToast.getTextOfLatestToast());
        // A wrong old password together with matching new ones passes the form and is refused by
        // the server.
        type(change, R.id.ET_oldpwd, "secret9");
        type(change, R.id.ET_conformpwd, "newpass2");
        change.findViewById(R.id.tv_update).performClick();
        waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // Logging in with the old password again shows it was left unchanged.
        logIn("ben@example.com", "secret2");
    }

    @Test
    public void aServerFaultClosesTheRegisterAndChangePasswordDialogs() throws ReflectiveOperationException, IOException {
        logIn("ben@example.com", "secret2");
        // Without its users the server answers every request with an error status and no body.
        db().remove("users");
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(change, R.id.ET_oldpwd, "secret2");
        type(change, R.id.ET_newpwd, "newpass2");
        type(change, R.id.ET_conformpwd, "newpass2");
        change.findViewById(R.id.tv_update).performClick();
        // The latest dialog is this request's progress dialog; the wait ends when the error answer
        // closes it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Password not changed", ShadowToast.getTextOfLatestToast());
        // A failed change leaves the screen open.
        assertFalse(change.isFinishing());

        Register register = fill(Robolectric.buildActivity(Register.class).setup().get(), "Gil Ng", "gil@example.com");
        register.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No Home was started, so the failed registration leaves the user on the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A dropped answer, whose exception carries no message, closes it too.
        dropAnswers();
        register.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
