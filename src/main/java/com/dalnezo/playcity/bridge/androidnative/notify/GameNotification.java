/*
 * Builds and posts one notification for a fired alarm. On Android 8 and later it first registers
 * the notification channel, then sets icons, lights and texts. Tapping the notification reopens
 * the game activity, which is loaded by class name and receives the notification id. Both stages
 * sit in try blocks that log and print any exception, so a failure never propagates back to the
 * receiver.
 */
package com.dalnezo.playcity.bridge.androidnative.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.cocos2dx.cpp.R;

public class GameNotification {

    private static final String TAG = "GameNotification";
    private static final String CHANNEL_ID = "cookingworld_channel_id_notification";

    /**
     * notificationId is both the posting id and the tap intent's request code. Each id thus gets
     * its own tap intent, and posting an id that is already shown replaces that notification.
     */
    public static void doNotify(Context paramContext, String packageName, String ticker, String title, String text, int notificationId) {
        try {
            Log.v(TAG, "doNotify paramContext: " + paramContext.toString());
            Log.v(TAG, "doNotify packageName: " + packageName);
            Log.v(TAG, "doNotify ticker: " + ticker);
            Log.v(TAG, "doNotify title: " + title);
            Log.v(TAG, "doNotify text: " + text);
            Log.v(TAG, "doNotify id: " + notificationId);
            android.app.NotificationManager localNotificationManager = (android.app.NotificationManager)paramContext.getSystemService("notification");

            NotificationCompat.Builder localBuilder = null;
            int i = Build.VERSION.SDK_INT;
            if (i >= 26)
            { //  8.O 以上强制启用
                localBuilder = new NotificationCompat.Builder(paramContext, CHANNEL_ID);
                // Creating a channel that already exists does not reset settings the user has
                // changed for it.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        "cookingworld_channel_name_notification", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableVibration(true);
                localNotificationManager.createNotificationChannel(notificationChannel);
            }
            else
            { // 8.O以下不用上面方式，会出问题
                // Older versions have no channels, so the builder is created without a channel id.
                localBuilder = new NotificationCompat.Builder(paramContext);
            }

            localBuilder.setLargeIcon(BitmapFactory.decodeResource(paramContext.getResources(), R.mipmap.ic_launcher));

            localBuilder.setSmallIcon(R.drawable.ic_stat_name);
            // ARGB colour, lit for 1000 ms and off for 2000 ms.
            localBuilder.setLights(0xFF00FF00, 1000, 2000);
            localBuilder.setTicker(ticker);
            localBuilder.setContentTitle(title);
            localBuilder.setContentText(text);
            localBuilder.setAutoCancel(true);
            try
            {
                String className = "org.cocos2dx.cpp.AppActivity";
                // If the class cannot be loaded, the inner catch logs it and nothing is posted.
                Class localClass = Class.forName(className);
                Intent localIntent = new Intent(paramContext, localClass);
                // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the activity
                // to the front with the new intent rather than stacking a new one.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                localIntent.putExtra("ForNotification", true);
                localIntent.putExtra("NotificationId", notificationId);
                PendingIntent localPendingIntent;
                if (i >= 31)
                {
                    // From Android 12 a mutability flag is required; FLAG_ONE_SHOT lets this
                    // intent be used once.
                    localPendingIntent = PendingIntent.getActivity(paramContext, notificationId, localIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
                }
                else
                {
                    localPendingIntent = PendingIntent.getActivity(paramContext, notificationId, localIntent, PendingIntent.FLAG_IMMUTABLE);
                }
                localBuilder.setContentIntent(localPendingIntent);
                Log.v(TAG, "doNotify build");
                Notification localNotification = localBuilder.build();
                // Set on the built notification, this asks for the system default sound, lights
                // and vibration.
                localNotification.defaults = NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE;
                localNotificationManager.notify(notificationId, localNotification);
                Log.v(TAG, "doNotify done");
            }
            catch (Exception localClassNotFoundException)
            {
                Log.v(TAG, "doNotify localClassNotFoundException");
                localClassNotFoundException.printStackTrace();
            }
        }
        catch (Exception localException){
            Log.v(TAG,"doNotify Exception");
            localException.printStackTrace();
        }
    }
}
