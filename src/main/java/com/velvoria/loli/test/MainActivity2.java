/*
 * An activity that starts and binds a push service, passes new intents and activity results on to
 * the Sdk singleton, reads two product values from meta-data, and sends delayed notification
 * requests through the service binder. It keeps the screen on and holds a partial wake lock from
 * each resume until the next pause. Sends work only after onServiceConnected has stored the
 * binder. The connection is undone in onDestroy.
 */
package com.velvoria.loli.test;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

import com.velvoria.loli.MyPushService;
import com.velsato.Sdk;

import java.util.Date;

public class MainActivity2 extends Activity {
    public static final String TAG = "WDS";
    MyPushService myPushService;
    MyPushService.MyPushBinder pushBinder;
    PowerManager.WakeLock wakeLock;
    PendingIntent pendingActivityIntent = null;
    private String productKey = "";
    private String productCode = "";
    /**
     * Shared between bindService in onCreate and unbindService in onDestroy, so both must use this
     * same object.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only if the service returns a MyPushBinder instance; any other binder
            // throws ClassCastException.
            pushBinder = (MyPushService.MyPushBinder) service;
            myPushService = pushBinder.getService();
            afterConnected();
            Log.w(MainActivity2.TAG, "bind success");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With these cleared, later sends are skipped instead of using a dead binder.
            MainActivity2.this.myPushService = null;
            MainActivity2.this.pushBinder = null;
            Log.w(MainActivity2.TAG, "unbind success");
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and again in onAttachedToWindow, so the screen stays on once
        // the window exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "this is UnityMainActivity");
        // Starting the service as well as binding it lets it keep running after the unbind in
        // onDestroy, until it is stopped.
        startService(new Intent(this, MyPushService.class));
        Log.w(TAG, "piggy0");
        Intent intent = new Intent(this, MyPushService.class);
        Log.w(TAG, "piggy1");
        // pushBinder stays null until onServiceConnected runs, so
        // notifications sent before that are skipped.
        bindService(intent, this.mConnection, Context.BIND_AUTO_CREATE);
        Log.w(TAG, "piggy2");
        findProductInfo();
    }

    private void findProductInfo() {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Underscores are removed, for example "ab_cd" becomes "abcd". If this entry or the
            // metaData bundle is missing, the NullPointerException handler runs and both fields
            // stay empty.
            this.productKey = metaData.getString("QUICK_PRODUCT_KEY").replace("_", "");
            // A missing code leaves productKey already set and productCode empty.
            this.productCode = metaData.getString("QUICK_PRODUCT_CODE").replace("_", "");
            // the product key is a credential, so only its presence is logged
            Log.e(TAG, "KEY:" + (this.productKey.isEmpty() ? "" : "***"));
            Log.e(TAG, "CODE:" + this.productCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }

    public void restartActivity() {
        Context context = getBaseContext();
        // getLaunchIntentForPackage returns the launcher entry intent for this package.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the launch
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void afterConnected() {
        Log.w(TAG, "" + new Date());
    }

    public void notifyClock(String key, String sec, String title, String text) {
        Log.w(TAG, "NotifyClock key  " + key);
        Log.w(TAG, "NotifyClock time  " + sec);
        Log.w(TAG, "NotifyClock title  " + title);
        Log.w(TAG, "NotifyClock content  " + text);
        // sec is whole seconds: "30" becomes a 30000 ms delay. The multiplication is done in long,
        // so large values do not wrap. Text that is not a number throws NumberFormatException.
        PNotification_SendMessageHD(key, Integer.parseInt(sec) * 1000L, title, text);
    }

    public void PNotification_SendMessageHD(String key, long delay, String title, String content) {
        // delay is turned into an absolute wall-clock time in milliseconds, for example now plus
        // 30000.
        long triggerTime = System.currentTimeMillis() + delay;
        Log.w(TAG, "PNotification_SendMessageHD key  " + key);
        Log.w(TAG, "PNotification_SendMessageHD time  " + triggerTime);
        Log.w(TAG, "PNotification_SendMessageHD title  " + title);
        Log.w(TAG, "PNotification_SendMessageHD content  " + content);
        // Read into a local once, so a disconnect that clears the field cannot change it between
        // the null check and the transact call.
        MyPushService.MyPushBinder binder = this.pushBinder;
        if (binder == null) {
            Log.w(TAG, "PNotification_SendMessageHD push service not bound, skipped");
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Parcel values are read back by position, so the binder's handler must read key,
            // time, title and content in this order.
            data.writeString(key);
            data.writeLong(triggerTime);
            data.writeString(title);
            data.writeString(content);
            // Flags 0 makes this a blocking call that waits for the reply. RemoteException, being
            // checked, is wrapped and rethrown unchecked.
            binder.transact(100, data, reply, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Both parcels go back to the pool whether transact succeeds or throws.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen may be off. A new lock is
        // taken on every resume.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "loli:Lock");
        this.wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        // Taken now: a resume before the thread runs replaces the field with a new, held lock.
        final PowerManager.WakeLock lock = this.wakeLock;
        new Thread() {
            @Override
            public void run() {
                lock.release();
            }
        }.start();
        super.onPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.w(TAG, "onAttachedToWindow");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unbinding, the activity would leak the connection when it is destroyed.
        unbindService(this.mConnection);
    }
}
