/*
 * Hosts the Unity player, keeps the screen on, and on creation both starts and binds MyPushService
 * so that notification requests can be forwarded to it through its binder. The service fields stay
 * null until the connection callback fires, and notification requests arriving before that are
 * logged and dropped. Product key and code are read lazily from manifest meta-data. Each resume
 * takes a partial wake lock that the following pause releases on a background thread. Clipboard,
 * device ID, country and relaunch helpers are also exposed to callers.
 */
package com.velvoria.loli;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.velsato.unity.QuickUnityPlayerproxyActivity;
import com.velsato.utility.AppConfig;

import java.util.Date;

public class MainActivity extends QuickUnityPlayerproxyActivity {

	public static final String TAG = "[lorvidor]";

	/**
	 * Replaced by a fresh lock on every onResume, so it refers to the most recent resume's lock.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; null before the bind
	 * completes.
	 */
	MyPushService myPushService;
	MyPushService.MyPushBinder pushBinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		try {
			// Starting the service as well as binding it keeps it running after onDestroy unbinds.
			startService(new Intent(this, MyPushService.class));
			bindService(new Intent(this, MyPushService.class), mConnection,
					BIND_AUTO_CREATE);
			// Set only when both calls return without throwing, so onDestroy unbinds only a
			// binding that was made.
			alarmServiceInited = true;
		} catch (Exception e) {
			Log.w(TAG, "Start Service Permission Failed");
		}
		
		
		channelType = AppConfig.getInstance().getChannelType();
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// service为onBind返回的对象，若有则可以声明一个变量对象，用来调用Service中的方法
			pushBinder = (MyPushService.MyPushBinder) service;
			myPushService = pushBinder.getService();
			afterConnected();
			Log.w(TAG, "bind success");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			myPushService = null;
			pushBinder = null;
			Log.w(TAG, "unbind success");
		}
	};

	PendingIntent pendingActivityIntent = null;
	int channelType = 0;
	boolean alarmServiceInited = false;

	private String productKey = "";
	private String productCode = "";

	private void findProductInfo() {
		try {
			ApplicationInfo aInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);

			// A missing meta-data bundle or entry surfaces as a NullPointerException, which is
			// caught and logged; a field assigned before the failure keeps its new value.
			productKey = aInfo.metaData.getString("QUICK_PRODUCT_KEY");
			// Underscores are stripped, so "AB_CD" becomes "ABCD".
			productKey = productKey.replace("_", "");
			productCode = aInfo.metaData.getString("QUICK_PRODUCT_CODE");
			productCode = productCode.replace("_", "");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		}

		catch (NullPointerException e) {
			Log.e(TAG, "Failed to load meta-data, NullPointer: "
					+ e.getMessage());
		}
	}

	void applePerssion() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.d(TAG, "onRequestPermissionsResult");
		if (grantResults.length == 0) {
			// An interrupted request delivers empty arrays: a cancellation, not a denial.
			return;
		}
		// Only the first permission's result is checked, and a denial ends the process.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.d(TAG, "");
		} else {
			Log.d(TAG, "");
			System.exit(0);
			finish();
		}
	}

	/**
	 * 获取productKey
	 */
	@Override
	public String getProductKey() {
		// Meta-data is read on first use and read again on every call while the key is still
		// empty.
		if ("".equals(productKey)) {
			findProductInfo();
		}
		Log.e(TAG, "KEY:" + productKey);
		return productKey;
	}

	/**
	 * 获取productCode
	 */
	@Override
	public String getProductCode() {
		if ("".equals(productCode)) {
			findProductInfo();
		}
		Log.e(TAG, "CODE:" + productCode);
		return productCode;
	}

	/**
	 * 获取手机替代ID
	 */
	public String GetDeviceID() {
		return Settings.System.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public void restartActivity() {
		Context context = this.getBaseContext();
		PackageManager pm = context.getPackageManager();
		// With CLEAR_TOP, activities above an existing instance of the launch activity are
		// finished.
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void copyUrl(String copyText) {
		CopyTextToClipboard(copyText);
	}

	/**
	 * 获取当前手机所在国家的简称
	 * 
	 * @return 当前国家简称
	 */
	public static String getCountryZipCode(Context context) {
		// 获取用户所在国家的简称
		return context.getResources().getConfiguration().locale
				.getCountry();
	}

	public void CopyTextToClipboard(final String text) {
		// Posted to the UI thread so the method can be called from any thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setPrimaryClip(ClipData.newPlainText("label", text));
			}
		});
	}

	public void afterConnected() {
		Log.w(TAG, "" + new Date());
	}

	public void notifyClock(String key, String time,String title, String content) {
		Log.w(TAG, "NotifyClock key  " + key);
		Log.w(TAG, "NotifyClock time  " + time);
		Log.w(TAG, "NotifyClock title  " + title);
		Log.w(TAG, "NotifyClock content  " + content);
		// The time is a decimal string in seconds; "30" gives 30000 ms, and multiplying by 1000L
		// does the arithmetic in long.
		long delayTime = Integer.valueOf(time)*1000L;
		PNotification_SendMessageHD(key, delayTime, title, content);
	}

	public void PNotification_SendMessageHD(String key, long delay,
			String title, String content)
	{
		// Converts the relative delay into an absolute wall-clock time: now plus delay.
		long triggerTime = System.currentTimeMillis();
		triggerTime += delay;

		Log.w(TAG, "PNotification_SendMessageHD key  " + key);
		Log.w(TAG, "PNotification_SendMessageHD time  " + triggerTime);
		Log.w(TAG, "PNotification_SendMessageHD title  " + title);
		Log.w(TAG, "PNotification_SendMessageHD content  " + content);
		// A local copy keeps the null check and the transact on the same binder, even if a
		// disconnect clears the field in between.
		MyPushService.MyPushBinder binder = pushBinder;
		if (binder == null) {
			Log.w(TAG, "PNotification_SendMessageHD push service not bound, skipped");
			return;
		}
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try
		{
			// The service must read the fields in this order: key, trigger time, title, content,
			// under transaction code 100.
			data.writeString(key);
			data.writeLong(triggerTime);
			data.writeString(title);
			data.writeString(content);
			binder.transact(100, data, reply, 0);
		}
		catch (Exception ex)
		{
			// Any failure is rethrown unchecked, while the finally block still recycles both
			// parcels.
			throw new RuntimeException(ex);
		}
		finally
		{
			data.recycle();
			reply.recycle();
		}
	}

	@Override
	protected void onResume() {
		Log.e(TAG, "CResumeStart:" + channelType);
		super.onResume();
		// Acquired here, before any onPause, so that the release in onPause finds it held.
		try {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"loli:Lock");
			wakeLock.acquire();
		} catch (Exception ex) {
		}

		Log.e(TAG, "CResumeEnd:" + channelType);
	}

	@Override
	protected void onPause() {
		Log.e(TAG, "ChannelTypeStart:" + channelType);
		// The thread releases this resume's lock, even when a later resume has replaced the field.
		final PowerManager.WakeLock lock = wakeLock;
		new Thread() {
			public void run() {
				try {
					// Exceptions are swallowed, including the case where the lock is null because
					// acquiring it in onResume failed.
					lock.release();
				} catch (Exception ex) {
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
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding a connection that was never bound would throw, so the flag guards the call.
		if (alarmServiceInited) {
			unbindService(mConnection);
		}
	}
}
