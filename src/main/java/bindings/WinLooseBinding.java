/*
 * Immutable holder of the result screen's view references, set once so that Win_loose_screen reads
 * fields instead of looking views up.
 */
package bindings;

import android.view.View;

/**
 * Views of activity_lose_screen that Win_loose_screen reads; trophy is the result image (R.id.image).
 */
public final class WinLooseBinding {
    public final View root;
    public final View adView;
    public final View gotCoins;
    public final View trophy;
    public final View outerLinear;
    public final View playAgain;
    public final View returnHome;
    public final View settingsBorderLinear;
    public final View youWinHeading;

    /**
     * Parameters are plain Views in alphabetical id order after root; a swapped pair compiles but
     * binds the wrong view, so callers must keep the order by hand.
     */
    public WinLooseBinding(View root, View adView, View gotCoins, View image, View outerLinear, View playAgain,
            View replayIcon, View replayTx, View resultHeading, View returnHome, View settingsBorderLinear,
            View youWinHeading) {
        this.root = root;
        this.adView = adView;
        this.gotCoins = gotCoins;
        this.trophy = image;
        this.outerLinear = outerLinear;
        this.playAgain = playAgain;
        this.returnHome = returnHome;
        this.settingsBorderLinear = settingsBorderLinear;
        this.youWinHeading = youWinHeading;
    }
}
