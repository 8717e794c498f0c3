/*
 * Each inflate call builds a new, unattached settings view tree and resolves its views once, so
 * the popup and setting_screen each hold their own copies and changing one leaves the other alone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivolor.oneeyedjack.R;

/**
 * Views of the settings panel, shared by the home screen's popup and setting_screen.
 */
public final class SettingsBinding {
    public final View root;
    public final View panel;
    public final View banner;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final ImageView closeButton;
    public final ImageView vibrationToggleButton;
    public final ImageView soundToggleButton;

    /**
     * Lookups search only root's tree; an id absent from the settings layout leaves its field
     * null.
     */
    private SettingsBinding(View root) {
        this.root = root;
        panel = root.findViewById(R.id.panel);
        banner = root.findViewById(R.id.banner);
        leftIcon = root.findViewById(R.id.left_icon);
        centerIcon = root.findViewById(R.id.center_icon);
        rightIcon = root.findViewById(R.id.right_icon);
        closeButton = root.findViewById(R.id.close_button);
        vibrationToggleButton = root.findViewById(R.id.vibration_toggle_button);
        soundToggleButton = root.findViewById(R.id.sound_toggle_button);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent with attachToRoot false leaves the caller to decide where
        // root goes.
        return new SettingsBinding(inflater.inflate(R.layout.settings, null, false));
    }
}
