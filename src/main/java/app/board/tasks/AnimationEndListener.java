package app.board.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bindings.BoardBinding;
import checks.NullChecks;
import com.mivolor.sequence.BoardScreen;

/**
 * Mode 0 shows the animated view when the animation ends; any other mode hides it and clears the
 * board's touch listeners.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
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
                NullChecks.checkParameter(animator, "animation");
                BoardBinding boardBinding = this.screen.binding;
                // The binding must be set before any animation ends, or this throws.
                if (boardBinding != null) {
                    // 0 is View.VISIBLE.
                    boardBinding.animatedView.setVisibility(0);
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            default:
                NullChecks.checkParameter(animator, "animation");
                BoardScreen boardScreen = this.screen;
                BoardBinding boardBinding2 = boardScreen.binding;
                if (boardBinding2 != null) {
                    // 8 is View.GONE, so the view also stops taking layout space.
                    boardBinding2.animatedView.setVisibility(8);
                    boardScreen.clearTouchListeners();
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
