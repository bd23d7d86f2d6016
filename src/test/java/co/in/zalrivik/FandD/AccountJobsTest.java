package co.in.zalrivik.FandD;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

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
}
