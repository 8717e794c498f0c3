/*
 * Shared setup for the screen tests: the Robolectric runner, the application context, its
 * "sharedPrefs" preference file and the display width in pixels.
 */
package com.mivolor.sequence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the app's preferences, the display width, the screen opened next. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected final SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    protected final int width = context.getResources().getDisplayMetrics().widthPixels;

    /**
     * Takes the next started intent from the activity's shadow and consumes it; if nothing was
     * started the chained call throws a NullPointerException.
     */
    protected static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
