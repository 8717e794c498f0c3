/*
 * Handles taps on the settings screen's vibration toggle (selector 0) or sound toggle (any other
 * selector). Each toggle's current state is read from the button's Boolean tag, and the toggle is
 * flipped through HomeScreen.setToggleState. The tag is then saved to preferences through the
 * shared editor. Turning a setting on also gives immediate feedback, a vibration or the chip
 * sound.
 */
package app.board.tasks

import android.content.SharedPreferences
import android.view.View
import bindings.SettingsScreenBinding
import com.mivolor.sequence.HomeScreen

// Toggles the vibration or sound setting and stores the new state
class SettingsToggleListener(
    private val settingScreenBinding: SettingsScreenBinding,
    private val homeScreen: HomeScreen,
    private val editor: SharedPreferences.Editor,
    private val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            // Tag holds the current state of the toggle
            0 -> {
                // The cast throws if the tag was never set to a Boolean.
                when (settingScreenBinding.binding.vibrationToggleButton.tag as Boolean) {
                    true -> HomeScreen.setToggleState(homeScreen, settingScreenBinding.binding.vibrationToggleButton, false)
                    false -> {
                        HomeScreen.setToggleState(homeScreen, settingScreenBinding.binding.vibrationToggleButton, true)
                        // Vibrates only when switching on; gameSound!! throws if HomeScreen has no
                        // sound helper.
                        homeScreen.gameSound!!.vibrate()
                    }
                }
                // The tag is read after setToggleState runs, so the stored value is whatever that
                // call left there.
                editor.putBoolean("BOOLEAN_KEY_VIBRATION", settingScreenBinding.binding.vibrationToggleButton.tag as Boolean)
                editor.apply()
            }
            else -> {
                when (settingScreenBinding.binding.soundToggleButton.tag as Boolean) {
                    true -> HomeScreen.setToggleState(homeScreen, settingScreenBinding.binding.soundToggleButton, false)
                    false -> {
                        val chipSound = homeScreen.gameSound!!.chipSound!!
                            // A playing chip sound is paused and then started again, so it resumes
                            // rather than overlapping itself.
                            when (chipSound.isPlaying) {
                                true -> chipSound.pause()
                                false -> Unit
                            }
                        chipSound.start()
                        HomeScreen.setToggleState(homeScreen, settingScreenBinding.binding.soundToggleButton, true)
                    }
                }
                // As with vibration, the saved value comes from the tag after setToggleState.
                editor.putBoolean("BOOLEAN_KEY_SOUND", settingScreenBinding.binding.soundToggleButton.tag as Boolean)
                editor.apply()
            }
        }
    }
}
