package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstallerInitializer
import com.mivolor.oneeyedjack.R
import com.mivolor.sequence.BoardScreen
import game.cards.Card
import game.cards.CardDeck
import pl.droidsonroids.gif.GifImageView
import java.util.Random
import java.util.function.Supplier
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] with [argument].
 */
class DeferredTask(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {

    /**
     * Dispatches on kind; target and argument are cast to the types that kind expects, so a
     * mismatched pair throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as SerialExecutor
                val task = argument as Runnable
                // executor.scheduleNext() is in finally so it runs even when the task throws.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)

            8 -> {
                val provider = target as OneTimeProvider
                val supplier = argument as Supplier<*>
                // provide() may run only once: supplier must still hold the sentinel EMPTY, and any
                // later call throws.
                if (provider.supplier !== OneTimeProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                // Reads and clears the pending handler and installs the supplier under one lock, so
                // no reader sees a half-updated provider.
                val resultHolder = synchronized(provider) {
                    val pending = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.supplier = supplier
                    pending
                }

                // The handler that was pending, if any, receives the supplier.
                resultHolder?.accept(supplier)
            }

            5 -> {
                target as ProfileInstallerInitializer
                val context = argument as Context

                // API 28 and above get an asynchronous handler, whose messages skip sync barriers;
                // older versions use a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The delay is 0–999 ms, so the post fires 5000–5999 ms later.
                val delay = Random().nextInt(1000)
                handler.postDelayed({ ProfileInstaller.writeProfile(context) }, (delay + 5000).toLong())
            }

            2 -> {
                val transitionInfo = target as TransitionInfo
                val operation = argument as FragmentOperation
                transitionInfo.completeSpecialEffect()
                // The message is built only when verbose fragment logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    val msg2 = "Transition for operation $operation has completed"
                    Log.v("FragmentManager", msg2)
                }
            }

            4 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                // The violation is logged and then rethrown, so it ends the thread running this
                // task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            6 -> {
                val board = target as BoardScreen
                val cardView = argument as View
                // Clicks are ignored while card clicks are disabled.
                if (board.playerTurn) {
                    board.binding.toolTipJacks.visibility = View.GONE
                    board.clearTouchListeners()
                    board.clearSelection()
                    val layoutParams = cardView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = 40
                    cardView.layoutParams = layoutParams
                    // Once cardSelected is set, CardAdapter dims every card that is not playable.
                    CardDeck.cardSelected = true

                    board.animateDropZone(false)
                    val tag = cardView.getTag(R.string.cardPosition)
                    board.selectedView = cardView
                    // The tag is "oneEyed", "twoEyed" or an Int position; any other value fails
                    // the Int cast below.
                    if (tag == "oneEyed") {
                        for (c in board.cardList) {
                            // One-eyed marks every used, owned, non-PLATED card. The tooltip check
                            // runs once per marked card.
                            if (c.used && c.owned && c.rank != "PLATED") {
                                c.playable = true

                                val isFirstTimePlayer = board.preferences!!
                                    .getBoolean("BOOLEAN_KEY_FIRST_TIME_ONE_EYED", true)

                                println("Is first time player: $isFirstTimePlayer")
                                if (isFirstTimePlayer) {

                                    board.showToolTip(true)
                                }
                            }
                        }
                    } else if (tag == "twoEyed") {
                        for (c3 in board.cardList) {
                            // Two-eyed marks every unused, non-PLATED card.
                            if (!c3.used && c3.rank != "PLATED") {
                                c3.playable = true

                                val isFirstTimePlayer = board.preferences!!
                                    .getBoolean("BOOLEAN_KEY_FIRST_TIME_TWO_EYED", true)

                                println("Is first time player: $isFirstTimePlayer")
                                if (isFirstTimePlayer) {
                                    board.showToolTip(false)
                                }
                            }
                        }
                    } else {
                        val position = tag as Int
                        board.selectedPosition = position
                        val c = board.cardList[position]
                        var num = 0
                        for (c2 in board.cardList) {
                            // Marks unused cards with the same rank and suit; num counts them.
                            if (c2.rank == c.rank && c2.suit == c.suit && !c2.used) {
                                c2.playable = true
                                ++num
                            }
                        }
                        // When no free match exists, the drop zone returns and the card view
                        // listens for touches.
                        if (num == 0) {
                            board.animateDropZone(true)
                            cardView.setOnTouchListener(board)
                        }
                    }

                    // The rebind applies the new playable flags as alpha.
                    board.adapter.notifyDataSetChanged()
                }
            }

            7 -> {
                val iv = target as GifImageView
                val cardRef = argument as Ref.ObjectRef<*>

                // Ends the highlight that CardAdapter shows for 1800 ms.
                iv.visibility = View.INVISIBLE
                (cardRef.element as Card).highlighted = false
            }

            else -> handleCallback()
        }
    }

    /**
     * Handles kind 3 and any unlisted kind. If values is null the callback is queued in
     * providers; otherwise its value is added to values at once.
     */
    private fun handleCallback() {
        val lazySet = target as LazySet
        val callback = argument as Supplier<*>
        synchronized(lazySet) {
            if (lazySet.values == null) {
                lazySet.providers.add(callback)
            } else {
                lazySet.values.add(callback.get())
            }
        }
    }
}
