/*
 * Exercises the card rules on hand-built lines of Card objects: sequence counting, the search for
 * lines one card short, the best direction for a slot, marking a winning line, dealing from the
 * shared card pool and finding the computer's jacks. free, chip and plated take positions from a
 * static counter, so each card's position is unique within the run and identifies it in the JSON
 * results. Tests that touch CardDeck or JackLookup set that static state first, since it is shared
 * between tests.
 */
package game.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {
    /**
     * Never reset, so positions keep rising across tests; only their uniqueness matters.
     */
    static int next = 0;

    static Card free() {
        return new Card(next++, 0, "5", "Hearts");
    }

    /**
     * A used card whose owned flag is the argument; the expectations below read owned true as the
     * computer's chip and false as the player's.
     */
    static Card chip(boolean computer) {
        Card c = free();
        c.used = true;
        c.owned = computer;
        return c;
    }

    static Card plated() {
        return new Card(next++, 0, "PLATED", "Spades");
    }

    /**
     * Copies into an ArrayList, since Arrays.asList alone is fixed-size and some results are later
     * stored and replaced as shared lists.
     */
    static ArrayList<Card> line(Card... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }

    @Test
    public void countSequencesCountsEachSideOnBothLines() throws Exception {
        // Two lines of three: the first holds two computer chips, the second one player chip; the
        // first line's counts come back under "computerCount" and "playerCount", the second's
        // under the keys ending in "1".
        JSONObject counts = Card.countSequences(line(chip(true), chip(true), free()),
                line(chip(false), free(), free()));
        assertEquals(2, counts.getInt("computerCount"));
        assertEquals(0, counts.getInt("playerCount"));
        assertEquals(0, counts.getInt("computerCount1"));
        assertEquals(1, counts.getInt("playerCount1"));

        // Next to the edge (a second line under three cards), both sides near the slot cancel out.
        counts = Card.countSequences(line(chip(false), chip(true), chip(true)), line(free(), free()));
        assertEquals(0, counts.getInt("computerCount"));
        assertEquals(0, counts.getInt("playerCount"));
    }

    @Test
    public void vulnerableSequencesAreLinesMissingExactlyOneCard() throws Exception {
        Card card = chip(true);
        Card gap = free();
        Card last = chip(true);
        card.topRight.addAll(line(chip(true), last, gap, plated()));
        card.verticalTop.addAll(line(chip(true), free(), free(), chip(true)));
        card.verticalBottom.addAll(line(chip(true), chip(true), chip(true), plated()));
        // Only topRight qualifies: verticalTop has two free cards and verticalBottom none, while
        // topRight has one gap, reported by position together with the computer chip just before
        // it.
        JSONArray vulnerable = card.buildVulnerableSequences();
        assertEquals(1, vulnerable.length());
        assertEquals(gap.position, vulnerable.getJSONObject(0).getInt("gapIndex"));
        assertEquals(last.position, vulnerable.getJSONObject(0).getInt("lastUsedIndex"));

        // An opponent's chip is a gap too.
        Card player = chip(false);
        // Index 2 is where the free gap sat in topRight.
        card.topRight.set(2, player);
        assertEquals(player.position, card.buildVulnerableSequences().getJSONObject(0).getInt("gapIndex"));

        // Each line reports its own gap, and the diagonal is judged by its own cards alone.
        Card diagonalGap = free();
        card.belowRight.addAll(line(chip(true), chip(true), diagonalGap, chip(true)));
        vulnerable = card.buildVulnerableSequences();
        // The assertions fix the order: the topRight entry first, then belowRight.
        assertEquals(2, vulnerable.length());
        assertEquals(player.position, vulnerable.getJSONObject(0).getInt("gapIndex"));
        assertEquals(diagonalGap.position, vulnerable.getJSONObject(1).getInt("gapIndex"));
        assertTrue(vulnerable.getJSONObject(0).getBoolean("vulnerableSequence"));
        assertTrue(vulnerable.getJSONObject(1).getBoolean("vulnerableSequence"));

        // Neither a two-card belowRight line nor a gapless belowLeft line of four computer chips
        // is reported, so the count drops back to one.
        card.belowRight.clear();
        card.belowRight.addAll(line(chip(true), free()));
        card.belowLeft.addAll(line(chip(true), chip(true), chip(true), chip(true)));
        assertEquals(1, card.buildVulnerableSequences().length());
    }

    @Test
    public void directionForPicksTheStrongestSideAndLine() throws Exception {
        Card slot = free();
        slot.topLeft.addAll(line(chip(true), chip(true)));
        // The slot is passed as its own argument; two computer chips in topLeft give direction 1
        // and count 2, and the same result object is kept in lastResult.
        JSONObject best = slot.directionFor(slot);
        assertTrue(best.getBoolean("isComputer"));
        assertEquals(1, best.getInt("direction"));
        assertEquals(2, best.getInt("count"));
        assertSame(best, slot.lastResult);

        // A tie goes to the player.
        slot.verticalBottom.addAll(line(chip(false), chip(false)));
        best = slot.directionFor(slot);
        assertFalse(best.getBoolean("isComputer"));
        assertEquals(7, best.getInt("direction"));

        // Once the slot is used it yields count -1 and names no side.
        slot.used = true;
        JSONObject used = slot.directionFor(slot);
        assertEquals(-1, used.getInt("count"));
        assertFalse(used.has("isComputer"));
    }

    @Test
    public void markWinningLineMarksTheCardAndAtMostFourOthers() {
        // lineWon is static and could be left true by another test, so it is cleared first to show
        // that markWinningLine sets it.
        CardDeck.lineWon = false;
        Card card = free();
        ArrayList<Card> others = line(free(), free(), free(), free(), free());
        // Of five candidates only the first four are marked, so the card plus four others makes
        // five.
        card.markWinningLine(others);
        assertTrue(card.marked);
        for (int i = 0; i < 5; i++) assertEquals(i < 4, others.get(i).marked);
        assertTrue(CardDeck.lineWon);
    }

    @Test
    public void dealCardsDealsEachCardOnceAndJacksFromTheTopIndices() {
        // The pool is static: it is cleared and refilled with 100 cards at positions 0 to 99, and
        // positions 0, 9, 90 and 99 are listed in usedIndices and must never be dealt.
        CardDeck.cardPool.clear();
        for (int i = 0; i < 100; i++) CardDeck.cardPool.add(new Card(i, 0, "r" + i, "s"));
        CardDeck.usedIndices.clear();
        CardDeck.usedIndices.addAll(Arrays.asList(0, 9, 90, 99));
        // 104 = 96 pool cards left after the four listed positions, plus 4 one-eyed and 4 two-eyed
        // jacks.
        ArrayList<Card> dealt = CardDeck.dealCards(104);
        // IdentityHashMap compares by reference, so put returns non-null only if the very same
        // Card object is dealt twice, whatever Card.equals does.
        IdentityHashMap<Card, Boolean> seen = new IdentityHashMap<>();
        int oneEyed = 0;
        int twoEyed = 0;
        for (Card c : dealt) {
            assertNull(seen.put(c, true));
            assertFalse(c.plated || c.position == 0 || c.position == 9 || c.position == 90 || c.position == 99);
            oneEyed += c.suit.equals("oneEyed") ? 1 : 0;
            twoEyed += c.suit.equals("twoEyed") ? 1 : 0;
        }
        assertEquals(4, oneEyed);
        assertEquals(4, twoEyed);
        // A count that cannot be dealt is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CardDeck.dealCards(1));
    }

    @Test
    public void jackLookupFindsTheComputersJacks() {
        Card one = new Card(-1, 0, "j", "oneEyed");
        Card two = new Card(-1, 0, "j", "twoEyed");
        // The two-eyed jack comes before the one-eyed one, so each finder must match its own suit
        // rather than take the first jack.
        JackLookup.INSTANCE.cards = line(free(), two, one);
        assertSame(one, JackLookup.findOneEyedJack());
        assertSame(two, JackLookup.findTwoEyedJack());
        JackLookup.INSTANCE.cards = line(free());
        assertNull(JackLookup.findOneEyedJack());
        assertNull(JackLookup.findTwoEyedJack());
        // cards is shared static state, so it is left empty for the tests that follow.
        JackLookup.INSTANCE.cards = new ArrayList<>(Collections.emptyList());
    }
}
