/*
 * Runs on a thread with a looper, normally posted to the main thread. It reads showRed when it
 * runs rather than when it was built, so the flag's value at that moment picks which of cellView's
 * two animation views is used.
 */
package app.cards;

import android.os.Handler;
import android.view.View;

import com.mivolor.oneeyedjack.R;

import kotlin.jvm.internal.Ref;

/**
 * Plays the placed-chip animation of a grid cell: its animation view (red when showRed is set,
 * yellow otherwise) is shown and hidden again once it has run, 1800 ms after the cell was bound, as
 * the taken-chip and highlight animations are. A view that already shows one of those is left to
 * the task that ends it.
 */
public final class ChipAnimationTask implements Runnable {
    public final boolean showRedAnim;
    public final Ref.BooleanRef showRed;
    public final CardAdapter adapter;
    public final View cellView;
    public final Ref.IntRef position;

    public ChipAnimationTask(boolean showRedAnim, Ref.BooleanRef showRed, CardAdapter adapter, View cellView, Ref.IntRef position) {
        this.showRedAnim = showRedAnim;
        this.showRed = showRed;
        this.adapter = adapter;
        this.cellView = cellView;
        this.position = position;
    }

    @Override
    public final void run() {
        View anim = cellView.findViewById(showRed.element ? R.id.chip_animation_red : R.id.chip_animation_yellow);
        if (anim.getVisibility() != View.VISIBLE) {
            anim.setVisibility(View.VISIBLE);
            // The no-argument Handler binds to the current thread's looper, so run must not be
            // called from a thread without one; the hide fires 1500 ms after the view is shown.
            new Handler().postDelayed(() -> anim.setVisibility(View.INVISIBLE), 1500);
        }
    }
}
