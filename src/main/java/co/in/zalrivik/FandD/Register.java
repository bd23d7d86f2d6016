/*
 * Registers a new user from name, mail, password, phone, an optional birthday and an optional
 * cropped photo, then creates a matching Firebase email account. onCreate builds the date dialog
 * and wires the clicks, and onActivityResult turns a cropped image into the multipart field body
 * that onClick later sends with the text fields. On a "y" reply the returned user fields are
 * copied into SessionHandler preferences and FirebaseAuthLogin runs createAccount. Its completion
 * listener opens HomeActivity, dismisses pd and closes this screen. pd is created for each attempt
 * in onClick and stays up until one of the callbacks that ends the attempt dismisses it.
 */
package co.in.zalrivik.FandD;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.RegisterAPI;
import co.in.zalrivik.FandD.Utils.CircleTransform;
import co.in.zalrivik.FandD.Utils.CircularImageView;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.Session;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in setDateTimeField and shown from the birthday click; its chosen date is written
     * into tv_birthday.
     */
    DatePickerDialog DateDialog;
    /**
     * Formats the picked birthday as day-month-year with two-digit day and month, so 5 March 2001
     * becomes "05-03-2001".
     */
    SimpleDateFormat dateFormatter;
    /**
     * bytes, requestFile and body hold the latest cropped photo; body stays null until a crop
     * succeeds, and each later successful crop replaces it.
     */
    ByteArrayOutputStream bytes;
    RequestBody requestFile;
    MultipartBody.Part body;
    File destination;
    private static String TAG = Register.class.getName();
    TextView txt_create, tv_signin, tv_birthday;
    private String username = "^[a-z0-9_-]$";
    EditText edt_mail, edt_phone, edt_password, edt_name;

    HashMap<String, RequestBody> uploadimage;

    /**
     * Replaced by a new dialog on every submit attempt; the Retrofit callbacks or createAccount's
     * listener dismiss it.
     */
    private ProgressDialog pd;
    private String userChoosenTask;
    private CircularImageView userImage;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private ImageView AddImage;

    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWidgets must run before the listeners are set, because the click targets are null
        // until their views are found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        setDateTimeField();
        initWidgets();
        mAuth = FirebaseAuth.getInstance();

        txt_create.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);

    }

    private void initWidgets() {
        txt_create = findViewById(R.id.txt_create);
        tv_signin = findViewById(R.id.tv_signin);
        tv_birthday = findViewById(R.id.tv_birthday);
        edt_phone = findViewById(R.id.edt_phone);
        edt_name = findViewById(R.id.edt_name);
        edt_password = findViewById(R.id.edt_password);
        edt_mail = findViewById(R.id.edt_mail);
        userImage = findViewById(R.id.iv_userimage);
        AddImage = findViewById(R.id.iv_addImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Picasso shows the circular preview directly from the crop URI, while the bitmap
                // is read again separately to build the upload.
                Picasso.get()
                        .load(result.getUri()).transform(new CircleTransform())
                        .into(userImage);
                Bitmap bm = null;
                try {
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bytes = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 90 and sent as a part named "image"
                // with the file name "image.jpg".
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                requestFile =
                        RequestBody.create(
                                MediaType.parse("image/jpeg"),
                                bytes.toByteArray());
                body = MultipartBody.Part.createFormData("image", "image.jpg", requestFile);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_create) {
            ActivityConstants.callMenu(Register.this, Login.class);
            finish();
        } else if (v.getId() == R.id.tv_signin) {
            // This outer test passes if any one field has content, which means a name over 0
            // characters or a phone over 9. Only when all fields are empty and the phone has 9
            // characters or fewer does the "all fields" toast show. Past it, the checks below run
            // in order and stop at the first failure, so only one toast shows per click.
            if ((edt_name.getText().length() > 0) ||
                    (edt_password.getText().length() > 0) ||
                    (edt_mail.getText().length() > 0) ||
                    (edt_phone.getText().length() > 9)) {
                if (edt_name.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please add your name", Toast.LENGTH_SHORT).show();
                } else if (edt_mail.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your mail id ", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isValidmail(edt_mail.getText().toString())) {
                    Toast.makeText(Register.this, "Enter valid Email", Toast.LENGTH_SHORT).show();
                } else if (edt_password.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter your password", Toast.LENGTH_SHORT).show();
                } else if (edt_password.getText().length() < 6) {
                    Toast.makeText(Register.this, "Password should be minimum 6 characters long", Toast.LENGTH_SHORT).show();
                } else if (edt_phone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter 10 digit phone number ", Toast.LENGTH_SHORT).show();
                } else if (edt_phone.getText().toString().length() < 10) {
                    Toast.makeText(Register.this, "Enter Valid phone number", Toast.LENGTH_SHORT).show();
                } else if (edt_phone.getText().toString().length() > 10) {
                    Toast.makeText(Register.this, "Enter Valid phone number", Toast.LENGTH_SHORT).show();
                } else {
                    pd = null;
                    pd = new ProgressDialog(Register.this);
                    pd.setMessage("Loading ...");
                    pd.show();
                    ApiInterface apiService =
                            ApiClient.getClient().create(ApiInterface.class);
                    // The birthday is not validated; whatever text tv_birthday shows is sent as
                    // dob.
                    String dob = tv_birthday.getText().toString();
                    // Sends the five text fields and the image part from onActivityResult in one
                    // multipart request.
                    Call<RegisterAPI.RegisterResponse> callRegister = apiService.getRegisterDetails(
                            edt_name.getText().toString(),
                            edt_mail.getText().toString(),
                            edt_phone.getText().toString(),
                            edt_password.getText().toString(),
                            dob,
                            body
                    );
                    callRegister.enqueue(new Callback<RegisterAPI.RegisterResponse>() {
                        @Override
                        public void onResponse(Call<RegisterAPI.RegisterResponse> call, Response<RegisterAPI.RegisterResponse> response) {
                            try {
                                // Only a success value of "y" (in any case) counts as registered.
                                // Any other value closes the dialog and shows the server message.
                                // A missing body or nested object throws a NullPointerException
                                // that is caught and logged, and closes the dialog.
                                if (response.body().getSuccess().equalsIgnoreCase("y")) {
                                    // On success pd is not dismissed here; it stays up until
                                    // createAccount's completion listener dismisses it and leaves
                                    // for HomeActivity.
                                    new FirebaseAuthLogin().execute();
                                    Toast.makeText(Register.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    // Each user field from the reply is stored under its Constants
                                    // key, and the token is also saved through Session under
                                    // PARAMS_TOKEN.
                                    SessionHandler.setStringPref(Constants.USERID, response.body().getData().getUser().getUser_id());
                                    SessionHandler.setStringPref(Constants.USERNAME, response.body().getData().getUser().getUser_name());
                                    SessionHandler.setStringPref(Constants.USEREMAIL, response.body().getData().getUser().getUser_email());
                                    SessionHandler.setStringPref(Constants.USERPHONENUMBER, response.body().getData().getUser().getUser_phone_number());
                                    SessionHandler.setStringPref(Constants.USERCREATED, response.body().getData().getUser().getUser_created_on());
                                    SessionHandler.setStringPref(Constants.USERSTATUS, response.body().getData().getUser().getUser_status());
                                    SessionHandler.setStringPref(Constants.USERIMAGE, response.body().getData().getUser().getUser_image());
                                    SessionHandler.setStringPref(Constants.USERBIRTH, response.body().getData().getUser().getUser_birthday());
                                    SessionHandler.setStringPref(Constants.USERADDRESS, response.body().getData().getUser().getUser_address());
                                    SessionHandler.setStringPref(Constants.USERFAVOURITE, response.body().getData().getUser().getUser_favorite());
                                    SessionHandler.setStringPref(Constants.USERTOKEN, response.body().getData().getUser().getUser_token());
                                    Session.getInstance().save(Register.this, Constants.PARAMS_TOKEN, response.body().getData().getUser().getUser_token());
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(Register.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (NullPointerException npe) {
                                npe.printStackTrace();
                                pd.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterAPI.RegisterResponse> call, Throwable t) {
                            // On a network or conversion failure only the log gets the message;
                            // the user sees the dialog close with no toast. String.valueOf lets a
                            // null message log as "null".
                            pd.dismiss();
                            Log.i(TAG, String.valueOf(t.getMessage()));
                        }
                    });
                }
            } else {
                Toast.makeText(this, "Please enter the all fields", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.tv_birthday) {
            // The maximum is reset to the current time on every open, so no future birthday can be
            // picked.
            DateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            DateDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent callLoginPage = new Intent(Register.this, Login.class);
        startActivity(callLoginPage);
        finish();
        super.onBackPressed();
    }

    private void setDateTimeField() {

        // The dialog opens on the date when it was built, taken from this calendar.
        Calendar newCalendar = Calendar.getInstance();
        DateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            // The picker's month is zero-based like Calendar's, so it is passed straight through:
            // picking March gives 2, which formats as "03".
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tv_birthday.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * The null URI makes the cropper offer its own source picker. The 2:2 aspect ratio keeps the
     * crop square, and the result comes back to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void onSelectImageClick(View view) {
        // start picker to get image for cropping and then use the image in cropping activity
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                .setActivityTitle("Select Image")
                .setAspectRatio(2, 2)
                .setAutoZoomEnabled(false)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .start(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem item_filter_list = menu.findItem(R.id.menu_filter_list);
            if (item_filter_list != null) {
                item_filter_list.setVisible(false);
                invalidateOptionsMenu();

            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reads mail and password from the fields again at call time. The listener is tied to this
     * activity, so it runs on the main thread.
     */
    private void createAccount() {
        final String email = edt_mail.getText().toString();
        final String password = edt_password.getText().toString();

        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // A failed creation is only logged; the steps below still run, so the user
                        // goes to HomeActivity either way.
                        if (!task.isSuccessful()) {
                            Log.i("TAG", "Login failed");
                        }
                        // When a Firebase user is signed in, its display name, uid and email are
                        // stored under the ACCOUNT_ keys.
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            Log.i("TAG", "Login Success");
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            if (user == null) {
                                throw new AssertionError();
                            }
                            SessionHandler.setStringPref("ACCOUNT_NAME", user.getDisplayName());
                            SessionHandler.setStringPref("ACCOUNT_ID", user.getUid());
                            SessionHandler.setStringPref("ACCOUNT_EMAIL", user.getEmail());
                        }
                        ActivityConstants.callMenu(Register.this, HomeActivity.class);
                        pd.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Its background step only starts the Firebase call, which completes on its own and reports to
     * createAccount's listener. It returns null and has no post-execute step.
     */
    private class FirebaseAuthLogin extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... strings) {
            createAccount();
            return null;
        }

    }
}
