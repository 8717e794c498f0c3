package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import game.cards.Card;
import game.cards.CardDeck;

/**
 * A hand of cards: w holds the cards, starting empty, and s deals more from the deck.
 */
public class m3_2 {
    public ArrayList<Card> w = new ArrayList<>();

    public m3_2(int capacity) {
        w.ensureCapacity(capacity);
    }

    /**
     * Deals n more cards into the hand.
     */
    public final void s(int n) {
        w.addAll(CardDeck.dealCards(n));
    }
}
