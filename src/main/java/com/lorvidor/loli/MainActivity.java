/*
 * Runs the game's main activity on top of the Unity proxy activity. It keeps the screen on, starts
 * and binds a push service, and passes scheduled notifications to that service through a raw
 * binder transaction. The product key and code are read lazily from the manifest meta-data and
 * cached in fields. A partial wake lock is taken on each resume and released on a background
 * thread on pause. The binder and service fields are set only by the connection callbacks, so
 * notifications sent before the bind completes are dropped.
 */
package com.lorvidor.loli;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.velsato.unity.QuickUnityPlayerproxyActivity;
import com.velsato.utility.AppConfig;
import com.velvoria.loli.MyPushService;

import java.util.Date;
import java.util.Locale;

public class MainActivity extends QuickUnityPlayerproxyActivity {
	static public final String TAG = "[lorvidor]";
	PendingIntent pendingActivityIntent = null;
	/**
	 * Filled from AppConfig in onCreate; in this class it appears only in lifecycle log lines.
	 */
	int channelType = 0;
	/**
	 * Set only when both the start and the bind return without throwing, so onDestroy unbinds only
	 * a connection that was actually bound; unbinding an unregistered connection throws.
	 */
	boolean alarmServiceInited = false;
	MyPushService myPushService;
	/**
	 * Set by onServiceConnected and cleared by onServiceDisconnected; while it is null,
	 * PNotification_SendMessageHD sends nothing.
	 */
	MyPushService.MyPushBinder pushBinder;
	PowerManager.WakeLock wakeLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		try {
			// The service is both started and bound, so it keeps running after the unbind in
			// onDestroy.
			startService(new Intent(this, MyPushService.class));
			bindService(new Intent(this, MyPushService.class), mConnection, Context.BIND_AUTO_CREATE);
			alarmServiceInited = true;
		} catch (Exception e) {
			Log.w(TAG, "Start Service Permission Failed");
		}
		channelType = AppConfig.getInstance().getChannelType();
		doInit();
	}

	/**
	 * Empty means not loaded yet. The getters call findProductInfo again while the field is still
	 * empty, so a failed load is retried on every call.
	 */
	private String productKey = "";
	private String productCode = "";

	private void findProductInfo() {
		try {
			PackageManager manager = getPackageManager();
			Bundle meta = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Underscores are stripped, so "ab_cd" becomes "abcd". A missing key or meta-data
			// bundle throws NullPointerException, caught below, and leaves the field empty; if the
			// key is missing, the code is not read either.
			productKey = meta.getString("QUICK_PRODUCT_KEY").replace("_", "");
			productCode = meta.getString("QUICK_PRODUCT_CODE").replace("_", "");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
		} catch (NullPointerException e) {
			Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
		// An interrupted request delivers empty arrays: a cancellation, not a denial.
		if (grantResults.length == 0) {
			return;
		}
		// Only the first result is checked, and a denial ends the process.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "成功");
		} else {
			Log.d(TAG, "失败");
			System.exit(0);
			this.finish();
		}
	}

	@Override
	public String getProductKey() {
		if ("".equals(productKey)) {
			findProductInfo();
		}
		Log.e(TAG, "KEY:" + productKey);
		return productKey;
	}

	@Override
	public String getProductCode() {
		if ("".equals(productCode)) {
			findProductInfo();
		}
		Log.e(TAG, "CODE:" + productCode);
		return productCode;
	}

	// 重启
	public void restartActivity() {
		// With CLEAR_TOP, any activities above an existing instance of the launcher activity are
		// closed instead of a new instance being stacked on them.
		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public void copyUrl(String s) {
		CopyTextToClipboard(s);
	}

	/**
	 * Returns the country of the configuration's primary locale, for example "US", or an empty
	 * string when the locale has no country.
	 */
	public static String getCountryZipCode(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		return locale.getCountry();
	}

	public void CopyTextToClipboard(final String text) {
		// The clipboard is set on the UI thread, so callers on other threads can use this.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setPrimaryClip(ClipData.newPlainText("label", text));
			}
		});
	}

	/**
	 * Fills and clears pushBinder and myPushService, the only state PNotification_SendMessageHD
	 * depends on.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName className) {
			myPushService = null;
			pushBinder = null;
			Log.w(MainActivity.TAG, "unbind success");
		}

		@Override
		public void onServiceConnected(ComponentName arg0, IBinder binder) {
			pushBinder = (MyPushService.MyPushBinder) binder;
			myPushService = pushBinder.getService();
			afterConnected();
			Log.w(MainActivity.TAG, "bind success");
		}
	};

	public void afterConnected() {
		Log.w(TAG, "" + new Date());
	}

	public void notifyClock(String key, String time, String title, String content) {
		Log.w(TAG, "NotifyClock key  " + key);
		Log.w(TAG, "NotifyClock time  " + time);
		Log.w(TAG, "NotifyClock title  " + title);
		Log.w(TAG, "NotifyClock content  " + content);
		// The time is whole seconds as a decimal string, so "60" gives a delay of 60000 ms. A
		// non-numeric string throws NumberFormatException here, before anything is sent.
		long delay = Integer.valueOf(time) * 1000L;
		PNotification_SendMessageHD(key, delay, title, content);
	}

	public void PNotification_SendMessageHD(String key, long delay, String title, String content) {
		// Absolute trigger time in epoch milliseconds.
		long triggerTime = System.currentTimeMillis() + delay;
		Log.w(TAG, "PNotification_SendMessageHD key  " + key);
		Log.w(TAG, "PNotification_SendMessageHD time  " + triggerTime);
		Log.w(TAG, "PNotification_SendMessageHD title  " + title);
		Log.w(TAG, "PNotification_SendMessageHD content  " + content);

		// Before the service connects, or after it disconnects, there is no binder: the
		// notification is skipped.
		MyPushService.MyPushBinder binder = pushBinder;
		if (binder == null) {
			Log.w(TAG, "PNotification_SendMessageHD push service not bound, skipped");
			return;
		}
		// Both parcels come from the pool and are recycled in the finally block, whether or not
		// the transaction succeeds.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// Parcel order is string, long, string, string under transaction code 100. The service
			// must read the same order. Any failure is rethrown unchecked.
			data.writeString(key);
			data.writeLong(triggerTime);
			data.writeString(title);
			data.writeString(content);

			// Flags 0 makes this a blocking call that waits for the service to return; the reply
			// parcel is never read.
			binder.transact(100, data, reply, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	@Override
	protected void onResume() {
		Log.e(TAG, "CResumeStart:" + channelType);
		super.onResume();
		// Acquired here, before any onPause, with errors swallowed. Each resume creates a new lock
		// and replaces the field.
		try {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "loli:Lock");
			// Wake locks are reference counted by default, so each acquire needs its own release.
			wakeLock.acquire();
		} catch (Exception e) {
		}
		Log.e(TAG, "CResumeEnd:" + channelType);
	}

	@Override
	protected void onPause() {
		Log.e(TAG, "ChannelTypeStart:" + channelType);
		// The thread releases this resume's lock, even when a later resume has replaced the field.
		// Release errors are swallowed.
		final PowerManager.WakeLock lock = wakeLock;
		// onPause returns without waiting for the release.
		new Thread() {
			@Override
			public void run() {
				try {
					lock.release();
				} catch (Exception e) {
				}
			}
		}.start();
		Log.e(TAG, "SuperPauseStart:");
		super.onPause();
		Log.e(TAG, "SuperPauseOver:");
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.w(TAG, "onAttachedToWindow");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the binding is dropped; the service started in onCreate is not stopped here.
		if (alarmServiceInited)
			unbindService(mConnection);
	}
}
