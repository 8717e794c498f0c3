/*
 * Plays the chip-placing sound and a short vibration when a chip is placed, each gated by a
 * preference read once in the constructor with both defaulting to on, so later preference changes
 * reach only a new instance.
 */
package game.cards;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import com.mivolor.oneeyedjack.R;

import haptics.VibrationHelper;

public final class FeedbackPlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;
    // The one-off sound playing now (shuffle, win, lose).
    public MediaPlayer player;

    public final Vibrator vibrator;
    public final boolean soundEnabled;
    public final boolean vibrationEnabled;
    public final MediaPlayer chipSound;

    public FeedbackPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Read sound and vibration preferences
        SharedPreferences prefs = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("BOOLEAN_KEY_SOUND", true);
        vibrationEnabled = prefs.getBoolean("BOOLEAN_KEY_VIBRATION", true);
        chipSound = MediaPlayer.create(context, R.raw.chip_place);
    }

    public void playChipSound(){
        // A chip sound still playing is paused, and start then resumes it from that point rather
        // than restarting it.
        if (chipSound.isPlaying()) {
            chipSound.pause();
        }

        if (soundEnabled){
            chipSound.start();
        }
        // Vibration runs even when sound is off, since it has its own flag.
        vibrate();



    }

    public void vibrate(){
        if (vibrator.hasVibrator()) {
            Log.d("CanVibrate", "YES");
        } else {
            Log.d("CanVibrate", "NO");
        }
        if (vibrationEnabled){
            // API 26 and above use the helper's effect; older devices vibrate for 150 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationHelper.createEffect()); // only works on 26 android 8
            } else {
                vibrator.vibrate(150);
            }

        }

    }
}
