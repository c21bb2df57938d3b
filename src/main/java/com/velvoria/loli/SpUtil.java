/*
 * Holds one shared object around a private preference file that records whether the privacy
 * agreement was passed, and starts the app's main activity by class name. The name can be replaced
 * through an application meta-data entry. init must run with a Context before any read or write.
 * SplashExtraActivity uses it to choose between the main activity and AgreementActivity.
 */
package com.velvoria.loli;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SpUtil {
    public static final String PRIVACY_PASS = "privacyPass";
    private Context mContext;
    private SharedPreferences mSP;

    /**
     * Holder's field is created when Holder is first used, on the first call here, and class
     * initialization makes sure that happens only once.
     */
    public static SpUtil getInstance() {
        return Holder.sINSTANCE;
    }

    /**
     * Must run before any put or get call, because mSP stays null until then.
     */
    public void init(Context context) {
        this.mContext = context;
        this.mSP = context.getSharedPreferences("wdsProtocol", Context.MODE_PRIVATE);
    }

    private SpUtil() {
    }

    private static class Holder {
        private static SpUtil sINSTANCE = new SpUtil();
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        this.mSP.edit().putBoolean(key, value).apply();
    }

    /**
     * defValue is unboxed, so passing a null Boolean throws NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defValue) {
        return this.mSP.getBoolean(key, defValue.booleanValue());
    }

    public boolean checkPrivacyPass() {
        // Stays false until putBoolean(PRIVACY_PASS, true) has been stored in this preference
        // file.
        return getBoolean(PRIVACY_PASS, false);
    }

    /**
     * Launches com.lorvidor.loli.MainActivity unless the YELUOLI_UNITY meta-data entry names
     * another class.
     */
    public void gotoMain(Context context) {
        ApplicationInfo applicationInfo;
        String packageName = context.getApplicationContext().getPackageName();
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup falls through to the default class name.
            applicationInfo = null;
        }
        String className = "com.lorvidor.loli.MainActivity";
        // The default is kept when the lookup failed or the entry is missing or null.
        if (applicationInfo != null && applicationInfo.metaData.getString("YELUOLI_UNITY") != null) {
            className = applicationInfo.metaData.getString("YELUOLI_UNITY");
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        context.startActivity(intent);
    }
}
