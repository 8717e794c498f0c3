/*
 * Runs the game board screen, where a ten-by-ten grid of board cards sits above a strip of the
 * human player's hand cards. onCreate clears the shared CardDeck and JackLookup state, builds 100
 * board cells in row-major order, links every cell to its neighbours in eight directions, copies
 * the cells into CardDeck.deck and shuffles it, deals five cards into JackLookup and gives the
 * grid to a CardAdapter. A tap on a hand card goes through onClick, which marks the grid cells
 * that card may cover as playable and redraws the grid. A card with no free cell is dead: it can
 * be dragged onto the dustbin, where onDrag and removeDeadCard drop it and dealCard adds a
 * replacement. The playerTurn flag set by updateTurn gates selection, and the keyed cardPosition
 * tag on each hand view links the strip back to board positions.
 */
package com.mivolor.sequence

import android.app.AlertDialog
import android.content.ClipData
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import com.bumptech.glide.Glide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import com.mivolor.oneeyedjack.R

import app.board.tasks.AnimationEndListener
import app.board.tasks.BoardBackListener
import app.board.tasks.BoardTask
import app.board.tasks.EmptyClickListener
import app.board.tasks.ImageTarget
import app.board.tasks.MultiClickListener

import base.BaseActivity
import app.tasks.DeferredTask

import app.cards.CardAdapter

import databinding.BoardBinding

import game.cards.Card
import game.cards.CardDeck
import game.cards.FeedbackPlayer
import game.cards.Hand
import game.cards.JackLookup

import java.util.Collections

import pl.droidsonroids.gif.GifImageView

/**
 * BoardScreen
 * -----------------------------------------------------------------------------
 * Main gameplay Activity for One-Eyed Jack. Manages:
 *  • Initial card deck creation & shuffle
 *  • Turn display (human vs computer bot)
 *  • Card play/drag-and-drop and card animations
 *  • Wild card and tooltips logic for "Jacks"
 *  • UI state management (Glide images, grid adapter updates)
 */
class BoardScreen : BaseActivity(), View.OnClickListener, View.OnTouchListener, View.OnDragListener {

    // UI (view-binding)
    lateinit var binding: BoardBinding

    // The human player, holding the hand of cards
    val player = Hand(12)
    // List of all available Card objects in the game
    lateinit var cardList: ArrayList<Card>
    // cardAdapter
    lateinit var adapter: CardAdapter

    /**
     * Created in onCreate; onPause reads its player field to stop sound that is still playing.
     */
    lateinit var gameSound: FeedbackPlayer
    // Display/layout card width/height.
    var cardWidth: Int = 0
    /**
     * cardWidth and cardHeight start at 0 and no method of this class assigns them; addCardView
     * uses both for each hand view's layout params and as the Glide override size.
     */
    var cardHeight: Int = 0

    /**
     * Starts true and is switched only by updateTurn; while it is false, onClick ignores taps on
     * hand cards unless a chip is pending.
     */
    var playerTurn = true

    // For Jack (wild card) selection
    var selectedPosition = -1
    /**
     * Holds the hand view tapped last; onClick and setSelectedCardPosition write it.
     */
    var selectedView: View? = null

    /**
     * Stays null until onCreate opens the sharedPrefs file. onClick's Jack branches and
     * closeToolTip dereference it with !!, so they throw NullPointerException if they run earlier.
     */
    var preferences: SharedPreferences? = null

    // Horizontal card strip layout.
    lateinit var horizontalCard: LinearLayout

