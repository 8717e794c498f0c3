/*
 * Inflates activity_home_screen and looks up its views once, so the home screen reads fields
 * instead of repeating findViewById; the private constructor leaves inflate as the only way to
 * build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mivolor.oneeyedjack.R;

/**
 * Views of activity_home_screen.
 */
public final class HomeScreenBinding {
    public final View root;
    public final Button playNowButton;
    public final TextView coinsTv;
    public final AdView adView;
    public final ImageView gameRulesIcon;
    public final ImageView settingsIcon;

    private HomeScreenBinding(View root) {
        this.root = root;
        playNowButton = root.findViewById(R.id.play_now_button);
        coinsTv = root.findViewById(R.id.coins_tv);
        adView = root.findViewById(R.id.ad_view);
        gameRulesIcon = root.findViewById(R.id.game_rules_icon);
        settingsIcon = root.findViewById(R.id.settings_icon);
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and is not attached, so root stays detached until
        // the caller adds it, for example with setContentView.
        return new HomeScreenBinding(inflater.inflate(R.layout.activity_home_screen, null, false));
    }
}
