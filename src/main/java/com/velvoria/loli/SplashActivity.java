/*
 * A splash screen with a transparent background that opens MainActivity when the splash ends and
 * then closes itself.
 */
package com.velvoria.loli;

import android.content.Intent;
import android.graphics.Color;

import com.velsato.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }
}