    // Select a card by clicking and dragging it to the board to play.
    override fun onClick(view: View) {
        // While the adapter reports a pending chip, the tap is not handled now but handed to the
        // deferred task in the else branch.
        if (!adapter.chipPending) {
            if (playerTurn) {
                binding.toolTipJacks.visibility = View.GONE
                // Drops any drag listener and any lifted card left by an earlier selection, so
                // only the card tapped now can be raised or dragged.
                clearTouchListeners()
                clearSelection()
                // The cast holds because addCardView gives every hand view
                // LinearLayout.LayoutParams. The 40-pixel bottom margin lifts the tapped card
                // above the others, and clearSelection sets it back to 0.
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = 40
                view.layoutParams = params

                // Stays true until dealCard or the next onCreate sets it back to false.
                CardDeck.cardSelected = true
                var validCardCount = 0
                // The dustbin is faded out first and faded in again below only when the tapped
                // card turns out to be dead.
                animateDropZone(false)
                // Read with the resource-id key set in addCardView: the string "oneEyed" or
                // "twoEyed" for Jacks, otherwise the card's board position as an Int.
                val position = view.getTag(R.string.cardPosition)
                selectedView = view
                // The tag picks the branch: the two Jack strings have their own rules, and any
                // other value is cast to Int and treated as a board position.
                when (position) {
                    "oneEyed" -> {
                        // A one-eyed Jack may target only cells flagged both isUsed and owned,
                        // never a PLATED corner. The first-time flag is read for each matching
                        // cell, and showToolTip runs once per match while the flag is true;
                        // repeated calls set the same image and visibility again, so one tooltip
                        // shows. With no matching cell nothing becomes playable and no tooltip
                        // appears.
                        for (card in cardList) {
                            if (card.isUsed && card.owned && card.rank != "PLATED") {
                                card.playable = true
                                val first = preferences!!.getBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", true)
                                println("Is first time player: $first")
                                if (first) {
                                    showToolTip(true)
                                }
                            }
                        }
                    }
                    "twoEyed" -> {
                        // A two-eyed Jack may target every cell that is not yet used, except the
                        // PLATED corners. The tooltip follows the one-eyed rule but with its own
                        // first-time key, so seeing one Jack's tooltip does not hide the other's.
                        for (card in cardList) {
                            if (!card.isUsed && card.rank != "PLATED") {
                                card.playable = true
                                val first = preferences!!.getBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", true)
                                println("Is first time player: $first")
                                if (first) {
                                    showToolTip(false)
                                }
                            }
                        }
                    }
                    else -> {
                        // selectedPosition keeps the tapped card's board position, so
                        // removeDeadCard can find the card if it is later dropped on the dustbin.
                        selectedPosition = position as Int
                        val selectedCard = cardList[position]
                        // Every free cell with the same rank and suit becomes playable, and the
                        // count records how many there are. For example, cells 1 and 73 both hold
                        // the 6 of diamonds: with cell 73 used, tapping that card marks only cell
                        // 1 and gives a count of 1; with both used, the count is 0.
                        for (card in cardList) {
                            if (card.rank == selectedCard.rank && card.suit == selectedCard.suit && !card.isUsed) {
                                card.playable = true
                                validCardCount++
                            }
                        }
                        // A count of 0 makes the card dead. The dustbin fades in and this one view
                        // gets the touch listener, so onTouch can start dragging it onto the
                        // dustbin; other hand cards stay without it.
                        if (validCardCount == 0) {
                            animateDropZone(true)
                            view.setOnTouchListener(this)
                        }
                    }
                }
                // Redraws the grid so it picks up the changed playable flags.
                adapter.notifyDataSetChanged()
            }
        } else {
            // While a chip is pending, a DeferredTask built from this Activity, the code 6 and the
            // tapped view is posted on a Handler for the calling thread's looper, set to run 1800
            // ms later. The selection state is left untouched here.
            Handler().postDelayed(DeferredTask(this, 6, view), 1800)
        }
    }

    /**
     * Resizes the view to the scaled card size and optionally loads the drawable into it.
     */
    fun loadScaledImage(drawableId: Int, imageView: ImageView, useGlide: Boolean) {
        val displayMetrics = resources.displayMetrics
        // The size comes from the screen, not from the image: 8.5% of the width and 6% of the
        // height, truncated to whole pixels. On a 1080 by 2400 pixel display that is 91 by 144
        // pixels.
        val width = (displayMetrics.widthPixels * 0.085).toInt()
        val height = (displayMetrics.heightPixels * 0.06).toInt()
        // apply changes the view's existing params object in place, and assigning it back below
        // makes the view request a new layout with the new size.
        val layoutParams = imageView.layoutParams.apply {
            this.height = height
            this.width = width
        }
        imageView.layoutParams = layoutParams

        // With useGlide false, only the size changes. With true, Glide decodes the drawable as a
        // bitmap at exactly the computed size and delivers it through ImageTarget with code 1.
        if (useGlide) {
            val target = ImageTarget(1, imageView)
            Glide.with(this).asBitmap()
                .load(drawableId)
                .override(width, height)
                .into(target)
        }
    }

