/*
 * Handles the alarm broadcasts set by GameAlarmManager. It reads the id, package name, ticker,
 * title and text extras, then posts the notification through GameNotification only when the stored
 * package name equals this app's own.
 */
package com.dalnezo.playcity.bridge.androidnative.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

public class GameBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "GameBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,"onReceive");
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            // getInt yields 0 when the id extra is absent.
            int id = bundle.getInt("id");
            String packageName = bundle.getString("packageName");
            String ticker = bundle.getString("ticker");
            String title = bundle.getString("title");
            String text = bundle.getString("text");

            Log.v(TAG,"onReceive packageName: "+packageName);

            if (context.getPackageName().equals(packageName)) {
                GameNotification.doNotify(context, packageName, ticker, title, text, id);
            }
        }
    }

}
