/*
 * Holds three final view references set once. Constructor arguments follow the layout ids
 * alphabetically after root, and all are plain Views, so their order must be kept by hand.
 */
package bindings;

import android.view.View;

/**
 * Views of activity_win_screen that win_screen sizes: the root, outer_linear and
 * settings_border_linear.
 */
public final class WinScreenBinding {
    public final View root;
    public final View outerLinear;
    public final View settingsBorderLinear;

    public WinScreenBinding(View root, View outerLinear, View playAgain, View resultHeading, View returnHome,
            View settingsBorderLinear, View youWinHeading) {
        this.root = root;
        this.outerLinear = outerLinear;
        this.settingsBorderLinear = settingsBorderLinear;
    }
}