    // Display the card tooltip visual.
    fun showToolTip(isOneEyed: Boolean) {
        // Only sets the image and makes it visible. onClick, closeToolTip and removeToolTip hide
        // it again, and of these only closeToolTip records that the tooltip was seen.
        binding.toolTipJacks.visibility = View.VISIBLE
        if (isOneEyed) {
            val drawable = resources.getDrawable(R.drawable.one_eyed_jack_tooltip)
            binding.toolTipJacks.setImageDrawable(drawable)
        } else {
            val drawable = resources.getDrawable(R.drawable.two_eyed_jack_tooltip)
            binding.toolTipJacks.setImageDrawable(drawable)
        }
    }

    /**
     * Stores the card view the player selected.
     */
    fun setSelectedCardPosition(view: View?) { selectedView = view }

    /**
     * Hides the Jack tooltip and clears at most one first-time flag per call: the one-eyed flag
     * while it is still true, otherwise the two-eyed flag. With both flags true, the first close
     * clears only the one-eyed flag, and a later close clears the two-eyed one. apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    fun closeToolTip(view: View) {
        binding.toolTipJacks.visibility = View.GONE

        val firstOnlyEyed = preferences!!.getBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", true)
        val firstTwoEyed = preferences!!.getBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", true)
        val editor = preferences!!.edit()

        if (firstOnlyEyed || firstTwoEyed) {
            if (firstOnlyEyed) {
                editor.putBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", false)
                editor.apply()
            } else {
                editor.putBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", false)
                editor.apply()
            }
        }
    }


    /**
     * Hides the tooltip without touching either first-time flag, so the tooltip appears again on
     * the next qualifying Jack tap.
     */
    fun removeToolTip(view: View)
    {
        binding.toolTipJacks.visibility = View.GONE
    }


    /**
     * Removes the drag touch listener from every card in the hand.
     */
    fun clearTouchListeners() {
        // onClick calls it before each new selection, so a drag listener set for an earlier dead
        // card is removed when a new card is tapped.
        for (view in horizontalCard.children) { view.setOnTouchListener(null) }
    }

    /**
     * Switches the turn indicators between the computer and the human player.
     */
    fun updateTurn(isComputerTurn: Boolean) {
        // Each branch sets all four indicator images and playerTurn. The early return ends the
        // computer branch, so one call never applies both sets of images.
        if (isComputerTurn) {
            binding.computerPlayertv.setImageDrawable(getDrawable(R.drawable.computer_player_icon))
            binding.playerName.setImageDrawable(getDrawable(R.drawable.player_icon_disabled))
            binding.playerChip.setImageDrawable(getDrawable(R.drawable.disabled_chip))
            binding.computerChip.setImageDrawable(getDrawable(R.drawable.ic_red_chip))
            playerTurn = false
            return
        }
        binding.playerChip.setImageDrawable(getDrawable(R.drawable.ic_yellow_chip))
        binding.computerPlayertv.setImageDrawable(getDrawable(R.drawable.computer_icon_disabled))
        binding.computerChip.setImageDrawable(getDrawable(R.drawable.disabled_chip))
        binding.playerName.setImageDrawable(getDrawable(R.drawable.player_icon))
        playerTurn = true
    }


