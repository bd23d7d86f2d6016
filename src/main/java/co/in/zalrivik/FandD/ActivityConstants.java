/*
 * Launches the given activity class from a context through a plain explicit intent.
 */
package co.in.zalrivik.FandD;

import android.content.Context;
import android.content.Intent;

public class ActivityConstants {

    public static void callMenu(Context mContext, Class aClass){
            mContext.startActivity(new Intent(mContext,aClass));
    }
}
