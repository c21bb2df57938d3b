package com.velsato;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application base class: a plain Application. The SDK's own
 * start-up work is not rebuilt.
 */
public class GameApplication extends Application {
}
