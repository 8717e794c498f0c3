/*
 * Routes clicks from several screens through one listener: the selector, fixed at construction,
 * decides what type the target is cast to and what the click does. Selector 0 handles a tap on a
 * board card. It either clears a card that is owned, playable and used, or places the player's
 * chip and then scans the four lines through that card for a sequence. Either way it ends by
 * posting a delayed BoardTask. Selectors 1 to 5 close or open screens, clear a text field or run
 * an action, and any other value toggles password visibility. A target that does not match its
 * selector throws ClassCastException on the cast.
 */
package app.board.tasks

import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.mivolor.oneeyedjack.R
import com.mivolor.sequence.BoardScreen
import com.mivolor.sequence.GameRules
import com.mivolor.sequence.HomeScreen
import com.mivolor.sequence.win_screen
import game.cards.Card
import game.cards.CardDeck
import game.cards.JackLookup
import holders.ActionHolder
import holders.PasswordFieldHolder
import holders.TextFieldHolder
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

// Click listener shared by several screens; the selector picks the action
class MultiClickListener(
    private val selector: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (selector) {

            0 -> {
                val boardScreen = target as BoardScreen

                boardScreen.binding.toolTipJacks.visibility = View.GONE
                // The tag stored under R.string.cardPosition on a board cell is the card's index
                // into cardList; the cast throws if the tag is absent or not an Int.
                val position = v.getTag(R.string.cardPosition) as Int
                val clickedCard = boardScreen.cardList[position]
                val player = boardScreen.player

                // A card that is owned, playable and used at once has all three flags cleared
                // here and is highlighted.
                if (clickedCard.owned && clickedCard.playable && clickedCard.used) {
                    clickedCard.used = false
                    clickedCard.playable = false
                    clickedCard.owned = false
                    clickedCard.highlighted = true

                    // The flag is written before the board is refreshed, so it stays false even if
                    // a later step throws.
                    val editor = boardScreen.preferences!!.edit()
                    editor.putBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", false)
                    editor.apply()
                    boardScreen.resetCardStates()
                    boardScreen.updateTurn(true)

                    // Only when a hand view is selected is the card dropped from the computer's
                    // chip list and the player's hand, and that view removed.
                    if (boardScreen.selectedView != null) {
                        JackLookup.computerChips.remove(clickedCard)
                        player.cards.remove(clickedCard)
                        val transition = TransitionInflater.from(boardScreen).inflateTransition(R.transition.card_transition_add)
                        // beginDelayedTransition has to run before removeView so that the removal
                        // is animated by the inflated transition.
                        TransitionManager.beginDelayedTransition(boardScreen.horizontalCard, transition)
                        boardScreen.loadScaledImage(R.drawable.ic_single_eyed_jack, boardScreen.binding.playerLastChip, true)
                        boardScreen.horizontalCard.removeView(boardScreen.selectedView)
                    }

                    boardScreen.gameSound.playChipSound()
                    boardScreen.adapter.notifyDataSetChanged()
                    boardScreen.dealCard()

                    // highlighted was set to true above, so this posts BoardTask with mode 2 after
                    // 1800 ms.
                    when (clickedCard.highlighted) {
                        true -> {
                            Handler().postDelayed(BoardTask(boardScreen, 2), 1800L)
                        }
                        false -> {}
                    }
                }
                else if (clickedCard.playable && CardDeck.cardSelected && !clickedCard.used) {
                    // A used card that is not owned is exactly the state the scans below count as
                    // the player's chip, so this card already qualifies for later scans.
                    clickedCard.used = true
                    clickedCard.owned = false
                    clickedCard.playable = false
                    var winCondition = false

                    boardScreen.gameSound.playChipSound()
                    // sequence collects the qualifying neighbours on the line being checked, and
                    // count always equals its size.
                    val sequence = ArrayList<Card>()
                    var count = 0

                    // Win Condition: Top Right & Below Left
                    for (card in clickedCard.topRight) {
                        // Each direction walks outward from the clicked card. A neighbour counts
                        // if it is used and not owned, or plated, and the first neighbour that is
                        // neither stops that direction. Example: topRight gives two qualifying
                        // cards and then an empty one, and belowLeft gives two, so count is 4.
                        if (card.used && !card.owned) {
                            sequence.add(card)
                            count++
                        }
                        else if (card.plated) {
                            sequence.add(card)
                            count++
                        }
                        else break
                    }
                    for (card in clickedCard.belowLeft) {
                        if (card.used && !card.owned) {
                            sequence.add(card)
                            count++
                        }
                        else if (card.plated) {
                            sequence.add(card)
                            count++
                        }
                        else break
                    }
                    // The clicked card is not in sequence, so four neighbours plus the card itself
                    // make at least five in a line.
                    if (count >= 4) {
                        winCondition = true
                        println("Player Win! (topRight & belowLeft)")
                        // Only the neighbours are passed to markWinningLine; clickedCard itself is
                        // not in the list.
                        clickedCard.markWinningLine(sequence)
                    }
                    else {
                        // Lines are checked in a fixed order: diagonal, other diagonal, vertical,
                        // horizontal. Each is tried only when the previous one falls short, so at
                        // most one line is marked.
                        count = 0
                        sequence.clear()
                        // Win Condition: Top Left & Below Right
                        for (card in clickedCard.topLeft) {
                            if (card.used && !card.owned) {
                                sequence.add(card)
                                count++
                            }
                            else if (card.plated) {
                                sequence.add(card)
                                count++
                            }
                            else break
                        }
                        for (card in clickedCard.belowRight) {
                            if (card.used && !card.owned) {
                                sequence.add(card)
                                count++
                            }
                            else if (card.plated) {
                                sequence.add(card)
                                count++
                            }
                            else break
                        }
                        if (count >= 4) {
                            winCondition = true
                            println("Player Win! (topLeft & belowRight)")
                            clickedCard.markWinningLine(sequence)
                        }
                        else {
                            count = 0
                            sequence.clear()
                            // Win Condition: Vertical Top & Vertical Bottom
                            for (card in clickedCard.verticalTop) {
                                if (card.used && !card.owned) {
                                    sequence.add(card)
                                    count++
                                }
                                else if (card.plated) {
                                    sequence.add(card)
                                    count++
                                }
                                else break
                            }
                            for (card in clickedCard.verticalBottom) {
                                if (card.used && !card.owned) {
                                    sequence.add(card)
                                    count++
                                }
                                else if (card.plated) {
                                    sequence.add(card)
                                    count++
                                }
                                else break
                            }
                            if (count >= 4) {
                                winCondition = true
                                println("Player Win! (verticalTop & verticalBottom)")
                                clickedCard.markWinningLine(sequence)
                            }
                            else {
                                count = 0
                                sequence.clear()
                                // Win Condition: Right & Left
                                for (card in clickedCard.right) {
                                    if (card.used && !card.owned) {
                                        sequence.add(card)
                                        count++
                                    }
                                    else if (card.plated) {
                                        sequence.add(card)
                                        count++
                                    }
                                    else break
                                }
                                for (card in clickedCard.left) {
                                    if (card.used && !card.owned) {
                                        sequence.add(card)
                                        count++
                                    }
                                    else if (card.plated) {
                                        sequence.add(card)
                                        count++
                                    }
                                    else break
                                }

                                // Same threshold as the other three lines. If it fails,
                                // winCondition stays false and the non-win path runs.
                                if (count >= 4) {
                                    winCondition = true
                                    println("Player Win! (right & left)")
                                    clickedCard.markWinningLine(sequence)
                                }
                            }
                        }
                    }

                    if (winCondition) {
                        boardScreen.adapter.notifyDataSetChanged()
                        // The chip sound started above may still be playing, so it is paused
                        // before a new MediaPlayer for the win sound replaces gameSound.player.
                        if (boardScreen.gameSound.soundEnabled) {
                            (when (boardScreen.gameSound.chipSound!!.isPlaying) {
                                true -> boardScreen.gameSound.chipSound!!.pause()
                                false -> null
                            })
                            boardScreen.gameSound.player = MediaPlayer.create(boardScreen.gameSound.context, R.raw.win_sound)
                            boardScreen.gameSound.player.start()
                        }
                        // On a win no card is dealt and updateTurn is not called; BoardTask runs
                        // with mode 1 after 3000 ms instead.
                        Handler().postDelayed(BoardTask(boardScreen, 1), 3000L)
                    }
                    else {
                        boardScreen.updateTurn(true)
                        when (boardScreen.selectedView != null) {
                            true -> {
                                // Here the card joins the player's chip list, whereas the
                                // owned-playable-used branch removes it from the computer's list.
                                JackLookup.playerChips.add(clickedCard)
                                player.cards.remove(clickedCard)
                                val transition = TransitionInflater.from(boardScreen).inflateTransition(R.transition.card_transition_add)
                                TransitionManager.beginDelayedTransition(boardScreen.horizontalCard, transition)

                                // The same tag key holds a String on hand views; a null tag
                                // compares false and falls to the else arm.
                                when ((boardScreen.selectedView as ImageView).getTag(R.string.cardPosition).equals("twoEyed")) {
                                    true -> {
                                        boardScreen.loadScaledImage(R.drawable.double_eyed_jack, boardScreen.binding.playerLastChip, true)
                                        val editor = boardScreen.preferences!!.edit()
                                        editor.putBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", false)
                                        editor.apply()
                                    }
                                    else -> {
                                        // A hand card that is not tagged "twoEyed" shows the
                                        // clicked card's own drawable as the last chip.
                                        boardScreen.loadScaledImage(clickedCard.drawableId, boardScreen.binding.playerLastChip, true)
                                    }
                                }

                                boardScreen.horizontalCard.removeView(boardScreen.selectedView)
                            }
                            false -> {}
                        }

                        boardScreen.adapter.notifyDataSetChanged()
                        boardScreen.dealCard()
                        // Same delay and mode as the owned-playable-used path, so both turn-ending
                        // plays schedule BoardTask mode 2 after 1800 ms.
                        Handler().postDelayed(BoardTask(boardScreen, 2), 1800L)
                    }
                }
            }

            1 -> {
                val gameRules = target as GameRules
                // Closes the rules screen and goes back to whatever activity is below it.
                gameRules.finish()
            }

            2 -> {
                val homeScreen = target as HomeScreen
                // HomeScreen is not finished, so it stays on the back stack under the board.
                homeScreen.startActivity(Intent(homeScreen, BoardScreen::class.java))
            }

            3 -> {
                val winScreen = target as win_screen
                // win_screen is not finished either, so a new HomeScreen is pushed on top of it.
                winScreen.startActivity(Intent(winScreen, HomeScreen::class.java))
            }

            4 -> {
                val textFieldHolder = target as TextFieldHolder
                val editText = textFieldHolder.editText
                // With no EditText attached, the click does nothing, and refreshIconState is not
                // called either.
                if (editText != null) {
                    editText.text?.clear()
                    textFieldHolder.refreshIconState()
                }
            }

            5 -> {
                (target as ActionHolder).performAction()
            }

            else -> {
                // Every selector other than 0 to 5 lands here, so the target must be a
                // PasswordFieldHolder.
                val passwordFieldHolder = target as PasswordFieldHolder
                val textField = passwordFieldHolder.textField
                if (textField != null) {
                    // Shows the password when hidden and hides it otherwise, keeping the cursor position
                    val selectionEnd = textField.selectionEnd
                    if (textField.transformationMethod is PasswordTransformationMethod) {
                        // A null transformation method shows the raw characters.
                        textField.transformationMethod = null
                    } else {
                        textField.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so restoring is skipped.
                    // For example, a cursor at 5 is put back at 5.
                    if (selectionEnd >= 0) {
                        textField.setSelection(selectionEnd)
                    }
                    // Runs after the swap, so refreshToggleState sees the new transformation
                    // method.
                    passwordFieldHolder.refreshToggleState()
                }
            }
        }
    }
}
