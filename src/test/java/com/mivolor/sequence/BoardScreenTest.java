/*
 * Robolectric tests that drive BoardScreen as a user would. They build the activity, advance the
 * main looper's clock with idle, put cards in the player's hand, tap hand cards and grid cells,
 * and read back Card flags and views. Game state lives in static fields of CardDeck and JackLookup
 * and in the shared Card objects of cardList, so tests set those directly to stage positions. The
 * computer's turn changes its hand asynchronously, so tests poll JackLookup.INSTANCE.cards with
 * Thread.sleep after idling.
 */
package com.mivolor.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivolor.oneeyedjack.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.board.tasks.BoardTask;
import game.cards.Card;
import game.cards.CardDeck;
import game.cards.FeedbackPlayer;
import game.cards.JackLookup;

@RunWith(RobolectricTestRunner.class)
public class BoardScreenTest {
    BoardScreen board;

    /**
     * Every MediaPlayer the activity creates gets a 10 000 ms duration and no preparation delay,
     * so sounds start at once and isPlaying can be asserted.
     */
    @Before
    public void setUp() {
        // The host knows every raw sound, so MediaPlayer.create gives a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    static void idle(long ms) {
        // Robolectric's main looper is paused, and idleFor moves its clock forward and runs every
        // task due by then, so the board's delayed posts, such as the animation ends at 1500 ms
        // and 1800 ms, fire at known points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    BoardScreen start() {
        board = Robolectric.buildActivity(BoardScreen.class).setup().get();
        // The half second lets the posted deal lay out the five hand card views, which the first
        // test finds only after idling.
        idle(500);
        return board;
    }

    Card cell(int position) {
        return board.cardList.get(position);
    }

    /** A cell whose card neither hand holds. */
    static int undealt() {
        // Walks up from 44 past every position in usedIndices, which holds the corners and the
        // dealt cards; with 44 and 45 taken, it returns 46.
        int p = 44;
        while (CardDeck.usedIndices.contains(p)) p++;
        return p;
    }

    /** Puts the card in the player's hand the way a deal does, and returns its view. */
    View give(Card card) {
        // Mirrors a deal: it marks the position used, adds the card to the player's model, then
        // adds its view; addCardView appends, so the new view is the last child.
        CardDeck.usedIndices.add(card.position);
        board.getPlayer().cards.add(card);
        board.addCardView(card);
        return board.horizontalCard.getChildAt(board.horizontalCard.getChildCount() - 1);
    }

    /** Taps the grid cell at position as the grid shows it. */
    void tapCell(int position) {
        // A fresh view from getView carries the click handler the adapter wires up, so the tap
        // works without the grid having laid that cell out.
        board.adapter.getView(position, null, board.binding.gridL).performClick();
    }

    void chips(boolean computer, int... positions) {
        for (int p : positions) {
            // A placed chip sets three things that must agree: used, owned (true for the computer)
            // and membership of that side's chip list; tests stage positions by setting all three,
            // as a real placement would.
            cell(p).used = true;
            cell(p).owned = computer;
            (computer ? JackLookup.computerChips : JackLookup.playerChips).add(cell(p));
        }
    }

    /** The grid's own view of the cell at position. */
    View shown(int position) {
        // Unlike tapCell, this finds the view the GridView itself laid out, matched by its
        // cardPosition tag, so animations started on that view can be watched.
        for (int i = 0; i < board.binding.gridL.getChildCount(); i++) {
            View v = board.binding.gridL.getChildAt(i);
            if (Integer.valueOf(position).equals(v.getTag(R.string.cardPosition))) return v;
        }
        throw new AssertionError("cell " + position + " is not shown");
    }

