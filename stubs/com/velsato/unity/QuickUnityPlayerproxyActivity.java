package com.velsato.unity;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity player and the channel SDK's bridge: a plain Activity. The game engine is
 * not rebuilt; the game's scripts (or a test) call the subclass's public methods instead.
 */
public abstract class QuickUnityPlayerproxyActivity extends Activity {

    public abstract String getProductKey();

    public abstract String getProductCode();

    /**
     * The SDK's init: it reads the product code and key that the subclass supplies.
     */
    public void doInit() {
        String productCode = getProductCode();
        String productKey = getProductKey();
        Log.i("QuickUnity", "doInit code=" + productCode + " key set=" + !productKey.isEmpty());
    }
}
