/*
 * Loads the stored phone, birthday and photo into the form. The user can pick a birthday no later
 * than today and crop a new photo, and all of these go to the server in one multipart call. State
 * passes between callbacks through fields: the date dialog is built once in onCreate, and body
 * stays null until onActivityResult builds it from a successful crop. On a "y" answer the returned
 * phone, birthday and image replace the session values, and the screen closes.
 */
package co.in.zalrivik.FandD;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.EditProfileAPI;
import co.in.zalrivik.FandD.Services.LoginAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in user's phone, birthday and photo. The form starts from the session values,
 * and the answer of update_profile is written back to the session. The photo is picked and cropped
 * as in Register and sent only when one was cropped.
 */
public class EditProfile extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = EditProfile.class.getName();
    DatePickerDialog DateDialog;
    /**
     * Birthday text format, so 5 March 1990 becomes "05-03-1990". That same text sits in
     * tv_birthday and is what gets sent to the server.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * The photo part for the update call. It is null until a crop succeeds, and after several
     * crops it holds the last one.
     */
    MultipartBody.Part body;
    EditText edt_phone;
    TextView tv_birthday;
    ImageView userImage;
    /**
     * Created anew on each update tap and dismissed in both callbacks of that call.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        edt_phone = findViewById(R.id.edt_phone);
        tv_birthday = findViewById(R.id.tv_birthday);
        userImage = findViewById(R.id.iv_userimage);
        // The form starts from whatever the session holds for this user.
        edt_phone.setText(SessionHandler.getStringPref(Constants.USERPHONENUMBER));
        tv_birthday.setText(SessionHandler.getStringPref(Constants.USERBIRTH));
        // When the stored image text is empty, Picasso is not called and the layout's own picture
        // stays.
        if (!SessionHandler.getStringPref(Constants.USERIMAGE).isEmpty()) {
            Picasso.get().load(SessionHandler.getStringPref(Constants.USERIMAGE))
                    .error(R.drawable.ic_profile_placehoder)
                    .transform(new CircleTransform())
                    .into(userImage);
        }

        // The picker opens on today's date.
        Calendar newCalendar = Calendar.getInstance();
        DateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed unchanged.
                // The time of day is kept from now but the format drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_birthday.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tv_birthday.setOnClickListener(this);
        findViewById(R.id.iv_addImage).setOnClickListener(this);
        findViewById(R.id.tv_update).setOnClickListener(this);
        findViewById(R.id.tv_changepassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_birthday) {
            // Set on each open so no future day can be chosen; today is the latest pick.
            DateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            DateDialog.show();
        } else if (v.getId() == R.id.iv_addImage) {
            // A 2:2 ratio gives a square crop. The result comes back through onActivityResult.
            CropImage.activity(null)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(2, 2)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .start(this);
        } else if (v.getId() == R.id.tv_changepassword) {
            ActivityConstants.callMenu(this, ChangePassword.class);
        } else if (v.getId() == R.id.tv_update) {
            pd = new ProgressDialog(EditProfile.this);
            pd.setMessage("Updating ...");
            pd.show();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // Sends the session user id and the form's current text. body may be null when no new
            // photo was cropped.
            apiService.getEditProfileDetails(SessionHandler.getStringPref(Constants.USERID),
                    edt_phone.getText().toString(), tv_birthday.getText().toString(), body)
                    .enqueue(new Callback<EditProfileAPI.EditProfileResponse>() {
                        @Override
                        public void onResponse(Call<EditProfileAPI.EditProfileResponse> call, Response<EditProfileAPI.EditProfileResponse> response) {
                            pd.dismiss();
                            // An error HTTP status leaves body null, so no message is shown and
                            // the form stays open.
                            if (response.body() != null) {
                                Toast.makeText(EditProfile.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // Only a "y" answer, compared ignoring case, writes back the
                                // returned values and closes the screen. Any other answer only
                                // shows the server's message.
                                if (response.body().getSuccess().equalsIgnoreCase("y")) {
                                    LoginAPI.User user = response.body().getData().getUser();
                                    SessionHandler.setStringPref(Constants.USERPHONENUMBER, user.getUser_phone_number());
                                    SessionHandler.setStringPref(Constants.USERBIRTH, user.getUser_birthday());
                                    SessionHandler.setStringPref(Constants.USERIMAGE, user.getUser_image());
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<EditProfileAPI.EditProfileResponse> call, Throwable t) {
                            // A network failure closes the progress dialog and is only logged; the
                            // form stays as typed.
                            pd.dismiss();
                            Log.i(TAG, t.getMessage());
                        }
                    });
        }
    }

    /**
     * The cropped photo is shown and kept as a JPEG part named "image", as Register sends it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled crop, leaves body as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            Picasso.get().load(uri).transform(new CircleTransform()).into(userImage);
            try {
                // The cropped file is read back as a bitmap and recompressed as JPEG at quality 90
                // to get the bytes for the part.
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                body = MultipartBody.Part.createFormData("image", "image.jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
