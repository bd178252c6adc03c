/*
 * Posts a daily-bonus reminder when its broadcast arrives, but only while no foreground process of
 * this app is running and PreferenceManagerApp reports notifications enabled. isAppInForeground
 * scans the running processes from ActivityManager. createContentIntent supplies a tap that opens
 * Activity_splash. The notification uses channel Ludo and id 0, so a repeat replaces the previous
 * one rather than stacking.
 */
package in.ludo.supreme.utils;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import in.ludo.supreme.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.Activity_splash;

import java.util.List;

import unnamed.LogUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

@Instrumented
public class NotifyUser extends BroadcastReceiver {

    /**
     * Reassigned from the context on every post.
     */
    public NotificationManagerCompat notificationManager;

    /**
     * True if a running process of this package has foreground importance. The process and
     * package names are compared ignoring case.
     */
    public final boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses= null;
        // A null ActivityManager or process list falls through to false, so the reminder can still
        // be posted.
        if(am != null) {
            runningProcesses = am.getRunningAppProcesses();
        }
        if(runningProcesses != null) {
            for(int i = 0; i < runningProcesses.size(); i++){
                if(runningProcesses.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && runningProcesses.get(i).processName.equalsIgnoreCase(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public PendingIntent createContentIntent(Context context) {
        Intent launchIntent = new Intent(context, Activity_splash.class);
        // With request code 0 and no flags, a matching pending intent that is already held is
        // returned unchanged.
        return PendingIntent.getActivity(context, 0, launchIntent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            if(!isAppInForeground(context) && PreferenceManagerApp.isNotificationEnabled()) {
                String title  = context.getResources().getString(R.string.app_name);
                // The title is the app name and the body is a fixed English sentence.
                String message = "Your Daily bonus is Ready. Collect now!";

                PendingIntent contentIntent = createContentIntent(context);
                NotificationCompat.Builder notificationSettings = new NotificationCompat.Builder(context, "Ludo");
                // API 21 and above adds the logo as a large icon, a separate small icon and
                // big-text style so the full message can expand. Older versions use the logo as
                // the small icon with plain text.
                if (Build.VERSION.SDK_INT >= 21) {
                    Bitmap icon = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.logo);
                    notificationSettings.setSmallIcon(R.drawable.ic_notification_la);
                    notificationSettings.setLargeIcon(icon);
                    notificationSettings.setContentTitle(title);
                    notificationSettings.setContentText(message);
                    NotificationCompat.BigTextStyle bigPictureStyle = new NotificationCompat.BigTextStyle();
                    bigPictureStyle.bigText(message);
                    notificationSettings.setStyle(bigPictureStyle);
                    notificationSettings.setWhen(System.currentTimeMillis());
                    notificationSettings.setContentIntent(contentIntent);
                } else {
                    notificationSettings.setSmallIcon(R.drawable.logo);
                    notificationSettings.setContentTitle(title);
                    notificationSettings.setContentText(message);
                    notificationSettings.setWhen(System.currentTimeMillis());
                    notificationSettings.setContentIntent(contentIntent);
                }

                notificationManager = NotificationManagerCompat.from(context);
                // Id 0 differs from the 617 used by the other notifications, so this reminder
                // never replaces them.
                notificationManager.notify(0, notificationSettings.build());
            }
        } catch (Exception e) {
            // Any exception is logged and nothing is posted.
            LogUtils.logException(e);
        }
    }
}
