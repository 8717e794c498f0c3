package app.tasks;

import android.graphics.Typeface;

/**
 * A font callback handed in to DeferredTask 1; u receives the loaded typeface.
 */
public abstract class d_2 {
    public abstract void u(Typeface typeface);
}