    /**
     * Order matters here. The views are checked and the binding built before setContentView, the
     * shared deck state is cleared before the board is rebuilt into it, the neighbour lists are
     * filled before the deck is shuffled, and the adapter is set before BoardTask is posted.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated without a parent, so the root can be searched and wrapped in a binding before
        // setContentView attaches it.
        val root = inflater.inflate(R.layout.activity_board_screen, null, false)

        // Every view of the layout must be present, else the screen cannot be built.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Lookups whose result is discarded only check that those views exist; the others become
        // arguments of BoardBinding. Any missing ID throws at once, with the ID's resource name in
        // the message.
        findRequiredView<ConstraintLayout>(R.id.chips_linear)
        val coins = findRequiredView<TextView>(R.id.coins)
        val computerChip = findRequiredView<ImageView>(R.id.computerChip)
        val computerLastChip = findRequiredView<ImageView>(R.id.computerLastChip)
        val computerPlayertv = findRequiredView<ImageView>(R.id.computerPlayertv)
        val dustbin = findRequiredView<GifImageView>(R.id.dustbin)
        findRequiredView<RelativeLayout>(R.id.grid_relative)
        findRequiredView<Guideline>(R.id.grid_top)
        val gridL = findRequiredView<GridView>(R.id.gridview)
        findRequiredView<Guideline>(R.id.guideline)
        findRequiredView<Guideline>(R.id.guideline_90)
        findRequiredView<LinearLayout>(R.id.horizontalCard)
        val playerChip = findRequiredView<ImageView>(R.id.playerChip)
        val playerLastChip = findRequiredView<ImageView>(R.id.playerLastChip)
        val playerName = findRequiredView<ImageView>(R.id.playerName)
        findRequiredView<LinearLayout>(R.id.settings_linear)
        val toolTipJacks = findRequiredView<ImageView>(R.id.toolTipJacks)

        // The root is cast to ConstraintLayout, so the layout's top-level element must be one, or
        // the cast throws ClassCastException.
        binding = BoardBinding(
            root as ConstraintLayout,
            coins,
            computerChip,
            computerLastChip,
            computerPlayertv,
            dustbin,
            gridL,
            playerChip,
            playerLastChip,
            playerName,
            toolTipJacks
        )
        // setContentView has to come before the findViewById for horizontalCard below, because
        // findViewById searches the content view.
        setContentView(root)

        // Reset state left over from a previous game
        JackLookup.INSTANCE.cards.clear()
        // JackLookup and CardDeck are shared objects that outlive this Activity, so without these
        // resets a new game would start with the previous game's chips, Jack flags, used cells and
        // cards.
        JackLookup.playerChips.clear()
        JackLookup.computerChips.clear()
        JackLookup.hasOneEyedJack = false
        JackLookup.hasTwoEyedJack = false
        // This resets deck data for new round
        CardDeck.usedIndices.clear()
        CardDeck.cardPool.clear()
        CardDeck.deck.clear()
        CardDeck.lineWon = false
        CardDeck.cardSelected = false

        CardDeck.lineWon = false
        CardDeck.cardSelected = false


        gameSound = FeedbackPlayer(this)
        // Reference card layout
        horizontalCard = findViewById(R.id.horizontalCard)
        // cards refers to CardDeck.cardPool itself, so the board built below lives in the shared
        // pool. Each Card gets cards.size as its first argument, which is the index it takes once
        // added, so the cells are numbered 0 to 99 in the order they are added.
        val cards = CardDeck.cardPool
        cards.clear()
        // Row 0, cells 0 to 9: a PLATED corner, eight diamonds, then another PLATED corner.
        cards.add(
            Card(
                cards.size,
                R.drawable.corner_card,
                "PLATED",
                CardDeck.suitSpades
            )
        )
        // cards.size - 1 is the index of the card just added, here 0. The same step after cells 9,
        // 90 and 99 records all four corners in usedIndices.
        CardDeck.usedIndices.add(cards.size - 1)
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_6, "6",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_7,
                "7",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_8,
                "8",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_9,
                "9",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_10, "10",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_q,
                "Q",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_k,
                "K",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_a,
                "A",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.corner_card,
                "PLATED",
                CardDeck.suitSpades
            )
        )
        CardDeck.usedIndices.add(cards.size - 1)
        // Row 1 starts here at cell 10; each later row adds ten more cards, and row 9 covers cells
        // 90 to 99.
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_5, "5",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_3, "3",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_2, "2",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_2, "2",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_3, "3",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_4, "4",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_5, "5",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_6, "6",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_7, "7",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_a,
                "A",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_4, "4",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_4, "4",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_k,
                "K",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_a,
                "A",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_a,
                "A",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_k,
                "K",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_q,
                "Q",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_10, "10",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_8, "8",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_k,
                "K",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_3, "3",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_5, "5",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_q,
                "Q",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_q, "Q",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_10, "10",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_9, "9",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_8, "8",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_9, "9",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_9, "9",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_q,
                "Q",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_2, "2",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_6, "6",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_10, "10",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_k, "K",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_3, "3",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_2, "2",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_7, "7",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_8, "8",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_10, "10",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_10, "10",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_a, "A",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_7, "7",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_9, "9",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_a, "A",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_4, "4",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_5, "5",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_6, "6",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_7, "7",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_q, "Q",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_9, "9",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_king, "K",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_8, "8",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_8, "8",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_2, "2",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_3, "3",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_4, "4",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_5, "5",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_6, "6",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_king, "K",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_8, "8",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_q, "Q",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_9, "9",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_7, "7",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_6, "6",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_5, "5",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_4, "4",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_3, "3",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.diamond_2, "2",
                CardDeck.suitDiamonds
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_a, "A",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_7, "7",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_10, "10",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_10, "10",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_q, "Q",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_k, "K",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.hearts_a, "A",
                CardDeck.suitHearts
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_2, "2",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_3, "3",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_4, "4",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_5, "5",
                CardDeck.suitClubs
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.clubs_6, "6",
                CardDeck.suitClubs
            )
        )
        // Cell 90, the PLATED corner that opens the last row.
        cards.add(
            Card(
                cards.size,
                R.drawable.corner_card,
                "PLATED",
                CardDeck.suitSpades
            )
        )
        CardDeck.usedIndices.add(cards.size - 1)
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_9, "9",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_8, "8",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_7, "7",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_6, "6",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_5, "5",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_4, "4",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_3, "3",
                CardDeck.suitSpades
            )
        )
        cards.add(
            Card(
                cards.size,
                R.drawable.spades_2, "2",
                CardDeck.suitSpades
            )
        )
        // Cell 99, the last corner. After it the pool holds exactly 100 cards, which the neighbour
        // loops below rely on when they index cells up to 99.
        cards.add(
            Card(
                cards.size,
                R.drawable.corner_card,
                "PLATED",
                CardDeck.suitSpades
            )
        )
        CardDeck.usedIndices.add(cards.size - 1)
        CardDeck.logDeck()
        // addAll puts references to the same Card objects into deck. Collections.shuffle later
        // reorders deck only, so cards keeps the board order that the index lookups depend on.
        CardDeck.deck.addAll(cards)
        // index only counts loop passes for the log lines.
        var index = 0
        var column: Int
        // For each cell this collects up to four neighbours in every direction, nearest first, and
        // stops at the board edge. With the cell itself, a line therefore holds at most five
        // cells. For position 37 the lists are: right 38, 39; left 36, 35, 34, 33;
        // topRight 28, 19; topLeft 26, 15, 4; verticalTop 27, 17, 7; belowRight 48, 59; belowLeft
        // 46, 55, 64, 73; verticalBottom 47, 57, 67, 77.
        for (c in cards) {
            Log.d("deckCreated", c.rank + "_" + c.suit + " pos = " + c.position + " index=" + index)
            // Position of the other card with the same rank and suit, -1 if none
            var twinPosition = -1
            // The inner scan keeps the last other card with the same rank and suit, or -1 if there
            // is none; with 100 cards this takes 10,000 comparisons. For the 6 of diamonds at cell
            // 1 it finds cell 73. The four PLATED corners all use spades, so they match each
            // other: cell 0 gets 99 and cell 99 gets 90.
            for (c2 in cards) {
                if (c2.rank == c.rank && c2.suit == c.suit && c2.position != c.position) {
                    twinPosition = c2.position
                }
            }
            c.twinPosition = twinPosition
            // The board list is row-major with ten cells to a row, so position / 10 is the row and
            // position % 10 the column. For example, position 37 gives row 3, column 7. Every
            // lookup of the form cards[row * 10 + column] below depends on each card's position
            // equalling its list index.
            c.row = c.position / 10
            column = c.position % 10
            c.column = column
            // Each of these loops runs at most four times because z takes 0 to 3, and the bound
            // check stops it at the board edge. For cell 7 the right list holds only 8 and 9,
            // because the next step reaches column 10.
            for (z in 0..3) {
                column++
                if (column > 9) break
                c.right.add(cards[c.row * 10 + column])
            }
            column = c.column
            // Left walks down from the card's own column. At column 0 the first step gives -1, so
            // the list stays empty.
            for (z in 0..3) {
                column--
                if (column < 0) break
                c.left.add(cards[c.row * 10 + column])
            }
            // Row 0 has no cells above it, so its three upward lists stay empty. Within a row,
            // column 9 skips the right-hand diagonal and column 0 the left-hand one.
            if (c.row != 0) {
                column = c.column
                if (column != 9) {
                    var row = c.row
                    for (z in 0..3) {
                        row--
                        column++
                        if (column > 9 || row < 0) break
                        val adj = row * 10 + column
                        if (adj <= 0 || adj >= 99) break
                        c.topRight.add(cards[adj])
                    }
                }
                column = c.column
                if (column != 0) {
                    var row =
                        c.row
                    for (z in 0..3) {
                        row -= 1
                        column -= 1
                        if (column < 0 || row < 0) break
                        val adj = row * 10 + column
                        if (adj < 0 || adj >= 100) break
                        c.topLeft.add(cards[adj])
                    }
                }
                var row = c.row
                for (z in 0..3) {
                    row -= 1
                    if (row < 0) break
                    val adj = row * 10 + c.column
                    if (adj < 0 || adj >= 100) break
                    c.verticalTop.add(cards[adj])
                }
            }
            // Row 9 has no cells below it, so its three downward lists stay empty. Cell 90, for
            // example, gets right 91 to 94, topRight 81, 72, 63, 54 and verticalTop 80, 70, 60,
            // 50, and nothing else.
            if (c.row != 9) {
                column = c.column
                if (column != 9) {
                    var row =
                        c.row
                    for (z in 0..3) {
                        row++
                        column++
                        if (column > 9 || row > 9) break
                        val adj = row * 10 + column
                        if (adj < 0 || adj >= 100) break
                        Log.d(
                            "adjacents",
                            "belowRightAdjacent=$adj   for card position = ${c.position}"
                        )
                        c.belowRight.add(cards[adj])
                    }
                }
                column = c.column
                if (column != 0) {
                    var row = c.row
                    for (z in 0..3) {
                        row++
                        column--
                        if (column < 0 || row > 9) break
                        val adj = row * 10 + column
                        if (adj < 0 || adj >= 100) break
                        Log.d(
                            "adjacents",
                            "belowLeftAdjacent=$adj   for card position = ${c.position}"
                        )
                        c.belowLeft.add(cards[adj])
                    }
                }
                var row = c.row
                for (z in 0..3) {
                    row++
                    if (row > 9) break
                    val adj = row * 10 + c.column
                    if (adj < 0 || adj >= 100) break
                    Log.d("adjacents", "verticalBottom=$adj   for card position = ${c.position}")
                    c.verticalBottom.add(cards[adj])
                }
            }
            index++
        }
        // From here on, deck order is random while cards keeps board order. The loop below logs
        // cards again, and each line's pos and index still agree.
        Collections.shuffle(CardDeck.deck)
        Log.d("deckCreated", "-----------------------------------")
        CardDeck.logDeck()
        Log.d("deckCreated", "-----------------------------------")
        index = 0
        for (c in cards) {
            Log.d("deckCreated", c.rank + "_" + c.suit + " pos = " + c.position + " index=" + index)
            index++
        }
        // cardList and CardDeck.cardPool are then the same list, so flags such as playable that
        // are set through cardList are also seen through the pool and by the adapter.
        cardList = cards
        // The dustbin accepts cards dropped onto it
        binding.dustbin.setOnDragListener(this)

        // Size the computer's last-chip view without loading an image into it
        val targetImageView = binding.computerLastChip
        loadScaledImage(
            R.drawable.ic_single_eyed_jack,
            targetImageView,
            false
        )


        // MODE_PRIVATE keeps the file to this app. The same preferences object serves the coin
        // score here and the Jack first-time flags in onClick and closeToolTip.
        preferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        // A missing coin entry shows 0; a stored one is shown exactly as saved, without parsing.
        val coinScore = preferences!!.getString("STRING_KEY_COIN", null)
        if (coinScore == null) {
            binding.coins.setText("0")
        } else {
            binding.coins.setText(coinScore)
        }
        // dealCards(5) is called only after the shuffle, and its result replaces the JackLookup
        // card list that was cleared above.
        val list = CardDeck.dealCards(5)
        JackLookup.INSTANCE.cards = list

        // The adapter gets the board list, which is cardList itself, together with a
        // MultiClickListener bound to this Activity with code 0.
        val multiClickListener = MultiClickListener(0,  this)
        val associatedCardList = cardList

        adapter = CardAdapter(this,  associatedCardList, multiClickListener )
        binding.gridL.setAdapter(adapter)

        // BoardTask with code 0 runs on the main thread 500 ms later, after onCreate has returned
        // and the grid has its adapter.
        Handler().postDelayed(BoardTask(this, 0), 500)

    } // end onCreate()

    /**
     * Deals one new card to the player and adds it to the hand.
     */
    fun dealCard() {
        // Resetting cardSelected before the deal means no card is chosen; onClick sets it true
        // again on the next tap.
        CardDeck.cardSelected = false

        // Get and add one new card
        player.deal(1)
        // The last element of player.cards is taken as the card just dealt.
        val playerCards = player.cards
        // If the deal leaves player.cards empty, index -1 throws IndexOutOfBoundsException.
        val newCard = playerCards[playerCards.size - 1]

        // Add card view
        addCardView(newCard)

        // Reset the states of all cards
        resetCardStates()

    }
    /**
     * Adds a card image view to the player's row and applies Glide.
     */
    fun addCardView(card: Card) {
        // Each hand card gets a new ImageView of its own, which is appended at the end of
        // horizontalCard.
        val cardView = ImageView(this)

        // When drawableId is 0, no image is loaded into the view.
        if (card.drawableId != 0) {
            // ImageTarget with code 0 receives the bitmap that Glide decodes at cardWidth by
            // cardHeight.
            val target = ImageTarget(0, cardView)
            Glide.with(this).asBitmap()
                .load(card.drawableId)
                .override(cardWidth,  cardHeight)
                .into(target)
        }

        // Jacks are tagged by their kind, other cards by their board position
        if (card.suit.equals("oneEyed")) {
            cardView.setTag(R.string.cardPosition, "oneEyed")
        } else if (card.suit.equals("twoEyed")) {
            cardView.setTag(R.string.cardPosition, "twoEyed")
        } else {
            // The keyed tag drives onClick and removeDeadCard. The plain tag set next always holds
            // the position, even for Jacks, and onTouch turns it into the drag ClipData text.
            cardView.setTag(R.string.cardPosition, card.position)
        }

        // Tag and position
        cardView.tag = card.position
        cardView.setOnClickListener(this)
        // Width cardWidth with weight 1: LinearLayout first gives each view cardWidth, then splits
        // any space left over evenly among the weighted views.
        cardView.layoutParams = LinearLayout.LayoutParams(cardWidth, cardHeight, 1.0f)


        // The transition begins before addView, so TransitionManager captures the strip before and
        // after the change and animates the new card in.
        val transition = TransitionInflater.from(this)
            .inflateTransition(R.transition.card_transition_remove)
        TransitionManager.beginDelayedTransition(horizontalCard, transition)
        // Add card to the layout
        horizontalCard.addView(cardView)
    }

