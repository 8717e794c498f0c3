/*
 * Runs one of four board-screen actions chosen by mode, scheduled as a Runnable. Mode 0 sets up a
 * new board: it plays the shuffle sound, sizes the cards and the discard area from the display,
 * deals five cards and shows the hand. Mode 2 plays the computer's turn. It first tries a jack
 * move from JackLookup's chip lists, and otherwise plays the hand card with the best scored
 * direction. It then updates the chosen board cell and checks the four lines through it for a win,
 * which schedules a mode 3 run after three seconds. Mode 1 opens the result screen with the win
 * flag, and any other mode opens it without that flag.
 */
package app.board.tasks

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import com.mivolor.oneeyedjack.R
import com.mivolor.sequence.BoardScreen
import com.mivolor.sequence.Win_loose_screen
import game.cards.Card
import game.cards.CardDeck
import game.cards.JackLookup
import org.json.JSONObject

/**
 * mode selects the branch in run: 0 for setup, 1 for the win screen, 2 for the computer turn, and
 * any other value for the lose screen. The computer turn posts a new BoardTask with mode 3 when it
 * completes a line.
 */
class BoardTask(val screen: BoardScreen, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val gameSound = screen.gameSound
                // The background player is paused before the shuffle sound plays, so the two don't
                // overlap. mediaPlayer is dereferenced with !!, so it must be non-null whenever
                // soundEnabled is true.
                if (gameSound.soundEnabled) {
                    val mediaPlayer = gameSound.mediaPlayer!!
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    }
                    // The new MediaPlayer is stored in gameSound.player and started there; the
                    // background player is only paused, not released.
                    val player = MediaPlayer.create(gameSound.context, R.raw.card_shuffle)
                    gameSound.player = player
                    player.start()
                }

                val displayMetrics = this.screen.resources.displayMetrics
                // Card size is a fixed fraction of the screen, truncated by toInt. On a 1080 x
                // 2400 display, width is 1080 * 0.09 = 97.2, giving 97, and height is 2400 * 0.06
                // = 144.
                screen.cardWidth = (displayMetrics.widthPixels * 0.09).toInt()
                screen.cardHeight = (displayMetrics.heightPixels * 0.06).toInt()

                val discardLayoutParams = screen.binding.dustbin.layoutParams
                // The discard area is a square of 30% of the screen width: 1080 * 0.3 = 324 pixels
                // on both sides.
                discardLayoutParams.width = (displayMetrics.widthPixels * 0.3).toInt()
                discardLayoutParams.height = discardLayoutParams.width
                // The params object is assigned back to the view, because setting layoutParams is
                // what makes the view lay itself out again with the new size.
                screen.binding.dustbin.layoutParams = discardLayoutParams

                // After dealing, a view is added for every card in the player's hand, so the hand
                // must hold only the new cards at this point or earlier cards get second views.
                screen.player.deal(5)
                for (card in screen.player.cards) {
                    screen.addCardView(card)
                }
                screen.updateTurn(false)
            }

            1 -> // Win
            {
                val winScreenIntent = Intent(
                    screen,
                    Win_loose_screen::class.java
                )
                // The result screen receives "win_screen" = true here, while the lose branch sends
                // no extra.
                winScreenIntent.putExtra("win_screen", true)
                screen.startActivity(winScreenIntent)
                // finish closes the board screen, so going back from the result screen does not
                // return to a finished game.
                screen.finish()
            }

            2 -> { // Computer
                // response stays null unless a jack move is chosen; null is what sends control
                // into the fallback card choice below.
                var response: JSONObject? = null

                // Jack moves are only considered once a one-eyed or two-eyed flag is set. Those
                // flags are only set in the fallback loop below, so a jack seen there is first used
                // on a later turn. A flag stays set only while that jack is still in the hand; a
                // played jack has left it.
                JackLookup.setHasOneEyedJack(JackLookup.getHasOneEyedJack() && JackLookup.findOneEyedJack() != null)
                JackLookup.setHasTwoEyedJack(JackLookup.getHasTwoEyedJack() && JackLookup.findTwoEyedJack() != null)
                // Only a surviving flag lets the jack search run; with both flags false the turn
                // goes straight to the fallback.
                if (JackLookup.getHasOneEyedJack() || JackLookup.getHasTwoEyedJack()) {
                    // ownMove and opponentDefense use the same keys: status, position, oneEyed and
                    // twoEyed. The decision table below reads all four keys whenever status is
                    // true.
                    val ownMove = JSONObject()
                    var found = false
                    // Own pass: the first gap in one of the computer's sequences decides the move.
                    // An occupied gap is cleared with a one-eyed jack, and an empty gap is filled
                    // with a two-eyed jack. The labelled break keeps only the first match.
                    search@ for (card in JackLookup.getComputerChips()) {
                        if (card.getRank() != "j") {
                            // Each entry of the returned array is a JSONObject with a gapIndex,
                            // where -1 means the sequence has no gap to act on.
                            val gaps = card.buildVulnerableSequences()
                            val size = gaps.length()

                            for (i in 0..<size) {
                                val gapIndex = (gaps[i] as JSONObject).getInt("gapIndex")

                                if (gapIndex != -1) {
                                    if (CardDeck.cardPool[gapIndex].isUsed() && JackLookup.getHasOneEyedJack()) {
                                        JackLookup.findOneEyedJack()
                                        ownMove.put("status", true)
                                        ownMove.put("position", gapIndex)
                                        ownMove.put("oneEyed", true)
                                        ownMove.put("twoEyed", false)
                                        found = true
                                        break@search
                                    } else if (JackLookup.getHasTwoEyedJack() && !CardDeck.cardPool[gapIndex].isUsed()) {
                                        JackLookup.findTwoEyedJack()
                                        ownMove.put("position", gapIndex)
                                        ownMove.put("status", true)
                                        ownMove.put("oneEyed", false)
                                        ownMove.put("twoEyed", true)
                                        found = true
                                        break@search
                                    }
                                }
                            }
                        }
                    }
                    // status is always written, even with no match, because JSONObject.getBoolean
                    // throws JSONException on a missing key and the decision code below reads
                    // status unconditionally.
                    if (!found) {
                        ownMove.put("status", false)
                    }

                    val opponentDefense = JSONObject()
                    // found is reset here so that a match in the own pass does not mark the
                    // defence pass as found.
                    found = false
                    // Defence pass over the player's chips. If one-eyed is held and a chip sits at
                    // lastUsedIndex, that chip is targeted rather than the empty gap. Otherwise
                    // the empty gap is filled with a two-eyed jack.
                    outer@ for (card in JackLookup.getPlayerChips()) {
                        if (card.getRank() != "j") {
                            val gaps = card.buildVulnerableSequences()
                            val size = gaps.length()

                            for (i in 0..<size) {
                                val opponentDecision = (gaps[i] as JSONObject)
                                val gapIndex = opponentDecision.getInt("gapIndex")

                                if (gapIndex != -1) {
                                    // lastUsedIndex is read for every gap that is not -1, so
                                    // getInt throws unless each such entry carries that key.
                                    val lastUsedIndex = opponentDecision.getInt("lastUsedIndex")
                                    if (JackLookup.getHasOneEyedJack() && !CardDeck.cardPool[gapIndex].isUsed() && lastUsedIndex != -1) {
                                        JackLookup.findOneEyedJack()

                                        opponentDefense.put("position", lastUsedIndex)
                                        opponentDefense.put("status", true)
                                        opponentDefense.put("oneEyed", true)
                                        opponentDefense.put("twoEyed", false)
                                        found = true
                                        break@outer
                                    } else if (JackLookup.getHasTwoEyedJack() && !CardDeck.cardPool[gapIndex].isUsed()) {
                                        JackLookup.findTwoEyedJack()

                                        opponentDefense.put("position", gapIndex)
                                        opponentDefense.put("status", true)
                                        opponentDefense.put("oneEyed", false)
                                        opponentDefense.put("twoEyed", true)
                                        found = true
                                        break@outer
                                    }
                                }
                            }
                        }
                    }
                    // As with ownMove, status must exist before the decision code reads it.
                    if (!found) {
                        opponentDefense.put("status", false)
                    }


                    // The own two-eyed move always wins. An own one-eyed move gives way to any
                    // defence move, and with no own move the defence move is used if there is one.
                    // For example, if ownMove is one-eyed and opponentDefense is two-eyed, a
                    // two-eyed jack is played at the defence position.
                    if (ownMove.getBoolean("status")) {
                        if (ownMove.getBoolean("twoEyed")) {
                            JackLookup.startCardTask(JackLookup.findTwoEyedJack())
                            response = ownMove
                        } else if (ownMove.getBoolean("oneEyed")) {
                            // With an own one-eyed move pending, the jack handed to startCardTask
                            // matches the defence move's jack type, not the own move's.
                            if (opponentDefense.getBoolean("status")) {
                                if (opponentDefense.getBoolean("twoEyed")) {
                                    JackLookup.startCardTask(JackLookup.findTwoEyedJack())
                                } else {
                                    JackLookup.startCardTask(JackLookup.findOneEyedJack())
                                }
                                response = opponentDefense
                            } else {
                                JackLookup.startCardTask(JackLookup.findOneEyedJack())
                                response = ownMove
                            }
                        }
                    } else {
                        // If neither pass found a move, response stays null here and the fallback
                        // below runs, even though a jack flag was set.
                        if (opponentDefense.getBoolean("status")) {
                            if (opponentDefense.getBoolean("twoEyed")) {
                                JackLookup.startCardTask(JackLookup.findTwoEyedJack())
                                response = opponentDefense
                            } else if (opponentDefense.getBoolean("oneEyed")) {
                                JackLookup.startCardTask(JackLookup.findOneEyedJack())
                                response = opponentDefense
                            }
                        }
                    }
                }

                // No jack move chosen: play the card whose best direction has the highest count
                if (response == null) {
                    // This loop both scores every non-jack card and sets the jack flags, so a jack
                    // found now is first considered by the jack search on a later turn.
                    for (card in JackLookup.getCardList()) {
                        val rank = card.getRank()
                        val suit = card.getSuit()
                        val position = card.getPosition()

                        if (rank != "j") {
                            // Keeps the better of the card's own best direction and the best
                            // direction from its twin's cell. On equal counts, the twin's result
                            // is kept.
                            val lastResultAll = card.directionFor(card)
                            val lastResultCard =
                                card.directionFor(CardDeck.cardPool.get(card.getTwinPosition()))

                            if (lastResultAll.getInt("count") > lastResultCard.getInt("count")) {
                                card.setLastResult(lastResultAll)
                            } else {
                                card.setLastResult(lastResultCard)
                            }

                            Log.d(
                                "printList",
                                "position = " + position + "    " + rank + "_" + suit + " Count = " + card.getLastResult()
                                    .getInt("count")
                            )
                        } else {
                            if (suit == "oneEyed") {
                                JackLookup.setHasOneEyedJack(true)
                            }
                            if (suit == "twoEyed") {
                                JackLookup.setHasTwoEyedJack(true)
                            }
                            Log.d("printList", "position = " + position + "    " + rank + "_" + suit)
                        }
                    }

                    Log.d("printList", "---------------------------------------------------------------")

                    // Jacks are removed by suit here, so each remaining card has had its
                    // lastResult set by the loop above.
                    val cards =
                        JackLookup.getCardList().filter { c: Card -> c.getSuit() != "oneEyed" && c.getSuit() != "twoEyed" }

                    // maxBy throws NoSuchElementException on an empty list, so the hand must hold
                    // at least one non-jack card here. On equal counts, maxBy keeps the first card
                    // in hand order.
                    val card: Card = cards.maxBy { b: Card -> b.getLastResult().getInt("count") }
                    JackLookup.startCardTask(card)
                    response = JSONObject()
                    // The target cell comes from the stored lastResult, which may be the twin's
                    // cell. status false marks a plain placement, so the oneEyed and twoEyed keys
                    // are never read for this response.
                    response.put("position", card.getLastResult().getInt("position"))
                    response.put("status", false)
                }

                // position is a board index, taken from gapIndex, lastUsedIndex or lastResult, and
                // screen.cardList is indexed by the same numbering.
                val position = response.getInt("position")
                val card = screen.cardList[position]


                Log.d("computerDecision", response.toString())

                // There are three outcomes: a one-eyed removal, a two-eyed placement, or a plain
                // placement of the chosen card.
                if (response.getBoolean("status")) {
                    if (response.getBoolean("oneEyed")) {
                        // An owned cell only leaves computerChips. Any other cell is locked and
                        // dropped from playerChips.
                        if (card.isOwned()) {
                            JackLookup.getComputerChips().remove(card)
                        } else {
                            card.setLocked(true)
                            JackLookup.getPlayerChips().remove(card)
                            println("Jack used")
                        }

                        // The removed cell becomes unused and unowned but stays selected, so the
                        // adapter refresh at the end redraws it.
                        card.setUsed(false)
                        // The computer's last-chip view shows the jack image for jack moves and
                        // the placed card's drawable for plain moves.
                        screen.loadScaledImage(
                            R.drawable.ic_single_eyed_jack,
                            screen.binding.computerLastChip,
                            true
                        )
                        card.setSelected(true)
                        card.setOwned(false)

                        screen.gameSound.playChipSound()
                    } else if (response.getBoolean("twoEyed")) {
                        // A two-eyed placement claims the cell like a normal chip and adds it to
                        // computerChips, so later own passes see it.
                        card.setUsed(true)
                        card.setOwned(true)
                        card.setSelected(true)
                        JackLookup.getComputerChips().add(card)
                        screen.loadScaledImage(
                            R.drawable.double_eyed_jack,
                            screen.binding.computerLastChip,
                            true
                        )

                        screen.gameSound.playChipSound()
                    }
                } else {
                    // A plain placement marks the cell used, owned and selected, the same state as
                    // a two-eyed placement.
                    card.setOwned(true)
                    card.setSelected(true)
                    card.setUsed(true)
                    screen.loadScaledImage(
                        card.getDrawableId(),
                        screen.binding.computerLastChip,
                        true
                    )
                    // Every chip the computer places joins computerChips, scanned by the own pass
                    // above.
                    JackLookup.getComputerChips().add(card)
                    screen.gameSound.playChipSound()
                }

                // The win check runs only when the cell now holds a chip. After a one-eyed removal
                // isUsed is false, so no line is checked.
                if (card.isUsed()) {
                    val lineChips: MutableList<Card> = ArrayList()
                    var won = false

                    // Each direction list is walked until the first cell that is neither
                    // used-and-owned nor plated, and cells past that break are not counted. For
                    // example, used-owned, plated, empty, used-owned counts 2 for this direction.
                    var count = 0
                    for (c in card.getTopLeft()) {
                        if (c.isUsed() && c.isOwned()) {
                            lineChips.add(c)
                            count++
                        } else if (c.isPlated()) {
                            lineChips.add(c)
                            count++
                        } else {
                            break
                        }
                    }

                    for (c in card.getBelowRight()) {
                        if (c.isUsed() && c.isOwned()) {
                            lineChips.add(c)
                            count++
                        } else if (c.isPlated()) {
                            lineChips.add(c)
                            count++
                        } else {
                            break
                        }
                    }

                    // A line wins when the two opposite directions add up to at least 4 counted
                    // cells, for example 2 + 2 or 4 + 0. Only the collected lineChips are passed
                    // to markWinningLine.
                    if (count >= 4) {
                        println("Player Win! (topRight & belowLeft)")
                        card.markWinningLine(lineChips)
                        won = true
                    } else {
                        // lineChips is cleared before the next axis, so cells from a failed axis
                        // are never marked as part of a winning line.
                        lineChips.clear()

                        // The axes are tried in a fixed order: the two diagonals, then vertical,
                        // then horizontal. The first axis that reaches 4 stops the search, so at
                        // most one line is marked.
                        count = 0
                        for (c in card.getTopRight()) {
                            if (c.isUsed() && c.isOwned()) {
                                lineChips.add(c)
                                count++
                            } else if (c.isPlated()) {
                                lineChips.add(c)
                                count++
                            } else {
                                break
                            }
                        }

                        for (c in card.getBelowLeft()) {
                            if (c.isUsed() && c.isOwned()) {
                                lineChips.add(c)
                                count++
                            } else if (c.isPlated()) {
                                lineChips.add(c)
                                count++
                            } else {
                                break
                            }
                        }

                        if (count >= 4) {
                            println("Player Win! (topLeft & belowRight)")
                            card.markWinningLine(lineChips)
                            won = true
                        } else {
                            lineChips.clear()

                            count = 0
                            for (c in card.getVerticalTop()) {
                                if (c.isUsed() && c.isOwned()) {
                                    lineChips.add(c)
                                    count++
                                } else if (c.isPlated()) {
                                    lineChips.add(c)
                                    count++
                                } else {
                                    break
                                }
                            }

                            for (c in card.getVerticalBottom()) {
                                if (c.isUsed() && c.isOwned()) {
                                    lineChips.add(c)
                                    count++
                                } else if (c.isPlated()) {
                                    lineChips.add(c)
                                    count++
                                } else {
                                    break
                                }
                            }

                            if (count >= 4) {
                                println("Player Win! (verticalTop & verticalBottom)")
                                card.markWinningLine(lineChips)
                                won = true
                            } else {
                                lineChips.clear()

                                count = 0
                                for (c in card.getRight()) {
                                    if (c.isUsed() && c.isOwned()) {
                                        lineChips.add(c)
                                        count++
                                    } else if (c.isPlated()) {
                                        lineChips.add(c)
                                        count++
                                    } else {
                                        break
                                    }
                                }

                                for (c in card.getLeft()) {
                                    if (c.isUsed() && c.isOwned()) {
                                        lineChips.add(c)
                                        count++
                                    } else if (c.isPlated()) {
                                        lineChips.add(c)
                                        count++
                                    } else {
                                        break
                                    }
                                }

                                if (count >= 4) {
                                    println("Player Win! (right & left)")
                                    card.markWinningLine(lineChips)
                                    won = true
                                } else {
                                    lineChips.clear()
                                }
                            }
                        }
                    }

                    // On a computer win the lose sound plays, using the same pause-then-start
                    // pattern as setup.
                    if (won) {
                        val gameSound = screen.gameSound
                        if (gameSound.soundEnabled) {
                            val mediaPlayer = gameSound.mediaPlayer!!
                            if (mediaPlayer.isPlaying) {
                                mediaPlayer.pause()
                            }
                            val player = MediaPlayer.create(gameSound.context, R.raw.lose_sound)
                            gameSound.player = player
                            player.start()
                        }
                        // Handler() with no looper argument binds to the current thread's looper,
                        // so this must run on a thread with a looper. Mode 3 falls to the else
                        // branch, which opens the result screen after 3000 ms.
                        Handler().postDelayed(BoardTask(screen, 3), 3000)
                    }
                }

                // This runs after every computer move, including a winning one, so the board is
                // redrawn before the delayed result screen appears.
                screen.updateTurn(false)
                // notifyDataSetChanged redraws every cell, picking up the used, owned, selected
                // and locked changes made above.
                screen.adapter.notifyDataSetChanged()
            }

            else -> // Loose
            {
                // No "win_screen" extra is added here, so the result screen reads whatever default
                // it uses for that key.
                val looseScreenIntent = Intent(
                    screen,
                    Win_loose_screen::class.java
                )
                screen.startActivity(looseScreenIntent)
                // finish closes the board screen once the result screen is started.
                screen.finish()
            }
        }
    }
}
