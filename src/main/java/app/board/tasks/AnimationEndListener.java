/*
 * Animator listener that toggles the board screen's dustbin view when an animation finishes. Mode
 * 0 makes the dustbin visible, and any other mode hides it and then clears the screen's touch
 * listeners. The screen's binding must be set before the animation ends, or the callback throws.
 */
package app.board.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import databinding.BoardBinding;
import kotlin.jvm.internal.Intrinsics;
import com.mivolor.sequence.BoardScreen;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Chooses the branch in onAnimationEnd: 0 shows the dustbin, and every other value hides it.
     */
    public final int mode;
    public final BoardScreen screen;

    public AnimationEndListener(BoardScreen boardScreen, int i) {
        this.mode = i;
        this.screen = boardScreen;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                BoardBinding boardBinding = this.screen.binding;
                if (boardBinding != null) {
                    boardBinding.dustbin.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // The call always throws, so the following throw null only satisfies the
                    // compiler and never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                BoardScreen boardScreen = this.screen;
                BoardBinding boardBinding2 = boardScreen.binding;
                if (boardBinding2 != null) {
                    // GONE also stops the view taking layout space.
                    boardBinding2.dustbin.setVisibility(View.GONE);
                    // Runs only in the hiding branch, after the dustbin is already gone.
                    boardScreen.clearTouchListeners();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
