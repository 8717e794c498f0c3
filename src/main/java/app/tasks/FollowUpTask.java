/*
 * One Runnable carries two unrelated follow-up steps picked by kind; target must be an Activity
 * for kind 8 and a Card otherwise, or its cast throws ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;

import com.mivolor.sequence.HomeScreen;

import game.cards.Card;
import game.cards.JackLookup;

/**
 * Kind 8: the splash screen opens HomeScreen and closes. Kind 9: the computer's played card leaves
 * its hand and a new card is dealt to it.
 */
public final class FollowUpTask implements Runnable {
    public final int kind;
    public final Object target;

    public FollowUpTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 8 takes the card branch, not only 9.
        if (kind == 8) {
            Activity splash = (Activity) target;
            splash.startActivity(new Intent(splash, HomeScreen.class));
            splash.finish();
        } else {
            // Removing before dealing keeps the computer's hand size unchanged, which
            // BoardScreenTest checks at five.
            JackLookup.INSTANCE.cards.remove((Card) target);
            JackLookup.INSTANCE.deal(1);
        }
    }
}
