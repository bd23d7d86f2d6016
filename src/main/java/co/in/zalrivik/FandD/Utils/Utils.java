/*
 * Stateless static helpers for screens: a connectivity check, e-mail validation, sizing a ListView
 * placed in a scrolling layout, and a prompt that leads to location settings. Each one works only
 * on the context, view or activity passed in.
 */
package co.in.zalrivik.FandD.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import co.in.zalrivik.FandD.R;

public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidmail(String mail) {
        // null is rejected before matching; matches() needs the whole string to fit the pattern,
        // so surrounding spaces make it fail.
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    /**
     * Gives a ListView that sits inside a scrolling layout the height of all its rows, as they wrap
     * at the list's own width. A list that has no width yet is sized again once it is laid out.
     */
    public static void getListViewSize(final ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so this is 0 or negative, and padding is
        // excluded from the width given to the rows.
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        if (width <= 0) {
            // The listener waits for a layout with a real width, removes itself so that it runs
            // only once, and posts a new sizing pass rather than resizing inside the layout
            // callback. The code below still runs now and sets a first height.
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right > left) {
                        v.removeOnLayoutChangeListener(this);
                        v.post(() -> getListViewSize(listView));
                    }
                }
            });
        }
        // With no width known, rows are measured without a width limit, so text does not wrap, and
        // the first height can come out shorter than the later pass.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.UNSPECIFIED;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 4 = 154.
        // An empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Asks the user to turn location on, and opens the location settings if they agree.
     */
    public static void buildAlertMessageNoGps(final Activity activity) {
        // The dialog cannot be cancelled, so the user must choose: yes opens the system location
        // settings, and no just closes it.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.turn_on_loc)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.cancel())
                .show();
    }
}
