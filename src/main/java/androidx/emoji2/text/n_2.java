package androidx.emoji2.text;

import android.view.View;

import app.cards.CardAdapter;
import game.cards.Card;
import pl.droidsonroids.gif.GifImageView;
import z7.g_2;

/**
 * Ends the taken-chip animation: hides it, unlocks the cell's card and lets card clicks through
 * again.
 */
public final class n_2 implements Runnable {
    public final GifImageView animView;
    public final g_2 cardRef;
    public final CardAdapter adapter;
    public final int kind;

    public n_2(GifImageView animView, g_2 cardRef, CardAdapter adapter, int kind) {
        this.animView = animView;
        this.cardRef = cardRef;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        animView.setVisibility(View.INVISIBLE);
        ((Card) cardRef.v).locked = false;
        adapter.setChipPending(false);
    }
}