    /**
     * Clears every playable flag after a new card arrives, so no flag from the previous selection
     * remains.
     */
    fun resetCardStates() {
        // Just reset playable states
        for (card in cardList) {
            // Same reset as the first half of clearSelection, but the hand cards' margins are left
            // as they are.
            card.playable = false
        }

        // Update adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * super is not called, so Back only opens the dialog. Yes hands the click to BoardBackListener
     * and No to EmptyClickListener; a button click closes the dialog in either case.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.are_you_sure))
            setMessage(getString(R.string.do_you_want_to_exit_the_game))
            setPositiveButton("Yes", BoardBackListener(this@BoardScreen))
            setNegativeButton("No", EmptyClickListener())
            show()
        }
    }

    /**
     * Registered only on the dustbin in onCreate. Returning true for ACTION_DRAG_STARTED keeps the
     * dustbin receiving the later events of that drag, including the drop; any action not listed
     * returns false.
     */
    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        return when (dragEvent.getAction()) {
            DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION -> {
                true
            }
            DragEvent.ACTION_DROP -> {
                // A drop runs removeDeadCard, which acts on selectedPosition rather than on the
                // dragged data, so the ClipData built in onTouch is not read here.
                removeDeadCard(view)
                view.invalidate()
                true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // The casts hold because the dustbin is a GifImageView, which is an ImageView
                // subclass; the colour filter is cleared when the drag ends or leaves the dustbin.
                val shape = view as ImageView
                shape.clearColorFilter()
                true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                view.invalidate()
                true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                val shape = view as ImageView
                shape.clearColorFilter()
                view.invalidate()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Removes the selected dead card from the player's hand and deals a replacement.
     */
    fun removeDeadCard(view: View) {
        // While selectedPosition is still -1, no dead card has been chosen and nothing happens.
        // Otherwise the pool card at that board position is removed from player.cards.
        if (selectedPosition != -1) {
            player.cards.remove(CardDeck.cardPool.get(selectedPosition))

            horizontalCard.findViewWithTag<View?>(selectedPosition)
            animateDropZone(false)
            // Only the first hand view whose keyed tag equals the Int position is removed; Jack
            // views carry String tags and never match. dealCard then adds one replacement and the
            // method returns, so one drop removes and deals one card.
            for (child in horizontalCard.children) {
                val childView = child
                if (childView.getTag(R.string.cardPosition).equals(selectedPosition)) {
                    // As in addCardView, the transition begins before removeView so that the
                    // removal is animated.
                    val transition = TransitionInflater.from(this)
                        .inflateTransition(R.transition.card_transition_add)
                    TransitionManager.beginDelayedTransition(horizontalCard, transition)
                    horizontalCard.removeView(childView)
                    dealCard()
                    return
                }

            }
        }
    }

    /**
     * Undoes a selection: clears every playable flag on the board and redraws the grid, then sets
     * each hand view's bottom margin back to 0, lowering the card that onClick lifted. The cast
     * expects LinearLayout.LayoutParams on every child, which addCardView provides.
     */
    fun clearSelection() {
        for (card in cardList) {
            card.playable = false
        }
        adapter.notifyDataSetChanged()

        for (cardAndGuideline in horizontalCard.children) {
            val p = cardAndGuideline.getLayoutParams() as LinearLayout.LayoutParams
            p.bottomMargin = 0
            cardAndGuideline.setLayoutParams(p)
        }
    }

    /**
     * player is checked for null before isPlaying is called, so pausing when FeedbackPlayer has no
     * player does nothing.
     */
    override fun onPause() {
        super.onPause()
        val backgroundSound = gameSound
        if (backgroundSound.player != null && backgroundSound.player.isPlaying()) {
            backgroundSound.player.stop()
        }
    }

    /**
     * Attached only to a dead card in onClick. It starts a system drag whose ClipData carries the
     * plain tag, the board position, as text with a plain-text MIME type, and uses the view itself
     * as the drag shadow. startDragAndDrop exists only from API 24, so no drag starts on older
     * devices. Returning false leaves the event unconsumed, so the view still handles it as usual.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        val shadowBuilder = View.DragShadowBuilder(v)
        val item = ClipData.Item(v.getTag().toString())
        val mimeTypes = arrayOf("text/plain")
        val clipData = ClipData(v.getTag().toString(), mimeTypes, item)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            v.startDragAndDrop(clipData, shadowBuilder, null, 0)
        }
        return false
    }

    // This will set the draggable zone for discarded card.
    fun animateDropZone(show: Boolean) {
        // The dustbin is faded by alpha rather than by visibility, so it keeps its place in the
        // layout at alpha 0. The listener gets code 0 after a fade-in and 1 after a fade-out. A
        // new animate() call on the same property replaces an alpha animation that is still
        // running, so the last call decides the final state.
        if (show) {
            // Fade in animation for the drop zone
            binding.dustbin.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(AnimationEndListener(this, 0))
        } else {
            // Fade out animation for the drop zone
            binding.dustbin.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(AnimationEndListener(this, 1))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
