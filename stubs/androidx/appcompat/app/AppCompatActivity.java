package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's activity, which no reachable registry serves: a plain
 * Activity with no compatibility behaviour of its own.
 */
public class AppCompatActivity extends Activity {
}
