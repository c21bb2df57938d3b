/*
 * A transparent splash screen that, when the splash ends, sends the user to the main activity if
 * the privacy flag is stored, or to AgreementActivity otherwise. It finishes itself on both paths.
 */
package com.velvoria.loli;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.velsato.GameSplashActivity;

public class SplashExtraActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        // init runs on every call, so the singleton is ready even when this is the first screen to
        // use it.
        SpUtil.getInstance().init(getApplicationContext());
        boolean checkPass = SpUtil.getInstance().checkPrivacyPass();
        Log.i("PRIVACY_PASS", "" + checkPass);
        if (checkPass) {
            SpUtil.getInstance().gotoMain(this);
            finish();
            return;
        }
        startActivity(new Intent(this, AgreementActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
