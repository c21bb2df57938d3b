/*
 * An Application subclass that only passes onCreate up to com.velsato.GameApplication.
 */
package com.velvoria.loli;

public class GameApplication extends com.velsato.GameApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
