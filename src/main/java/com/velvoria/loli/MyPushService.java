/*
 * Schedules and posts local notifications: a bound client sends transaction code 100 with a key, a
 * trigger time, a title and content, and the binder passes them to schedule. schedule sets one
 * RTC_WAKEUP alarm per key, and that alarm's PendingIntent starts this service again with the
 * texts as extras. onStartCommand reads the extras and posts the notification under an id taken
 * from the key's hash, so a repeated key replaces what is already shown.
 */
package com.velvoria.loli;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local notifications that the game schedules through MyPushBinder. Each key has one alarm; a new
 * time for a key replaces the old one. When the alarm fires, the service is started with the
 * title and content and posts the notification.
 */
public class MyPushService extends Service {
    /**
     * One channel serves every notification, and showNotification creates it before each post so
     * it exists before the first notify.
     */
    private static final String CHANNEL_ID = "push";
    private static final String EXTRA_KEY = "key";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    /**
     * One binder per service instance; getService hands an in-process client the service object
     * itself.
     */
    private final MyPushBinder binder = new MyPushBinder();

    public class MyPushBinder extends Binder {
        public MyPushService getService() {
            return MyPushService.this;
        }

        /**
         * Code 100 reads key, trigger time (epoch ms), title and content, in the order that the
         * callers write them.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling and schedules nothing.
            if (code != 100) {
                return super.onTransact(code, data, reply, flags);
            }
            // A Parcel carries no field names, so these reads must follow the writer's order
            // exactly; swapping two writes would put the title in the key or misread the long.
            String key = data.readString();
            long triggerAt = data.readLong();
            String title = data.readString();
            String content = data.readString();
            schedule(key, triggerAt, title, content);
            // True tells the caller the transaction was handled; nothing is written to reply.
            return true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The key is the intent's action, so each key has its own PendingIntent and a new alarm for it
     * replaces the old one.
     */
    void schedule(String key, long triggerAt, String title, String content) {
        // PendingIntent matching ignores extras but compares actions, so the key as action gives
        // "daily" and "gift" separate PendingIntents while a second "daily" matches the first.
        Intent intent = new Intent(this, MyPushService.class).setAction(key)
                .putExtra(EXTRA_KEY, key).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content);
        // FLAG_UPDATE_CURRENT puts the newer extras into the matching PendingIntent, and set with
        // an equal PendingIntent replaces its earlier alarm, so only the last time and texts for a
        // key remain.
        PendingIntent operation = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP reads triggerAt as wall-clock epoch milliseconds and wakes the device; set is
        // inexact, so delivery can come somewhat after triggerAt.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only alarm intents carry a title, so a plain start of the service or a null intent posts
        // nothing.
        if (intent != null && intent.hasExtra(EXTRA_TITLE)) {
            showNotification(intent.getStringExtra(EXTRA_KEY), intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(String key, String title, String content) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        // Tapping the notification opens the app's launcher activity.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Equal keys give equal hash codes and so the same notification id, which replaces the
        // notification already showing for that key.
        manager.notify(key.hashCode(), notification);
    }
}
