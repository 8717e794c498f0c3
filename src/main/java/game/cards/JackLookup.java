package game.cards;

import app.tasks.FollowUpTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class JackLookup extends Hand {
    public static final JackLookup INSTANCE = new JackLookup();
   
   public final static ArrayList<Card> playerChips = new ArrayList<>();
    public final static ArrayList<Card> computerChips = new ArrayList<>();
    public static boolean hasTwoEyedJack, hasOneEyedJack;

    /**
     * Each call starts a new thread. Nothing here waits for it or keeps a reference to it.
     */
    public static void startCardTask(Card playedCard) {
        new Thread(new FollowUpTask(9, playedCard)).start();
    }

public JackLookup() {
    super(12);
}
    public static Card findOneEyedJack() {
        // Returns the first card in cards with rank "j" and suit "oneEyed", or null when there is
        // none. These values match the jacks that dealCards creates.
        Iterator<Card> finder = INSTANCE.cards.iterator();
        while (finder.hasNext()) {
            Card card = finder.next();
            if (card.rank.equals("j") && card.suit.equals("oneEyed") ){
                return card;
            }
        }
         return null;
    }

    public static Card findTwoEyedJack() {
        Iterator<Card> finder = INSTANCE.cards.iterator();
        while (finder.hasNext()) {
            Card card = finder.next();
            if (card.rank.equals("j") && card.suit.equals("twoEyed") ){
                return card;
            }
        }
        return null;
    }

    // Read from Kotlin as static accessors; the computer's hand is INSTANCE.cards.
    public static ArrayList<Card> getCardList() { return INSTANCE.cards; }
    public static ArrayList<Card> getComputerChips() { return computerChips; }
    public static ArrayList<Card> getPlayerChips() { return playerChips; }
    public static boolean getHasOneEyedJack() { return hasOneEyedJack; }
    public static void setHasOneEyedJack(boolean has) { hasOneEyedJack = has; }
    public static boolean getHasTwoEyedJack() { return hasTwoEyedJack; }
    public static void setHasTwoEyedJack(boolean has) { hasTwoEyedJack = has; }
}
