package androidx.appcompat.widget;

import android.view.View;

/**
 * Views of activity_win_screen: w the root, x outer_linear, A settings_border_linear.
 */
public final class j4_2 {
    public final View w;
    public final View x;
    public final View A;

    public j4_2(View root, View outerLinear, View playAgain, View resultHeading, View returnHome,
            View settingsBorderLinear, View youWinHeading) {
        this.w = root;
        this.x = outerLinear;
        this.A = settingsBorderLinear;
    }
}
