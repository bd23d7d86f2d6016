/*
 * A full-screen wait dialog that the back button cannot dismiss, so every caller must dismiss it
 * itself, on success and on failure.
 */
package co.in.zalrivik.FandD.Utils;

import android.app.Dialog;
import android.content.Context;

import co.in.zalrivik.FandD.R;

/**
 * The spinner shown while a request is out.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.ProgressHUD);
        setContentView(R.layout.progress_layout);
        setCancelable(false);
    }

    /**
     * A second call while it is already showing does nothing, so overlapping requests do not stack
     * dialogs.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
