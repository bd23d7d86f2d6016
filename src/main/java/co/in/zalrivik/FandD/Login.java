/*
 * Checks the typed mail and password and posts them to the login call. On a "y" answer it copies
 * each user field into the session and also saves the token through Session. A Firebase step
 * follows with the same mail and password, creating the account if sign-in fails. Only when that
 * step ends are the Firebase name, id and mail stored and HomeActivity opened. The progress dialog
 * stays up across both steps and is closed on every exit path. The forgot-password dialog is
 * separate and posts one mail field on its own.
 */
package co.in.zalrivik.FandD;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ForgotPasswordAPI;
import co.in.zalrivik.FandD.Services.LoginAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.Session;
import co.in.zalrivik.FandD.Utils.SessionHandler;
import co.in.zalrivik.FandD.Utils.Utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. On success the returned user is stored as Register stores it, the same mail and
 * password sign in to Firebase (making the account there when it has none), and HomeActivity
 * opens. Links lead to Register and to a forgot-password dialog.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = Login.class.getName();
    EditText edt_email, edt_password;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_create).setOnClickListener(this);
        findViewById(R.id.txt_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, link taps included, and the checks below use these
        // values.
        final String email = edt_email.getText().toString();
        final String password = edt_password.getText().toString();
        // The two link taps are handled first, so they never reach the field checks.
        if (v.getId() == R.id.tv_create) {
            ActivityConstants.callMenu(Login.this, Register.class);
            finish();
        } else if (v.getId() == R.id.txt_forget) {
            forgotPasswordDialog();
        } else if (email.isEmpty() && password.isEmpty()) {
            Toast.makeText(this, R.string.login_email_pwd, Toast.LENGTH_SHORT).show();
        } else if (email.isEmpty()) {
            Toast.makeText(this, R.string.login_email, Toast.LENGTH_SHORT).show();
        } else if (!Utils.isValidmail(email)) {
            Toast.makeText(this, R.string.login_email_valid, Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(this, R.string.login_pwd, Toast.LENGTH_SHORT).show();
        } else {
            pd = new ProgressDialog(Login.this);
            pd.setMessage("Loading ...");
            pd.show();
            HashMap<String, String> params = new HashMap<>();
            params.put(Constants.PARAMS_EMAILID, email);
            params.put(Constants.PARAMS_PASSWORD, password);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            apiService.getLoginDetails(params).enqueue(new Callback<LoginAPI.Login>() {
                @Override
                public void onResponse(Call<LoginAPI.Login> call, Response<LoginAPI.Login> response) {
                    // Success needs a body whose success value is "y" in any case. A missing body
                    // falls to the else branch.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("y")) {
                        LoginAPI.User user = response.body().getData().getUser();
                        // Each field of the returned user is written to the session under its own
                        // key.
                        SessionHandler.setStringPref(Constants.USERID, user.getUser_id());
                        SessionHandler.setStringPref(Constants.USERNAME, user.getUser_name());
                        SessionHandler.setStringPref(Constants.USEREMAIL, user.getUser_email());
                        SessionHandler.setStringPref(Constants.USERPHONENUMBER, user.getUser_phone_number());
                        SessionHandler.setStringPref(Constants.USERCREATED, user.getUser_created_on());
                        SessionHandler.setStringPref(Constants.USERSTATUS, user.getUser_status());
                        SessionHandler.setStringPref(Constants.USERIMAGE, user.getUser_image());
                        SessionHandler.setStringPref(Constants.USERBIRTH, user.getUser_birthday());
                        SessionHandler.setStringPref(Constants.USERADDRESS, user.getUser_address());
                        SessionHandler.setStringPref(Constants.USERFAVOURITE, user.getUser_favorite());
                        SessionHandler.setStringPref(Constants.USERTOKEN, user.getUser_token());
                        // The token is kept in two places: in the session prefs above and through
                        // Session here.
                        Session.getInstance().save(Login.this, Constants.PARAMS_TOKEN, user.getUser_token());
                        // Runs after Firebase sign-in or account creation, whether or not that
                        // succeeded. The Firebase profile is stored only when a user is signed in,
                        // but Home opens in every case.
                        final OnCompleteListener<AuthResult> signedIn = new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                FirebaseUser account = FirebaseAuth.getInstance().getCurrentUser();
                                if (account != null) {
                                    SessionHandler.setStringPref(Constants.ACCOUNT_NAME, account.getDisplayName());
                                    SessionHandler.setStringPref(Constants.ACCOUNT_ID, account.getUid());
                                    SessionHandler.setStringPref(Constants.ACCOUNT_EMAIL, account.getEmail());
                                }
                                pd.dismiss();
                                ActivityConstants.callMenu(Login.this, HomeActivity.class);
                                finish();
                            }
                        };
                        // A user whom the server knows but Firebase does not gets the account
                        // made, with the same mail and password, as Register makes it.
                        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                                .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            signedIn.onComplete(task);
                                        } else {
                                            // Any sign-in failure leads to a create attempt, not
                                            // only a missing account. If creating also fails,
                                            // signedIn still runs and Home opens with no Firebase
                                            // values stored.
                                            FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                                                    .addOnCompleteListener(Login.this, signedIn);
                                        }
                                    }
                                });
                    } else {
                        // The progress dialog is dismissed here because the Firebase step, which
                        // would dismiss it, never starts on this path.
                        pd.dismiss();
                        // Shows the server's msg when there is a body; otherwise, for example on
                        // an error status, it shows the login_failure text.
                        Toast.makeText(Login.this, response.body() != null ? response.body().getMsg() : getString(R.string.login_failure), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginAPI.Login> call, Throwable t) {
                    // A network failure shows the generic failure text and logs the cause; the
                    // typed fields stay.
                    pd.dismiss();
                    Toast.makeText(Login.this, R.string.login_failure, Toast.LENGTH_SHORT).show();
                    Log.i(TAG, t.getMessage());
                }
            });
        }
    }

    /**
     * Posts the mail typed in the dialog to forget_password and shows the server's answer. The
     * dialog closes once the server accepts it.
     */
    private void forgotPasswordDialog() {
        // A plain Dialog on the forgot-password layout. Each submit tap sends a new request with
        // whatever mail is typed, with no local format check.
        final Dialog dialog = new Dialog(Login.this);
        dialog.setContentView(R.layout.activity_forgot_password);
        final EditText inputEmail = dialog.findViewById(R.id.ET_email);
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put(Constants.PARAMS_EMAILID, inputEmail.getText().toString());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                apiService.getForgotPasswordDetails(params).enqueue(new Callback<ForgotPasswordAPI.ForgotPassword>() {
                    @Override
                    public void onResponse(Call<ForgotPasswordAPI.ForgotPassword> call, Response<ForgotPasswordAPI.ForgotPassword> response) {
                        // With no body nothing is shown, and the dialog stays open.
                        if (response.body() != null) {
                            Toast.makeText(Login.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (response.body().getSuccess().equalsIgnoreCase("y")) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ForgotPasswordAPI.ForgotPassword> call, Throwable t) {
                        // A network failure shows the exception text and keeps the dialog open so
                        // the user can submit again.
                        Toast.makeText(Login.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.show();
    }
}
