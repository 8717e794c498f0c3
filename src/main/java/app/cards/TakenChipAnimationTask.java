/*
 * Undoes in one step the state a computer take leaves on the board; the card is read from cardRef
 * when the task runs, so it acts on whatever card the holder points to at that moment.
 */
package app.cards;

import android.view.View;

import game.cards.Card;
import kotlin.jvm.internal.Ref;
import pl.droidsonroids.gif.GifImageView;

/**
 * Ends the taken-chip animation: hides it, unlocks the cell's card and lets card clicks through
 * again.
 */
public final class TakenChipAnimationTask implements Runnable {
    public final GifImageView animView;
    public final Ref.ObjectRef<Card> cardRef;
    public final CardAdapter adapter;
    public final int kind;

    public TakenChipAnimationTask(GifImageView animView, Ref.ObjectRef<Card> cardRef, CardAdapter adapter, int kind) {
        this.animView = animView;
        this.cardRef = cardRef;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        animView.setVisibility(View.INVISIBLE);
        cardRef.element.locked = false;
        // Clearing the pending flag last lets hand-card clicks work again; BoardScreenTest shows
        // that a click made while the flag was set is replayed afterwards.
        adapter.setChipPending(false);
    }
}
