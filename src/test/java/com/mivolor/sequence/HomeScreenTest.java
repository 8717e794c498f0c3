/*
 * Drives the home screen through Robolectric activity controllers and checks three paths: the coin
 * text being read again from the shared preferences on resume and Play starting the board, the
 * rules icon starting a sized rules screen whose close finishes it, and the settings popup saving
 * and flipping its toggles. Each test builds its own activity, writes preferences before or
 * between lifecycle steps, clicks views, and then reads back the preferences, the shadow popup,
 * vibrator or media player. The @Before method must run before any activity is built so the chip
 * sound has media info.
 */
package com.mivolor.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivolor.oneeyedjack.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The home screen and what it opens: Play, the rules and the settings popup. */
public class HomeScreenTest extends ScreenBase {

    /**
     * Registers the chip sound's resource URI as a 200 ms clip prepared with no delay, so the
     * shadow media player has information for that data source when the settings test turns sound
     * on.
     */
    @Before
    public void knowChipSound() {
        // MediaPlayer.create(context, id) under Robolectric reads "android.resource://<package>/<id>".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.chip_place),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void showsSavedCoinsAndPlayOpensTheBoard() {
        // setup() runs create, start and resume, so the first coin reading happens with nothing
        // stored and the test expects "0".
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen home = controller.get();
        // The Play button is expected at 80% of the display width, truncated to int; a 320-pixel
        // width would give 256.
        assertEquals((int) (width * 0.8), home.binding.playNowButton.getLayoutParams().width);
        assertEquals("0", home.binding.coinsTv.getText().toString());
        // The count is stored as a string; writing it after setup and then cycling pause, stop,
        // restart and resume checks that the text is refreshed on the way back to resume rather
        // than fixed at creation.
        prefs.edit().putString("STRING_KEY_COIN", "25").apply();
        controller.pause().stop().restart().resume();
        assertEquals("25", home.binding.coinsTv.getText().toString());

        home.binding.playNowButton.performClick();
        // opened reads the intent the click started, so this asserts that BoardScreen was
        // requested, not that a board is showing.
        assertEquals(BoardScreen.class.getName(), opened(home));
    }

    @Test
    public void rulesIconOpensSizedRulesAndCloseFinishesThem() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.binding.gameRulesIcon.performClick();
        // Robolectric records started intents instead of launching them; the same intent is passed
        // to buildActivity below so the rules screen is created with exactly what the home screen
        // sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameRules.class.getName(), intent.getComponent().getClassName());

        GameRules rules = Robolectric.buildActivity(GameRules.class, intent).setup().get();
        // The rules container is expected at 96% of the width: 320 pixels would give 307.2,
        // truncated to 307.
        assertEquals((int) (width * 0.96), ((LinearLayout) rules.binding.outerLinearRules).getLayoutParams().width);
        rules.binding.closeIcon.performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void settingsPopupShowsSavesFlipsWithFeedbackAndCloses() {
        // Sound starts off so that the first click on its toggle turns it on and can be checked
        // through the chip sound playing.
        prefs.edit().putBoolean("BOOLEAN_KEY_SOUND", false).apply();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.binding.settingsIcon.performClick();
        // The popup is not an activity, so it is found as the application shadow's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertFalse(home.binding.settingsIcon.isClickable());
        assertFalse(home.binding.gameRulesIcon.isClickable());

        View root = popup.getContentView();
        View vibration = root.findViewById(R.id.vibration_toggle_button);
        View sound = root.findViewById(R.id.sound_toggle_button);
        // Each toggle holds its state as a Boolean tag: vibration is expected true with nothing
        // stored, sound reflects the false written above.
        assertEquals(true, vibration.getTag());
        assertEquals(false, sound.getTag());

        // Turning vibration off must store false and must not vibrate; reading with a default of
        // true makes the check fail if nothing was written.
        vibration.performClick();
        assertFalse(prefs.getBoolean("BOOLEAN_KEY_VIBRATION", true));
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());
        // Turning it on again must store true and give vibration feedback, read from the shadow
        // vibrator.
        vibration.performClick();
        assertTrue(prefs.getBoolean("BOOLEAN_KEY_VIBRATION", false));
        assertTrue(shadowOf(vibrator).isVibrating());

        sound.performClick();
        assertTrue(prefs.getBoolean("BOOLEAN_KEY_SOUND", false));
        assertTrue(home.getGameSound().chipSound.isPlaying());
        sound.performClick();
        assertFalse(prefs.getBoolean("BOOLEAN_KEY_SOUND", true));

        // Close must dismiss the popup and make both icons clickable and focusable again.
        root.findViewById(R.id.close_button).performClick();
        assertFalse(popup.isShowing());
        assertTrue(home.binding.settingsIcon.isClickable() && home.binding.settingsIcon.isFocusable());
        assertTrue(home.binding.gameRulesIcon.isClickable() && home.binding.gameRulesIcon.isFocusable());
    }
}
