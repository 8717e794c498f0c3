/*
 * Builds the rules screen. onCreate inflates a layout and finds nineteen required child views by
 * id. It wraps them and the root in a GameRulesBinding, or throws a NullPointerException naming
 * the first id it could not find. After setting the content view, onCreate sizes nine of the bound
 * views as fractions of the display's pixel width and height, then attaches a click listener to
 * the close button. onResume, which Android calls after onCreate and on every return to the
 * foreground, starts an ad load into the bound AdView. The binding field is the only state the two
 * callbacks share, so onCreate must finish before onResume reads it.
 */
package com.mivolor.sequence;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;
import com.google.android.gms.ads.AdView;

import app.board.tasks.MultiClickListener;

import bindings.GameRulesBinding;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;


import androidx.viewbinding.ViewBindings;

public final class GameRules extends AppCompatActivity {
    public static final int ZERO_INT = 0;
    /**
     * Holds the root and views found in onCreate. It stays null until every lookup there succeeds,
     * and any read of it while null throws UninitializedPropertyAccessException naming binding.
     */
    public GameRulesBinding binding;

    /**
     * Runs once per activity instance, including when the system recreates the activity after a
     * configuration change such as rotation. The sizes below are therefore recomputed from the
     * display metrics current at that moment, not kept from an earlier instance.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass call comes first because AppCompatActivity sets up its window and
        // delegate there, and setContentView further down depends on that setup.
        super.onCreate(bundle);
        // With a null parent and attachToRoot false, inflate returns the layout's root without
        // adding it anywhere; it becomes the window content only at setContentView. Because there
        // is no parent during inflation, the root's own layout_ attributes are not turned into
        // layout params here.
        Object objInflate = getLayoutInflater().inflate(R.layout.activity_game_rules, (ViewGroup) null, false);
        // i4 is always set to the id about to be searched before each lookup. When a lookup
        // returns null, control falls out of all the nested ifs to the throw at the end, and i4
        // still names the view that was missing.
        int i4 = R.id.adView;
        // findChildViewById searches the inflated root's descendants for the id and returns null
        // when none matches. If a view with that id exists but has another type, the cast fails
        // with ClassCastException instead of reaching the null check.
        AdView adView = (AdView) ViewBindings.findChildViewById((View) objInflate, R.id.adView);
        // Each check nests the next, so control reaches the binding and the early return only if
        // all nineteen lookups succeed. The order of lookups decides which id is reported when
        // several are missing: the first one in this sequence.
        if (adView != null) {
            i4 = R.id.board_for_rules;
            // This image is resized below to 40% of the screen width by 20% of its height.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.board_for_rules);
            if (imageView != null) {
                i4 = R.id.board_for_rules_layout;
                // This layout is bound but not resized in this method, so it keeps the size its
                // layout resource gives it.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.board_for_rules_layout);
                if (linearLayout != null) {
                    i4 = R.id.card_and_chips;
                    // Like its layout found next, the card-and-chips image is only bound. Nothing
                    // in this method changes its size or content.
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.card_and_chips);
                    if (imageView2 != null) {
                        i4 = R.id.card_and_chips_layout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.card_and_chips_layout);
                        if (linearLayout2 != null) {
                            i4 = R.id.close_icon;
                            // The close button is the only view that gets a click listener in this
                            // method. A layout without it makes the whole screen throw instead of
                            // opening.
                            Button button = (Button) ViewBindings.findChildViewById((View) objInflate, R.id.close_icon);
                            if (button != null) {
                                i4 = R.id.computer_player_icon;
                                // Resized below to 11% of width by 6.5% of height. The player icon
                                // found later gets the same fractions.
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.computer_player_icon);
                                if (imageView3 != null) {
                                    i4 = R.id.computer_player_icon_layout;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.computer_player_icon_layout);
                                    if (linearLayout3 != null) {
                                        i4 = R.id.one_eyed_jack;
                                        // Resized below to 30% of width by 20% of height, larger
                                        // than the two-eyed jack image's 15% by 15%.
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.one_eyed_jack);
                                        if (imageView4 != null) {
                                            i4 = R.id.one_eyed_jack_layout;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.one_eyed_jack_layout);
                                            if (linearLayout4 != null) {
                                                i4 = R.id.outer_linear_rules;
                                                // This panel gets the largest size set here, 96% by
                                                // 95% of the screen.
                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.outer_linear_rules);
                                                if (linearLayout5 != null) {
                                                    i4 = R.id.player_icon;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.player_icon);
                                                    if (imageView5 != null) {
                                                        i4 = R.id.player_icon_layout;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.player_icon_layout);
                                                        if (linearLayout6 != null) {
                                                            i4 = R.id.rule_heading;
                                                            // The heading text view is bound but never read or
                                                            // changed after the binding is built.
                                                            TextView textView = (TextView) ViewBindings.findChildViewById((View) objInflate, R.id.rule_heading);
                                                            if (textView != null) {
                                                                i4 = R.id.settings_border_linear;
                                                                // Resized below to 80% by 70%, smaller than the
                                                                // panel found above.
                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.settings_border_linear);
                                                                if (linearLayout7 != null) {
                                                                    i4 = R.id.trophy;
                                                                    // Resized below to 15% by 15%, while its containing
                                                                    // layout found next is set to 50% by 20%.
                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.trophy);
                                                                    if (imageView6 != null) {
                                                                        i4 = R.id.trophy_layout;
                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.trophy_layout);
                                                                        if (linearLayout8 != null) {
                                                                            i4 = R.id.two_eyed_jack;
                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.two_eyed_jack);
                                                                            if (imageView7 != null) {
                                                                                i4 = R.id.two_eyed_jack_layout;
                                                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.two_eyed_jack_layout);
                                                                                if (linearLayout9 != null) {
                                                                                    // The inflated root is cast to RelativeLayout only
                                                                                    // after all child lookups pass. A layout whose root
                                                                                    // has another type fails here with
                                                                                    // ClassCastException, not with the missing-view
                                                                                    // exception below.
                                                                                    RelativeLayout relativeLayout = (RelativeLayout) objInflate;
                                                                                    // Arguments must follow GameRulesBinding's parameter
                                                                                    // order exactly. Swapping two views of the same type
                                                                                    // would still compile but bind each field to the
                                                                                    // wrong view, and the resizes below would then hit
                                                                                    // the wrong views.
                                                                                    this.binding = new GameRulesBinding(relativeLayout, adView, imageView, linearLayout, imageView2, linearLayout2, button, imageView3, linearLayout3, imageView4, linearLayout4, linearLayout5, imageView5, linearLayout6, textView, linearLayout7, imageView6, linearLayout8, imageView7, linearLayout9);
                                                                                    // Makes the root the window content. The root gets
                                                                                    // layout params from the window's decor, and the
                                                                                    // child sizes edited below take effect on the next
                                                                                    // layout pass.
                                                                                    setContentView(relativeLayout);
                                                                                    // Size the rule panels relative to the screen
                                                                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                                                                    // The metrics report the current display in pixels,
                                                                                    // matching the current orientation. The check throws
                                                                                    // a NullPointerException carrying the given text if
                                                                                    // the value were null.
                                                                                    Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
                                                                                    // Every read of binding in this method repeats the
                                                                                    // same null check. binding was assigned a few steps
                                                                                    // above, so none of these checks throws during a
                                                                                    // normal onCreate.
                                                                                    GameRulesBinding gameRulesBinding = this.binding;
                                                                                    if (gameRulesBinding == null) {
                                                                                        // The helper throws
                                                                                        // UninitializedPropertyAccessException, so the
                                                                                        // statement after it is never reached. The same pair
                                                                                        // appears before each binding read that follows.
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // getLayoutParams returns the params object the view
                                                                                    // already holds from inflation inside its parent.
                                                                                    // Editing its width and height changes the size the
                                                                                    // view requests from that parent.
                                                                                    ViewGroup.LayoutParams layoutParams = ((LinearLayout) gameRulesBinding.outerLinearRules).getLayoutParams();
                                                                                    // The int cast truncates toward zero: a width of
                                                                                    // 1080 pixels gives 1080 × 0.96 = 1036.8, stored as
                                                                                    // 1036. These absolute pixel sizes replace whatever
                                                                                    // the layout resource set, including match_parent or
                                                                                    // wrap_content.
                                                                                    layoutParams.width = (int) (((double) displayMetrics.widthPixels) * 0.96d);
                                                                                    layoutParams.height = (int) (((double) displayMetrics.heightPixels) * 0.95d);
                                                                                    // setLayoutParams is called again with the same
                                                                                    // object so the view requests a new layout. Without
                                                                                    // that call the edited size would only show up when
                                                                                    // some other change triggered a layout.
                                                                                    GameRulesBinding gameRulesBinding2 = this.binding;
                                                                                    if (gameRulesBinding2 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((LinearLayout) gameRulesBinding2.outerLinearRules).setLayoutParams(layoutParams);
                                                                                    GameRulesBinding gameRulesBinding3 = this.binding;
                                                                                    if (gameRulesBinding3 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // On a 1080-pixel-wide screen this gives 864 pixels.
                                                                                    // The height uses the screen height, so the panel's
                                                                                    // shape follows the screen's shape.
                                                                                    ViewGroup.LayoutParams layoutParams3 = ((LinearLayout) gameRulesBinding3.settingsBorderLinear).getLayoutParams();
                                                                                    layoutParams3.width = (int) (((double) displayMetrics.widthPixels) * 0.8d);
                                                                                    layoutParams3.height = (int) (((double) displayMetrics.heightPixels) * 0.7d);
                                                                                    GameRulesBinding gameRulesBinding4 = this.binding;
                                                                                    if (gameRulesBinding4 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((LinearLayout) gameRulesBinding4.settingsBorderLinear).setLayoutParams(layoutParams3);
                                                                                    GameRulesBinding gameRulesBinding5 = this.binding;
                                                                                    if (gameRulesBinding5 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // On a 1080 × 2340 screen this gives 432 × 468
                                                                                    // pixels. Width and height come from different
                                                                                    // screen dimensions, so the box's aspect ratio
                                                                                    // depends on the device's screen shape.
                                                                                    ViewGroup.LayoutParams layoutParams5 = ((ImageView) gameRulesBinding5.boardForRules).getLayoutParams();
                                                                                    layoutParams5.width = (int) (((double) displayMetrics.widthPixels) * 0.4d);
                                                                                    layoutParams5.height = (int) (((double) displayMetrics.heightPixels) * 0.2d);
                                                                                    GameRulesBinding gameRulesBinding6 = this.binding;
                                                                                    if (gameRulesBinding6 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding6.boardForRules).setLayoutParams(layoutParams5);
                                                                                    GameRulesBinding gameRulesBinding7 = this.binding;
                                                                                    if (gameRulesBinding7 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // On a 1080 × 2340 screen the layout becomes 540 ×
                                                                                    // 468 pixels, and the trophy image inside it is
                                                                                    // sized separately further down.
                                                                                    ViewGroup.LayoutParams layoutParams7 = ((LinearLayout) gameRulesBinding7.trophyLayout).getLayoutParams();
                                                                                    layoutParams7.width = (int) (((double) displayMetrics.widthPixels) * 0.5d);
                                                                                    layoutParams7.height = (int) (((double) displayMetrics.heightPixels) * 0.2d);
                                                                                    GameRulesBinding gameRulesBinding8 = this.binding;
                                                                                    if (gameRulesBinding8 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((LinearLayout) gameRulesBinding8.trophyLayout).setLayoutParams(layoutParams7);
                                                                                    GameRulesBinding gameRulesBinding9 = this.binding;
                                                                                    if (gameRulesBinding9 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // On a 1080 × 2340 screen, 0.11 × 1080 = 118.8
                                                                                    // becomes 118 pixels wide, and 0.065 × 2340 = 152.1
                                                                                    // becomes 152 pixels tall.
                                                                                    ViewGroup.LayoutParams layoutParams9 = ((ImageView) gameRulesBinding9.computerPlayerIcon).getLayoutParams();
                                                                                    layoutParams9.width = (int) (((double) displayMetrics.widthPixels) * 0.11d);
                                                                                    layoutParams9.height = (int) (((double) displayMetrics.heightPixels) * 0.065d);
                                                                                    GameRulesBinding gameRulesBinding10 = this.binding;
                                                                                    if (gameRulesBinding10 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding10.computerPlayerIcon).setLayoutParams(layoutParams9);
                                                                                    GameRulesBinding gameRulesBinding11 = this.binding;
                                                                                    if (gameRulesBinding11 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Same fractions as the computer player icon, so
                                                                                    // both icons get identical pixel sizes on any
                                                                                    // screen.
                                                                                    ViewGroup.LayoutParams layoutParams11 = ((ImageView) gameRulesBinding11.playerIcon).getLayoutParams();
                                                                                    layoutParams11.width = (int) (((double) displayMetrics.widthPixels) * 0.11d);
                                                                                    layoutParams11.height = (int) (((double) displayMetrics.heightPixels) * 0.065d);
                                                                                    GameRulesBinding gameRulesBinding12 = this.binding;
                                                                                    if (gameRulesBinding12 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding12.playerIcon).setLayoutParams(layoutParams11);
                                                                                    GameRulesBinding gameRulesBinding13 = this.binding;
                                                                                    if (gameRulesBinding13 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Thirty percent of the width by twenty percent of
                                                                                    // the height. On a 2340-pixel-tall screen the height
                                                                                    // is 468 pixels, the same as the board image above.
                                                                                    ViewGroup.LayoutParams layoutParams13 = ((ImageView) gameRulesBinding13.oneEyedJack).getLayoutParams();
                                                                                    layoutParams13.width = (int) (((double) displayMetrics.widthPixels) * 0.3d);
                                                                                    layoutParams13.height = (int) (((double) displayMetrics.heightPixels) * 0.2d);
                                                                                    GameRulesBinding gameRulesBinding14 = this.binding;
                                                                                    if (gameRulesBinding14 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding14.oneEyedJack).setLayoutParams(layoutParams13);
                                                                                    GameRulesBinding gameRulesBinding15 = this.binding;
                                                                                    if (gameRulesBinding15 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Equal fractions of width and height still give a
                                                                                    // non-square box on a non-square screen; in portrait
                                                                                    // the image box is taller than it is wide.
                                                                                    ViewGroup.LayoutParams layoutParams15 = ((ImageView) gameRulesBinding15.trophy).getLayoutParams();
                                                                                    layoutParams15.width = (int) (((double) displayMetrics.widthPixels) * 0.15d);
                                                                                    layoutParams15.height = (int) (((double) displayMetrics.heightPixels) * 0.15d);
                                                                                    GameRulesBinding gameRulesBinding16 = this.binding;
                                                                                    if (gameRulesBinding16 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding16.trophy).setLayoutParams(layoutParams15);
                                                                                    GameRulesBinding gameRulesBinding17 = this.binding;
                                                                                    if (gameRulesBinding17 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    // Uses the trophy's 15% by 15%, not the one-eyed
                                                                                    // jack's 30% by 20%, so on the same screen this
                                                                                    // image box is smaller.
                                                                                    ViewGroup.LayoutParams layoutParams17 = ((ImageView) gameRulesBinding17.twoEyedJack).getLayoutParams();
                                                                                    layoutParams17.width = (int) (((double) displayMetrics.widthPixels) * 0.15d);
                                                                                    layoutParams17.height = (int) (((double) displayMetrics.heightPixels) * 0.15d);
                                                                                    GameRulesBinding gameRulesBinding18 = this.binding;
                                                                                    if (gameRulesBinding18 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((ImageView) gameRulesBinding18.twoEyedJack).setLayoutParams(layoutParams17);
                                                                                    // The close button's listener is built from the
                                                                                    // value 1 and this activity. It is attached last,
                                                                                    // after all size changes.
                                                                                    GameRulesBinding gameRulesBinding19 = this.binding;
                                                                                    if (gameRulesBinding19 == null) {
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    ((Button) gameRulesBinding19.closeIcon).setOnClickListener(new MultiClickListener(1, this));
                                                                                    // Reaching this point means every required view was
                                                                                    // found. Returning here skips the exception code
                                                                                    // that follows the nested checks.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i4 holds the id of the first view that was not found
        String resourceName = ((View) objInflate).getResources().getResourceName(i4);
        // i4 always holds an id from R.id at this point, so getResourceName returns its full
        // package:type/entry name. The exception then propagates out of onCreate, and binding
        // stays null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate and again every time the activity returns to the foreground. A fresh
     * AdRequest is built and a load started on each return, not only at first display.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // A default request built with no extras or keywords added.
        AdRequest adRequest = new AdRequest.Builder().build();
        GameRulesBinding gameRulesBinding = this.binding;
        // In normal flow binding is non-null here, because onCreate either assigned it or threw
        // before the activity could resume.
        if (gameRulesBinding != null) {
            ((AdView) gameRulesBinding.adView).loadAd(adRequest);
        } else {
            // Throws UninitializedPropertyAccessException naming binding, so the following throw
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
