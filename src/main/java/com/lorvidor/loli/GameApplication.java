/*
 * Application entry point that adds nothing to the base class startup.
 */
package com.lorvidor.loli;

public class GameApplication extends com.velsato.GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
