/*
 * Immutable holder of view references, set once by its constructor so that GameRules can read and
 * size the views without further lookups; none of the fields can be reassigned.
 */
package bindings;

import android.view.View;

/**
 * Views of activity_game_rules that GameRules sizes, in the order GameRules looks them up.
 */
public final class GameRulesBinding {
    public final View root;
    public final View adView;
    public final View boardForRules;
    public final View closeIcon;
    public final View computerPlayerIcon;
    public final View oneEyedJack;
    public final View outerLinearRules;
    public final View playerIcon;
    public final View settingsBorderLinear;
    public final View trophy;
    public final View trophyLayout;
    public final View twoEyedJack;

    /**
     * Every parameter is a plain View, and after root they follow the layout ids alphabetically,
     * so a caller must keep that order: two swapped arguments still compile, bind the wrong views,
     * and the compiler cannot catch it.
     */
    public GameRulesBinding(View root, View adView, View boardForRules, View boardForRulesLayout, View cardAndChips,
            View cardAndChipsLayout, View closeIcon, View computerPlayerIcon, View computerPlayerIconLayout,
            View oneEyedJack, View oneEyedJackLayout, View outerLinearRules, View playerIcon, View playerIconLayout,
            View ruleHeading, View settingsBorderLinear, View trophy, View trophyLayout, View twoEyedJack,
            View twoEyedJackLayout) {
        this.root = root;
        this.adView = adView;
        this.boardForRules = boardForRules;
        this.closeIcon = closeIcon;
        this.computerPlayerIcon = computerPlayerIcon;
        this.oneEyedJack = oneEyedJack;
        this.outerLinearRules = outerLinearRules;
        this.playerIcon = playerIcon;
        this.settingsBorderLinear = settingsBorderLinear;
        this.trophy = trophy;
        this.trophyLayout = trophyLayout;
        this.twoEyedJack = twoEyedJack;
    }
}
