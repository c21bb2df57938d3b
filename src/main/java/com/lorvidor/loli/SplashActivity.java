/*
 * Splash screen that opens MainActivity once the base class reports the splash has stopped, then
 * finishes itself so Back does not return to it.
 */
package com.lorvidor.loli;

import android.content.Intent;
import android.graphics.Color;

import com.velsato.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // 结束启动页面
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
