package game.cards;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class JackLookup extends m3_2 {
    public static final JackLookup INSTANCE = new JackLookup();
   
   public final static ArrayList<Card> allCards = new ArrayList<>();
    public final static ArrayList<Card> cardPool = new ArrayList<>();
    public static boolean isReady, isLoaded;

    /**
     * Each call starts a new thread. Nothing here waits for it or keeps a reference to it.
     */
    public static void startCardTask(Card pileOfCards) {
        new Thread(new androidx.activity.b_2(9, pileOfCards)).start();
    }

public JackLookup() {
    super(12);
}
    public static Card findOneEyedJack() {
        // Returns the first card in w with rank "j" and suit "oneEyed", or null when there is
        // none. These values match the jacks that dealCards creates.
        Iterator finder = ((ArrayList) INSTANCE.w).iterator();
        while (finder.hasNext()) {
            Card finders = (Card) finder.next();
            if (finders.rank.equals("j") && finders.suit.equals("oneEyed") ){
                return finders;
            }
        }
         return null;
    }

    public static Card findTwoEyedJack() {
        Iterator finder = ((ArrayList) INSTANCE.w).iterator();
        while (finder.hasNext()) {
            Card finders = (Card) finder.next();
            if (finders.rank.equals("j") && finders.suit.equals("twoEyed") ){
                return finders;
            }
        }
        return null;
    }

    // Read from Kotlin as static accessors; the computer's hand is INSTANCE.w.
    public static ArrayList<Card> getCardList() { return INSTANCE.w; }
    public static ArrayList<Card> getCardPool() { return cardPool; }
    public static ArrayList<Card> getAllCards() { return allCards; }
    public static boolean getIsLoaded() { return isLoaded; }
    public static void setIsLoaded(boolean loaded) { isLoaded = loaded; }
    public static boolean getIsReady() { return isReady; }
    public static void setIsReady(boolean ready) { isReady = ready; }
}
