/*
 * capacity only presizes the list, so a new hand holds zero cards; cards is public, and other code
 * may replace it.
 */
package game.cards;

import java.util.ArrayList;

/**
 * A hand of cards: cards holds them, starting empty, and deal deals more from the deck.
 */
public class Hand {
    public ArrayList<Card> cards = new ArrayList<>();

    public Hand(int capacity) {
        cards.ensureCapacity(capacity);
    }

    /**
     * Deals n more cards into the hand.
     */
    public final void deal(int n) {
        cards.addAll(CardDeck.dealCards(n));
    }
}
