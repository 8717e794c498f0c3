/*
 * Opens each remaining screen from a fresh activity and checks what it shows and stores: the
 * setting_screen toggles and their saved tags, the coin rewards Win_loose_screen gives for a win
 * and a loss, win_screen's size and close, and the first text of five plain screens. The result
 * screens are built through result(), which adds the "win_screen" extra only for a win, and coin
 * totals are read back as strings from the shared preferences.
 */
package com.mivolor.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.oneeyedjack.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen, the result screens and the plain screens, each from its start. */
public class ScreensTest extends ScreenBase {

    @Test
    public void settingsScreenShowsFlipsAndSavesItsTags() {
        // Vibration is stored as off while sound is left unset, so the screen is expected to show
        // OFF for one and ON for the other, and one click on each flips both.
        prefs.edit().putBoolean("BOOLEAN_KEY_VIBRATION", false).apply();
        setting_screen screen = Robolectric.buildActivity(setting_screen.class).setup().get();
        View vibration = screen.findViewById(R.id.vibration_toggle_button);
        View sound = screen.findViewById(R.id.sound_toggle_button);
        // Here the state is a string tag kept under the switch_tag resource id, unlike the popup's
        // plain Boolean tag.
        assertEquals("OFF", vibration.getTag(R.string.switch_tag));
        assertEquals("ON", sound.getTag(R.string.switch_tag));

        vibration.performClick();
        sound.performClick();
        assertEquals("ON", vibration.getTag(R.string.switch_tag));
        assertEquals("OFF", sound.getTag(R.string.switch_tag));
        // Each read uses the default opposite to the expected value, so an unsaved key fails the
        // check.
        assertTrue(prefs.getBoolean("BOOLEAN_KEY_VIBRATION", false));
        assertFalse(prefs.getBoolean("BOOLEAN_KEY_SOUND", true));
    }

    /**
     * A loss is an intent with no extra at all rather than a false one, so the screen has to treat
     * a missing extra as a loss.
     */
    private Win_loose_screen result(boolean win) {
        Intent intent = new Intent(context, Win_loose_screen.class);
        if (win) {
            intent.putExtra("win_screen", true);
        }
        return Robolectric.buildActivity(Win_loose_screen.class, intent).setup().get();
    }

    @Test
    public void winAddsTenShowsTheTrophyAndHomeCloses() {
        prefs.edit().putString("STRING_KEY_COIN", "25").apply();
        Win_loose_screen screen = result(true);
        // 25 + 10 = 35: the win reward is added once during setup.
        assertEquals("35", prefs.getString("STRING_KEY_COIN", null));
        assertEquals(context.getString(R.string.win_text), ((TextView) screen.findViewById(R.id.you_win_heading)).getText().toString());
        assertEquals(context.getString(R.string.amount_coins_win), ((TextView) screen.findViewById(R.id.got_coins)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.ic_trophy, shadowOf(((ImageView) screen.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.return_home).performClick();
        assertTrue(screen.isFinishing());

        // Another win adds ten; recreated from its saved state, as on a rotation, it adds no more.
        Robolectric.buildActivity(Win_loose_screen.class, screen.getIntent()).setup().recreate();
        // 35 + 10 = 45 counts the one new award; a second award on recreate would have given 55.
        assertEquals("45", prefs.getString("STRING_KEY_COIN", null));
    }

    @Test
    public void lossAddsFiveCountingMissingOrEmptyAsZeroAndPlayAgainOpensABoard() {
        // No coin count is stored yet, so it is taken as 0 and a loss leaves 0 + 5 = 5.
        Win_loose_screen screen = result(false);
        assertEquals("5", prefs.getString("STRING_KEY_COIN", null));
        assertEquals(context.getString(R.string.you_lose), ((TextView) screen.findViewById(R.id.you_win_heading)).getText().toString());
        screen.findViewById(R.id.play_again).performClick();
        assertEquals(BoardScreen.class.getName(), opened(screen));
        // Play again is expected to finish the result screen as well as start the board.
        assertTrue(screen.isFinishing());

        // An empty stored string must also count as 0, giving 5 again rather than failing to
        // parse.
        prefs.edit().putString("STRING_KEY_COIN", "").apply();
        result(false);
        assertEquals("5", prefs.getString("STRING_KEY_COIN", null));
    }

    @Test
    public void winScreenIsSizedAndItsCloseOpensHome() {
        win_screen screen = Robolectric.buildActivity(win_screen.class).setup().get();
        // The border layout is expected at 80% of the display width, truncated like the home
        // screen's Play button.
        assertEquals((int) (width * 0.8), screen.findViewById(R.id.settings_border_linear).getLayoutParams().width);
        screen.findViewById(R.id.close_icon).performClick();
        assertEquals(HomeScreen.class.getName(), opened(screen));
    }

    @Test
    public void plainScreensOpenWithTheirLayouts() {
        // Paired arrays: for each screen, the first child of its layout root is expected to be a
        // TextView showing the string at the same index.
        Class<?>[] screens = {MainActivity.class, LoginScreen.class, registration.class, list_of_players.class, play_with_friends.class};
        int[] texts = {R.string.main, R.string.login, R.string.registration, R.string.players, R.string.play_with_friends};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // android.R.id.content is the frame that holds the inflated layout, so its first child
            // is the layout's root view.
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(context.getString(texts[i]), ((TextView) layout.getChildAt(0)).getText().toString());
        }
    }
}
