/*
 * Click handler for two switches on the settings screen. Action 0 works the vibration toggle, and
 * any other action works the sound toggle. The toggle's switch_tag tag is compared with the
 * screen's onLabel and offLabel. On turns off with no feedback, and off turns on with feedback: a
 * vibration, or the chip sound. saveSettings runs after each click that does not throw, even when
 * the tag matches neither label and nothing changes.
 */
package app.board.tasks;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import game.cards.FeedbackPlayer;
import kotlin.jvm.internal.Intrinsics;
import com.mivolor.oneeyedjack.R;
import com.mivolor.sequence.setting_screen;

public final class SettingToggleListener implements View.OnClickListener {
    /**
     * 0 selects the vibration toggle, and every other value selects the sound toggle.
     */
    public final int action;
    public final setting_screen screen;

    public SettingToggleListener(setting_screen settings_screen, int i) {
        this.action = i;
        this.screen = settings_screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        setting_screen settings_screen = this.screen;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(settings_screen, "this$0");
                // The toggle is read as a plain View only to fetch its tag. If switch_tag was
                // never set, getTag returns null and equals throws NullPointerException.
                View view2 = settings_screen.vibrationToggle;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toggle_vibration");
                    throw null;
                } else if (view2.getTag(R.string.switch_tag).equals(settings_screen.onLabel)) {
                    ImageView imageView = settings_screen.vibrationToggle;
                    if (imageView != null) {
                        // Turning off gives no feedback, so the branch goes straight on to saving.
                        settings_screen.updateToggle(imageView, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toggle_vibration");
                        throw null;
                    }
                } else {
                    View view3 = settings_screen.vibrationToggle;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toggle_vibration");
                        throw null;
                    } else if (view3.getTag(R.string.switch_tag).equals(settings_screen.offLabel)) {
                        ImageView imageView2 = settings_screen.vibrationToggle;
                        if (imageView2 != null) {
                            // The image switches to on first, and the vibration then confirms it.
                            settings_screen.updateToggle(imageView2, true);
                            FeedbackPlayer feedbackPlayer = settings_screen.gameSound;
                            if (feedbackPlayer != null) {
                                feedbackPlayer.vibrate();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("gameSound");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("toggle_vibration");
                            throw null;
                        }
                    }
                }
                // Saving sits outside the branches, so it runs whichever branch was taken.
                settings_screen.saveSettings();
                return;
            default:
                Intrinsics.checkNotNullParameter(settings_screen, "this$0");
                View view4 = settings_screen.soundToggle;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toggle_sound");
                    throw null;
                } else if (view4.getTag(R.string.switch_tag).equals(settings_screen.onLabel)) {
                    ImageView imageView3 = settings_screen.soundToggle;
                    if (imageView3 != null) {
                        settings_screen.updateToggle(imageView3, false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toggle_sound");
                        throw null;
                    }
                } else {
                    View view5 = settings_screen.soundToggle;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toggle_sound");
                        throw null;
                    } else if (view5.getTag(R.string.switch_tag).equals(settings_screen.offLabel)) {
                        FeedbackPlayer feedbackPlayer2 = settings_screen.gameSound;
                        if (feedbackPlayer2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameSound");
                            throw null;
                        }
                        // The chip sound is played here, before the toggle image switches, unlike
                        // the vibration branch.
                        MediaPlayer mediaPlayer = feedbackPlayer2.chipSound;
                        // Throws if the feedback player has no chip sound loaded.
                        Intrinsics.checkNotNull(mediaPlayer);
                        // A sound that is already playing is paused before start() is called
                        // again.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        mediaPlayer.start();
                        ImageView imageView4 = settings_screen.soundToggle;
                        if (imageView4 != null) {
                            settings_screen.updateToggle(imageView4, true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("toggle_sound");
                            throw null;
                        }
                    }
                }
                // Runs after any sound-toggle outcome that did not throw.
                settings_screen.saveSettings();
                return;
        }
    }
}
