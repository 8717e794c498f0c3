/*
 * Settings screen with two image toggles, vibration and sound, whose on/off state is kept both as
 * a view tag and in shared preferences. onCreate inflates the layout, gives each toggle a
 * SettingToggleListener with its own index, sizes panels and icons as fractions of the screen,
 * then reads the stored booleans and draws each toggle through updateToggle. saveSettings reads
 * the tags back into the same preference file and keys, so it relies on both toggles having been
 * tagged first.
 */
package com.mivolor.sequence;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivolor.oneeyedjack.R;

import app.board.tasks.SettingToggleListener;

import base.BaseActivity;

import databinding.SettingsBinding;

import game.cards.FeedbackPlayer;

public final class setting_screen extends BaseActivity {
    public SettingsBinding binding;
    public ImageView vibrationToggle;
    public ImageView soundToggle;
    public FeedbackPlayer gameSound;

    /**
     * These are the values stored under the switch_tag key; saveSettings treats any tag other than
     * offLabel as on.
     */
    public final String onLabel = "ON";
    public final String offLabel = "OFF";

    /**
     * Same value as Context.MODE_PRIVATE, so the preference file is private to this app.
     */
    public final static int PRIVATE_MODE = 0;

    /**
     * onCreate and saveSettings share this file and these keys; renaming any of them loses stored
     * choices.
     */
    static final String PREF_NAME = "sharedPrefs";
    static final String KEY1 = "BOOLEAN_KEY_VIBRATION";
    static final String KEY2 = "BOOLEAN_KEY_SOUND";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        vibrationToggle = findViewById(R.id.vibration_toggle_button);
        soundToggle = findViewById(R.id.sound_toggle_button);
        // The second argument, 0 or 1, is the only thing that tells the two listeners apart.
        vibrationToggle.setOnClickListener(new SettingToggleListener(this, 0));
        soundToggle.setOnClickListener(new SettingToggleListener(this, 1));
        // Size the panels and icons relative to the screen
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = binding.panel.getLayoutParams();
        // Example: on a 1080 by 1920 screen the panel becomes 972 by 960, with the cast dropping
        // any fraction.
        params.width = (int)(displayMetrics.widthPixels*0.9);
        params.height = (int)(displayMetrics.heightPixels*0.5);
        binding.panel.setLayoutParams(params);

        params = binding.banner.getLayoutParams();
        params.width = (int)(displayMetrics.widthPixels*0.8);
        params.height = (int)(displayMetrics.heightPixels*0.2);
        binding.banner.setLayoutParams(params);

        // One LayoutParams object goes to both toggles, so they share a width of 16% of the
        // screen, 172 px at 1080, and the vibration toggle's height.
        params = binding.vibrationToggleButton.getLayoutParams();
        params.width = (int)(displayMetrics.widthPixels*0.16);
        binding.vibrationToggleButton.setLayoutParams(params);
        binding.soundToggleButton.setLayoutParams(params);

        params = binding.leftIcon.getLayoutParams();
        params.width = (int)(displayMetrics.widthPixels*0.1);
        params.height = (int)(displayMetrics.heightPixels*0.1);
        binding.leftIcon.setLayoutParams(params);

        params = binding.centerIcon.getLayoutParams();
        params.width = (int)(displayMetrics.widthPixels*0.08);
        params.height = (int)(displayMetrics.heightPixels*0.08);
        binding.centerIcon.setLayoutParams(params);

        params = binding.rightIcon.getLayoutParams();
        params.width = (int)(displayMetrics.widthPixels*0.08);
        params.height = (int)(displayMetrics.heightPixels*0.08);
        binding.rightIcon.setLayoutParams(params);

        SharedPreferences pref = getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        // Missing keys default to true, so on first launch both toggles show as on.
        boolean bool1 = pref.getBoolean(KEY1, true);
        boolean bool2 = pref.getBoolean(KEY2, true);
        if(bool1) {
            updateToggle(binding.vibrationToggleButton,true);
            vibrationToggle.setImageDrawable(getResources().getDrawable(R.drawable.on_button));
        } else {
            vibrationToggle.setImageDrawable(getResources().getDrawable(R.drawable.off_button));
            updateToggle(binding.vibrationToggleButton,false);
        }
        if(bool2) {
            updateToggle(soundToggle,true);
        }
        else {
            updateToggle(soundToggle,false);
       }
        gameSound = new FeedbackPlayer(this);
    }
    /**
     * The tag is what saveSettings later reads; the drawable only shows that state.
     */
    public void updateToggle(ImageView v, boolean boo) {
        if(boo) {
            v.setTag(R.string.switch_tag,onLabel);
            v.setImageDrawable(getResources().getDrawable(R.drawable.on_button));
        } else {
            v.setTag(R.string.switch_tag,offLabel);
            v.setImageDrawable(getResources().getDrawable(R.drawable.off_button));
        }
    }
    /**
     * Turns each toggle's tag back into a boolean and stores it; apply writes asynchronously, so
     * this returns before the file is updated.
     */
    public void saveSettings() {

        SharedPreferences pref = getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();

        boolean boo1 = !vibrationToggle.getTag(R.string.switch_tag).equals(offLabel);
        boolean boo2 = !soundToggle.getTag(R.string.switch_tag).equals(offLabel);

        editor.putBoolean(KEY1, boo1);
        editor.putBoolean(KEY2, boo2);
        editor.apply();
    }

}
