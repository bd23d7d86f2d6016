/*
 * Collects old, new and confirm passwords, checks them locally, and sends them to the server with
 * the stored user id through Retrofit. onClick runs the checks in order and shows a toast for the
 * first one that fails. Only when all pass does it open a progress dialog, build the form map with
 * sendValueWithRetrofit and enqueue the request. The asynchronous callback dismisses the dialog on
 * every outcome, and a success flag of "y" also updates the signed-in Firebase user's password and
 * closes the screen.
 */
package co.in.zalrivik.FandD;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.in.zalrivik.FandD.Services.ApiClient;
import co.in.zalrivik.FandD.Services.ApiInterface;
import co.in.zalrivik.FandD.Services.ChangePasswordAPI;
import co.in.zalrivik.FandD.Utils.Constants;
import co.in.zalrivik.FandD.Utils.SessionHandler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity implements View.OnClickListener {
    private EditText input_oldpwd, input_newpwd, input_conformpwd;
    TextView input_updatePwd;
    /**
     * Created anew for each submission and dismissed in every callback branch.
     */
    private ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initWidgets();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The listener is attached after initWidgets, so input_updatePwd has already been found.
        input_updatePwd.setOnClickListener(this);
    }

    private void initWidgets() {
        input_oldpwd = findViewById(R.id.ET_oldpwd);
        input_newpwd = findViewById(R.id.ET_newpwd);
        input_conformpwd = findViewById(R.id.ET_conformpwd);
        input_updatePwd = findViewById(R.id.tv_update);

    }

    @Override
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.tv_update) {
            // Checks run in this order: empty old password, empty new, empty confirm, mismatch,
            // then length; only the first failure is reported.
            if (input_oldpwd.getText().toString().isEmpty()) {
                Toast.makeText(ChangePassword.this, "Please enter old password...", Toast.LENGTH_SHORT).show();
            } else if (input_newpwd.getText().toString().isEmpty()) {
                Toast.makeText(ChangePassword.this, "Please enter new password...", Toast.LENGTH_SHORT).show();
            } else if (input_conformpwd.getText().toString().isEmpty()) {
                Toast.makeText(ChangePassword.this, "Please enter confirm password...", Toast.LENGTH_SHORT).show();
            } else if (!input_newpwd.getText().toString().equals(input_conformpwd.getText().toString())) {
                Toast.makeText(ChangePassword.this, "Confirm password and new password must be same", Toast.LENGTH_SHORT).show();
            } else if (input_newpwd.getText().length() < 6 && input_conformpwd.getText().length() < 6) {
                Toast.makeText(ChangePassword.this, " Password should be minimum 6 characters long", Toast.LENGTH_SHORT).show();
            } else if (input_newpwd.getText().length() < 6) {
                Toast.makeText(ChangePassword.this, " Password should be minimum 6 characters long", Toast.LENGTH_SHORT).show();
            } else if (input_conformpwd.getText().length() < 6) {
                Toast.makeText(ChangePassword.this, " Password should be minimum 6 characters long", Toast.LENGTH_SHORT).show();
            } else {
                pd = null;
                pd = new ProgressDialog(ChangePassword.this);
                pd.setMessage("Updating ...");
                pd.show();
                // A new ApiInterface is created from the client on each submission; enqueue runs
                // the call off the main thread and delivers the callbacks on it.
                ApiInterface ListAPI = ApiClient.getClient().create(ApiInterface.class);
                // The request body is the map from sendValueWithRetrofit, read from the fields at
                // click time.
                Call<ChangePasswordAPI.ChangePasswordResponse> ChangePasswords = ListAPI.getPasswordDetails(sendValueWithRetrofit());
                ChangePasswords.enqueue(new Callback<ChangePasswordAPI.ChangePasswordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangePasswordAPI.ChangePasswordResponse> call, @NonNull Response<ChangePasswordAPI.ChangePasswordResponse> response) {
                        if (response.body() != null) {
                            // Only the exact string "y" counts as success; any other value shows
                            // the server's message and leaves the screen open for another try.
                            if (response.body().getSuccess().equals("y")) {
                                // The Firebase account that chat signs in with takes the new
                                // password too, so the next log-in reaches it.
                                FirebaseUser account = FirebaseAuth.getInstance().getCurrentUser();
                                if (account != null) {
                                    // updatePassword is started without waiting for its result, so
                                    // the toast and finish below run whatever Firebase returns.
                                    account.updatePassword(input_newpwd.getText().toString());
                                }
                                Toast.makeText(ChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // The dialog is dismissed before finish so it does not outlive the
                                // activity's window.
                                pd.dismiss();
                                ChangePassword.this.finish();
                            } else {
                                Toast.makeText(ChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            }
                        } else {
                            // An error status comes with no body: the screen stays open to retry.
                            Toast.makeText(ChangePassword.this, "Password not changed", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangePasswordAPI.ChangePasswordResponse> call, @NonNull Throwable t) {
                        // Network and conversion failures end here; the throwable's message is
                        // shown as it is, and the fields keep their input for a retry.
                        pd.dismiss();
                        Toast.makeText(ChangePassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Keys come from the Constants parameter names; the three passwords are read from the fields
     * and the user id from the session store.
     */
    private HashMap<String, String> sendValueWithRetrofit() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAMS_OLDPASSWORD, input_oldpwd.getText().toString());
        params.put(Constants.PARAMS_NEWPASSWORD, input_newpwd.getText().toString());
        params.put(Constants.PARAMS_CONFORMPASSWORD, input_conformpwd.getText().toString());
        params.put(Constants.PARAMS_USERID, SessionHandler.getStringPref(Constants.USERID));
        return params;
    }
}
