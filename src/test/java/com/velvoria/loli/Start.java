/*
 * Follows the app's launch path through LaunchTest's helpers: the launch intent, past the splash
 * screen, to the screen that opens. It then walks that screen's decor view tree depth first and
 * prints each visible TextView. Only LaunchTest's own checks can fail the test.
 */
package com.velvoria.loli;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): it starts the activity of the manifest's launch
 * intent, lets the splash hand on and prints the screen that opens with the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static void printTexts(View view) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so text inside a hidden
        // container is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText extend TextView, so they are printed here under their own simple
        // name.
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = LaunchTest.open(LaunchTest.afterSplash(LaunchTest.launchIntent()));
        System.out.println("Screen opened: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }
}