    /** Drops the dragged hand card on the dustbin. */
    void dropOnDustbin() {
        // Calls onDrag directly with a synthetic ACTION_DROP on the dustbin view instead of
        // running a real drag.
        board.onDrag(board.binding.dustbin,
                DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, null, null, null, null, null, false));
    }

    static List<Integer> positions(List<Card> cards) {
        List<Integer> list = new ArrayList<>();
        for (Card c : cards) list.add(c.position);
        return list;
    }

    static void awaitHandWithout(Card played) throws InterruptedException {
        // Polls for at most 200 × 10 ms, two seconds, for the played card to leave the computer's
        // hand, then waits 50 ms more for the deal that follows the removal; a timeout returns
        // quietly and leaves the caller's assertions to fail.
        for (int i = 0; i < 200 && JackLookup.INSTANCE.cards.contains(played); i++) Thread.sleep(10);
        Thread.sleep(50);
    }

    @Test
    public void newGameLaysOutBoardResetsStateAndDealsBothHands() {
        JackLookup.hasOneEyedJack = true;
        CardDeck.lineWon = true;
        board = Robolectric.buildActivity(BoardScreen.class).setup().get();
        assertEquals(100, board.cardList.size());
        for (int i = 0; i < 100; i++) assertEquals(i, cell(i).position);
        for (int corner : new int[] {0, 9, 90, 99}) {
            assertTrue(cell(corner).plated);
            assertTrue(CardDeck.usedIndices.contains(corner));
        }
        // Neighbour lists for 37, at row 3 and column 7 of the ten-wide grid, reach up to four
        // cells each way and stop at the edge: right stops at 39, topRight at 19 in column 9,
        // topLeft at 4 in row 0, while left and belowLeft run the full four.
        Card c = cell(37);
        assertEquals(Arrays.asList(38, 39), positions(c.right));
        assertEquals(Arrays.asList(36, 35, 34, 33), positions(c.left));
        assertEquals(Arrays.asList(28, 19), positions(c.topRight));
        assertEquals(Arrays.asList(26, 15, 4), positions(c.topLeft));
        assertEquals(Arrays.asList(27, 17, 7), positions(c.verticalTop));
        assertEquals(Arrays.asList(48, 59), positions(c.belowRight));
        assertEquals(Arrays.asList(46, 55, 64, 73), positions(c.belowLeft));
        assertEquals(Arrays.asList(47, 57, 67, 77), positions(c.verticalBottom));
        // Right after setup the deck holds 100 and the computer already has five cards, while the
        // player's hand views appear only after idling.
        assertEquals(100, CardDeck.deck.size());
        assertFalse(JackLookup.hasOneEyedJack);
        assertFalse(CardDeck.lineWon);
        assertEquals(5, JackLookup.INSTANCE.cards.size());
        assertEquals("0", board.binding.coins.getText().toString());

        idle(500);
        assertEquals(5, board.horizontalCard.getChildCount());
        assertEquals(5, board.getPlayer().cards.size());
        assertTrue(board.getCardWidth() > 0);
        assertTrue(board.gameSound.player.isPlaying());
        assertTrue(board.getPlayerTurn());

        // A second game in the same process starts from a fresh deck.
        Robolectric.buildActivity(BoardScreen.class).setup();
        // newGame rebuilds the static deck, so a second board in the same process starts from 100
        // again.
        assertEquals(100, CardDeck.deck.size());
    }

    @Test
    public void selectingACardLiftsItAndMarksItsFreeCells() {
        start();
        Card card = cell(44);
        Card twin = cell(card.twinPosition);
        // With the twin covered, the selected card's own cell is the only free one, so only that
        // cell becomes playable.
        twin.used = true;
        View view = give(card);
        view.performClick();
        idle(100);
        assertEquals(board.horizontalCard.getChildAt(0).getBottom() - 40, view.getBottom());
        assertTrue(CardDeck.cardSelected);
        for (Card c : board.cardList) assertEquals(c == card, c.playable);
        // A card with a free cell gets no touch listener; only a dead card is made draggable
        // toward the dustbin.
        assertNull(shadowOf(view).getOnTouchListener());
    }

    @Test
    public void jacksMarkComputerChipsOrEveryFreeCellAndShowTheTooltipFirstTime() {
        start();
        chips(true, 12, 13);
        chips(false, 14);
        // Position -1 keeps the jack off the board; the tooltip shows because the first-time flag
        // has not yet been written.
        give(new Card(-1, R.drawable.ic_single_eyed_jack, "j", "oneEyed")).performClick();
        for (Card c : board.cardList) assertEquals(c.position == 12 || c.position == 13, c.playable);
        assertEquals(View.VISIBLE, board.binding.toolTipJacks.getVisibility());

        // Closing the tooltip clears only the one-eyed first-time flag, so the two-eyed jack still
        // gets its tooltip.
        board.binding.toolTipJacks.performClick();
        give(new Card(-1, R.drawable.double_eyed_jack, "j", "twoEyed")).performClick();
        // A two-eyed jack makes playable every cell that has no chip and is not a plated corner.
        for (Card c : board.cardList) assertEquals(!c.used && !c.plated, c.playable);
        assertEquals(View.VISIBLE, board.binding.toolTipJacks.getVisibility());
    }

    @Test
    public void tooltipCloseClearsOneFirstTimeFlagAndRemoveOnlyHides() {
        start();
        android.content.SharedPreferences prefs = board.getPreferences();
        board.binding.toolTipJacks.setVisibility(View.VISIBLE);
        board.binding.toolTipJacks.performClick();
        assertEquals(View.GONE, board.binding.toolTipJacks.getVisibility());
        // getBoolean defaults to true, so true here means the flag was never written false; the
        // first close writes ONE_EYED and the second TWO_EYED.
        assertFalse(prefs.getBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", true));
        assertTrue(prefs.getBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", true));
        board.binding.toolTipJacks.performClick();
        assertFalse(prefs.getBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", true));

        prefs.edit().clear().commit();
        board.binding.toolTipJacks.setVisibility(View.VISIBLE);
        board.binding.root.performClick();
        assertEquals(View.GONE, board.binding.toolTipJacks.getVisibility());
        assertTrue(prefs.getBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", true));
    }

    @Test
    public void aClickDuringATakenChipAnimationIsReplayedLater() {
        start();
        View view = give(cell(44));
        // With a chip pending, the click does nothing at once; after the flag clears and 1800 ms
        // pass, the click is replayed, the cell turns playable and the card gets its 40 px lift.
        board.adapter.setChipPending(true);
        view.performClick();
        assertFalse(cell(44).playable);
        board.adapter.setChipPending(false);
        idle(1800);
        assertTrue(cell(44).playable);
        assertEquals(40, ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin);
    }

    @Test
    public void playingAChipPassesTheTurnAndTheComputerAnswers() throws Exception {
        start();
        Card computerCard = cell(66);
        // The computer's hand is cut to one known card, so its reply must land on 66 or its twin.
        JackLookup.INSTANCE.cards = new ArrayList<>(Arrays.asList(computerCard));
        int p = undealt();
        View view = give(cell(p));
        view.performClick();
        tapCell(p);
        assertTrue(cell(p).used);
        assertFalse(cell(p).owned);
        assertFalse(board.getPlayerTurn());
        assertNull(view.getParent());
        // Five dealt cards plus the one given make six; the played card leaves and a replacement
        // is dealt, so six remain.
        assertEquals(6, board.horizontalCard.getChildCount());
        assertFalse(board.getPlayer().cards.contains(cell(p)));

        // The computer's turn starts 1800 ms later and then completes asynchronously, so the test
        // polls for its hand to change.
        idle(1800);
        awaitHandWithout(computerCard);
        Card placed = cell(computerCard.getLastResult().getInt("position"));
        assertTrue(placed.used && placed.owned);
        assertTrue(placed == computerCard || placed == cell(computerCard.twinPosition));
        assertTrue(JackLookup.computerChips.contains(placed));
        assertEquals(1, JackLookup.INSTANCE.cards.size());
        assertTrue(board.getPlayerTurn());

        // The placed chip's animation shows after a further 400 ms and hides 1500 ms after that.
        idle(400);
        View anim = shown(placed.position).findViewById(R.id.chip_animation_yellow);
        assertEquals(View.VISIBLE, anim.getVisibility());
        idle(1500);
        assertEquals(View.INVISIBLE, anim.getVisibility());
    }

    @Test
    public void fiveInALineWinsForThePlayerInEachDirection() {
        start();
        // With 44, each row of four chips makes five in one direction: horizontal, vertical,
        // up-left diagonal and up-right diagonal. The up-left line holds only three chips because
        // corner 0 counts for both sides: 0, 11, 22, 33 and 44 make the five.
        int[][] lines = {{40, 41, 42, 43}, {34, 24, 14, 4}, {33, 22, 11}, {35, 26, 17, 8}};
        for (int[] line : lines) {
            // Flags are reset for each line, so every line must win on its own; marked records the
            // winning cells.
            for (Card c : board.cardList) c.used = c.marked = false;
            chips(false, line);
            cell(44).playable = true;
            CardDeck.cardSelected = true;
            tapCell(44);
            assertTrue(cell(44).marked);
            for (int p : line) assertTrue(cell(p).marked);
        }
        assertTrue(CardDeck.lineWon);
        // After a win, the board waits before opening Win_loose_screen with win_screen set to true
        // and finishing; 3000 ms covers that wait.
        idle(3000);
        Intent result = shadowOf(board).getNextStartedActivity();
        assertEquals(Win_loose_screen.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("win_screen", false));
        assertTrue(board.isFinishing());
    }

    @Test
    public void fourInALineIsNoWin() {
        start();
        // 41 to 44, with 40 free, is four in a row: there are no marks and no win, and the turn
        // still passes.
        chips(false, 41, 42, 43);
        cell(44).playable = true;
        CardDeck.cardSelected = true;
        tapCell(44);
        assertFalse(cell(44).marked);
        assertFalse(CardDeck.lineWon);
        assertFalse(board.getPlayerTurn());
    }

    @Test
    public void fiveInALineWinsForTheComputerInEachDirection() throws Exception {
        start();
        int[][] lines = {{40, 41, 42, 43}, {34, 24, 14, 4}, {33, 22, 11}, {35, 26, 17, 8}};
        for (int[] line : lines) {
            for (Card c : board.cardList) c.used = c.owned = c.marked = false;
            chips(true, line);
            Card card = cell(44);
            JackLookup.INSTANCE.cards = new ArrayList<>(Arrays.asList(card));
            new BoardTask(board, 2).run();
            awaitHandWithout(card);
            assertTrue(card.used && card.owned && card.marked);
            for (int p : line) assertTrue(cell(p).marked);
        }
        idle(3000);
        Intent result = shadowOf(board).getNextStartedActivity();
        assertEquals(Win_loose_screen.class.getName(), result.getComponent().getClassName());
        // A computer win opens the same screen without the win_screen extra.
        assertFalse(result.hasExtra("win_screen"));
    }

    @Test
    public void oneEyedJacksTakeChips() throws Exception {
        start();
        // The player's one-eyed jack takes a computer chip.
        chips(true, 55);
        // After the take, the cell is empty, highlighted for the red animation and in neither chip
        // list; a replacement card keeps six hand views, and the turn passes.
        give(new Card(-1, R.drawable.ic_single_eyed_jack, "j", "oneEyed")).performClick();
        tapCell(55);
        assertFalse(cell(55).used || cell(55).owned);
        assertTrue(cell(55).highlighted);
        assertEquals(6, board.horizontalCard.getChildCount());
        assertFalse(board.getPlayerTurn());
        assertFalse(JackLookup.computerChips.contains(cell(55)) || JackLookup.playerChips.contains(cell(55)));

        // The computer, holding a one-eyed jack, takes the player's chip in the gap of its line.
        chips(true, 40, 41, 42, 43);
        // The computer's four at 40 to 43 is blocked by the player's chip at 44; its one-eyed jack
        // takes that chip and leaves the cell locked for the taken-chip animation.
        chips(false, 44);
        Card jack = new Card(-1, R.drawable.ic_single_eyed_jack, "j", "oneEyed");
        JackLookup.INSTANCE.cards = new ArrayList<>(Arrays.asList(jack, cell(77)));
        JackLookup.hasOneEyedJack = true;
        new BoardTask(board, 2).run();
        awaitHandWithout(jack);
        assertFalse(cell(44).used);
        assertTrue(cell(44).locked);
        assertFalse(JackLookup.playerChips.contains(cell(44)));
        assertTrue(board.getPlayerTurn());

        // The jack is spent: with none in hand the computer places a card and takes nothing.
        chips(false, 44);
        // Without a jack, it plays 77 and leaves 44 alone, and hasOneEyedJack has been reset.
        JackLookup.INSTANCE.cards = new ArrayList<>(Arrays.asList(cell(77)));
        new BoardTask(board, 2).run();
        awaitHandWithout(cell(77));
        assertTrue(cell(44).used);
        assertFalse(JackLookup.hasOneEyedJack);

        // A one-eyed defence chosen over its own one-eyed move spends the jack too.
        chips(false, 70, 71, 72, 74);
        // The player's 70, 71, 72 and 74 threaten five at 73, so the computer spends its jack on
        // 74 rather than on 44; the hand ends at two because the jack leaves and one card is
        // dealt.
        jack = new Card(-1, R.drawable.ic_single_eyed_jack, "j", "oneEyed");
        JackLookup.INSTANCE.cards = new ArrayList<>(Arrays.asList(jack, cell(78)));
        JackLookup.hasOneEyedJack = true;
        new BoardTask(board, 2).run();
        awaitHandWithout(jack);
        assertFalse(cell(74).used);
        assertTrue(cell(44).used);
        assertFalse(JackLookup.INSTANCE.cards.contains(jack));
        assertEquals(2, JackLookup.INSTANCE.cards.size());
    }

    @Test
    public void aWholeGameKeepsTheComputerAtFiveCardsPlayingOnlyWhatItHolds() throws Exception {
        start();
        while (!CardDeck.lineWon) {
            playerMoves();
            if (CardDeck.lineWon) break;
            List<Card> hand = new ArrayList<>(JackLookup.INSTANCE.cards);
            boolean[] used = new boolean[100], owned = new boolean[100];
            for (Card c : board.cardList) {
                used[c.position] = c.used;
                owned[c.position] = c.owned;
            }
            idle(1800);
            // Waits up to two seconds for the computer's hand to differ from the snapshot taken
            // before its turn.
            for (int i = 0; i < 200 && new ArrayList<>(JackLookup.INSTANCE.cards).equals(hand); i++) Thread.sleep(10);
            Thread.sleep(50);
            List<Card> left = new ArrayList<>(hand);
            left.removeAll(JackLookup.INSTANCE.cards);
            assertEquals(5, JackLookup.INSTANCE.cards.size());
            // Exactly one card left the hand and the hand is back at five, so the computer played
            // only a card it held.
            assertEquals(1, left.size());
            Card played = left.get(0);
            for (Card c : board.cardList) {
                // A chip that vanished must have been the player's, taken by a one-eyed jack; a
                // chip that appeared must come from a two-eyed jack or from the card with that
                // cell's rank and suit.
                if (used[c.position] && !c.used) {
                    assertFalse(owned[c.position]);
                    assertEquals("oneEyed", played.suit);
                } else if (!used[c.position] && c.used) {
                    assertTrue(played.suit.equals("twoEyed") || played.rank.equals(c.rank) && played.suit.equals(c.suit));
                }
            }
            // 1900 ms lets the animation ends at 1800 ms clear the pending chip before the player
            // clicks again.
            idle(1900);
        }
        idle(3000);
        assertTrue(board.isFinishing());
    }

    /** The player plays the first hand card that has a cell, dropping dead cards on the dustbin. */
    void playerMoves() {
        // Tries each hand card in turn and taps the first playable cell found. A card with no cell
        // but with a touch listener is dead, so it goes to the dustbin, and the scan restarts from
        // the first card because i becomes 0 after the increment.
        for (int i = 0; i < board.horizontalCard.getChildCount(); i++) {
            View view = board.horizontalCard.getChildAt(i);
            view.performClick();
            for (Card c : board.cardList) {
                if (c.playable) {
                    tapCell(c.position);
                    return;
                }
            }
            if (shadowOf(view).getOnTouchListener() != null) {
                dropOnDustbin();
                i = -1;
            }
        }
        throw new AssertionError("no card to play");
    }

    @Test
    public void aDeadCardDroppedOnTheDustbinIsReplaced() {
        start();
        Card card = cell(undealt());
        // Covering the card's cell and its twin makes it dead: after 300 ms the dustbin shows
        // fully opaque and the board is the view's touch listener, ready to start a drag.
        card.used = true;
        cell(card.twinPosition).used = true;
        View view = give(card);
        view.performClick();
        idle(300);
        assertEquals(View.VISIBLE, board.binding.dustbin.getVisibility());
        assertEquals(1f, board.binding.dustbin.getAlpha(), 0f);
        assertSame(board, shadowOf(view).getOnTouchListener());

        dropOnDustbin();
        assertNull(view.getParent());
        assertFalse(board.getPlayer().cards.contains(card));
        // The dead card left and a replacement came in, so six views remain; the dustbin hides
        // after another 300 ms.
        assertEquals(6, board.horizontalCard.getChildCount());
        idle(300);
        assertEquals(View.GONE, board.binding.dustbin.getVisibility());
    }

    @Test
    public void backAsksFirstAndOnlyYesClosesTheBoard() {
        start();
        board.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // No only dismisses the dialog; idle(0) runs queued tasks without moving the clock.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(board.isFinishing());
        board.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(board.isFinishing());
    }

    @Test
    public void gridCellsShowChipsDimAndEndTheirAnimations() {
        start();
        chips(true, 20);
        chips(false, 21);
        View computer = board.adapter.getView(20, null, board.binding.gridL);
        ImageView chip = computer.findViewById(R.id.chip);
        assertEquals(View.VISIBLE, chip.getVisibility());
        assertEquals(R.drawable.red_chip, shadowOf(chip.getDrawable()).getCreatedFromResId());
        chip = board.adapter.getView(21, null, board.binding.gridL).findViewById(R.id.chip);
        assertEquals(R.drawable.player_chip, shadowOf(chip.getDrawable()).getCreatedFromResId());

        CardDeck.cardSelected = true;
        cell(22).playable = true;
        // While a card is selected, cells that are not playable dim to 0.4 and playable ones stay
        // opaque.
        assertEquals(0.4f, board.adapter.getView(23, null, board.binding.gridL).getAlpha(), 0f);
        assertEquals(1f, board.adapter.getView(22, null, board.binding.gridL).getAlpha(), 0f);
        CardDeck.lineWon = true;
        cell(23).marked = true;
        // After a win the rule changes: unmarked cells dim to 0.6 even when playable, and marked
        // cells stay opaque.
        assertEquals(0.6f, board.adapter.getView(22, null, board.binding.gridL).getAlpha(), 0f);
        assertEquals(1f, board.adapter.getView(23, null, board.binding.gridL).getAlpha(), 0f);

        // The computer's take both locks and selects the cell.
        cell(30).locked = cell(30).selected = true;
        // Locked shows the yellow animation and highlighted the red one, and chipPending is set
        // while they play.
        View taken = board.adapter.getView(30, null, board.binding.gridL);
        cell(31).highlighted = true;
        View highlighted = board.adapter.getView(31, null, board.binding.gridL);
        assertEquals(View.VISIBLE, taken.findViewById(R.id.chip_animation_yellow).getVisibility());
        assertEquals(View.VISIBLE, highlighted.findViewById(R.id.chip_animation_red).getVisibility());
        assertTrue(board.adapter.getChipPending());
        // At 1500 ms both animations are still showing, because these end at 1800 ms; by then
        // locked, highlighted and chipPending are all cleared.
        idle(1500);
        assertEquals(View.VISIBLE, taken.findViewById(R.id.chip_animation_yellow).getVisibility());
        idle(300);
        assertEquals(View.INVISIBLE, taken.findViewById(R.id.chip_animation_yellow).getVisibility());
        assertEquals(View.INVISIBLE, highlighted.findViewById(R.id.chip_animation_red).getVisibility());
        assertFalse(cell(30).locked || cell(31).highlighted || board.adapter.getChipPending());
    }

    @Test
    public void feedbackFollowsTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With default settings, sound and vibration are on, and the vibration is a single 150 ms
        // pulse.
        FeedbackPlayer on = new FeedbackPlayer(context);
        on.playChipSound();
        assertTrue(on.chipSound.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(150, shadowOf(vibrator).getMilliseconds());

        vibrator.cancel();
        context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("BOOLEAN_KEY_SOUND", false).putBoolean("BOOLEAN_KEY_VIBRATION", false).commit();
        // With both keys off in sharedPrefs nothing plays, though the vibrator is still obtained.
        FeedbackPlayer off = new FeedbackPlayer(context);
        off.playChipSound();
        assertFalse(off.chipSound.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNotNull(off.vibrator);
    }
}
