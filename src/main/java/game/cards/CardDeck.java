/*
 * Holds deck state shared across the game in static lists and flags, and deals random cards from
 * it. For each card requested, dealCards draws a number from 0 to 107 not yet in usedIndices and
 * records it there, so draws do not repeat while usedIndices keeps its entries; 100 to 103 become
 * new one-eyed jacks, 104 to 107 new two-eyed jacks, and lower numbers the cardPool card at that
 * index.
 */
package game.cards;

import android.util.Log;

import com.mivolor.oneeyedjack.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

public abstract class CardDeck {
    public final static ArrayList<Card> deck = new ArrayList<>();
    public final static ArrayList<Card> cardPool = new ArrayList<>();
    public static boolean cardSelected, lineWon;
    public static final String suitDiamonds = "Diamonds";
    public static final String suitClubs = "Clubs";
    public static final String suitSpades = "Spades";
    public static final String suitHearts = "Hearts";

    public static final ArrayList usedIndices = new ArrayList();
    public static ArrayList<Card> dealCards(int hands) {
        ArrayList<Card> allCards = new ArrayList<>();
        for (int i = 0; i < hands; i++) {

            HashSet set = new HashSet();
            for (int c = 0; c < 108; c++) {
                set.add(c);
            }

            Iterator iterator = CardDeck.usedIndices.iterator();
            while (iterator.hasNext()){
                Integer usedNo = (Integer) iterator.next();
                set.remove(usedNo);
            }


            Random random = new Random();

            int size = set.size();

            // nextInt throws IllegalArgumentException once all 108 numbers are in usedIndices,
            // since size is then 0.
            int randomIndex = random.nextInt(size);

            ArrayList list = new ArrayList(set);


            CardDeck.usedIndices.add(list.get(randomIndex));

            int finalRandomIndex = (int) list.get(randomIndex);
            if (finalRandomIndex > 99 && finalRandomIndex < 104){
                allCards.add(new Card(-1, R.drawable.ic_single_eyed_jack, "j", "oneEyed"));

            }else if (finalRandomIndex > 103 && finalRandomIndex < 108){
                allCards.add(new Card(-1, R.drawable.double_eyed_jack, "j", "twoEyed"));

            }else {
                // cardPool needs at least 100 entries here; the same Card object is handed out,
                // not a copy.
                allCards.add(CardDeck.cardPool.get(finalRandomIndex));
            }
            Log.d("cardRandomIndex", "randomIndex =" + finalRandomIndex);
        }

        return allCards;
    }
    public static void logDeck (){
        Iterator iterator = deck.iterator();
        int count = 0;
        Log.d("cardSequenceSize", "size = " + CardDeck.cardPool.size());
        while (iterator.hasNext()){
            Card card = (Card) iterator.next();
            Log.d("deckCreated", card.rank + "_" + card.suit + " pos = " + card.position + " index=" + count);
            count++;
        }
    }
}
