/*
 * Shows the result at the end of a game. onCreate inflates the result layout, finds eleven
 * required views, and throws naming the first missing id. It then reads a win flag from the
 * launching intent and adds coins to a total stored as a string in the "sharedPrefs" preferences,
 * adding nothing when recreated from saved state. Next it sizes three panels from the display
 * metrics and, only on a win, swaps in win text and a trophy drawable before wiring two click
 * listeners. onResume loads an ad into the bound AdView each time the screen returns to the
 * foreground. binding and won are set in onCreate and read after it.
 */
package com.mivolor.sequence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;
import com.google.android.gms.ads.AdView;

import app.board.tasks.WinLooseClickListener;

import bindings.WinLooseBinding;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;


import androidx.viewbinding.ViewBindings;

public final class Win_loose_screen extends AppCompatActivity {
    /**
     * Stays false until onCreate reads it from the intent's "win_screen" extra. It decides both
     * the coin increment and whether the win texts and image are applied.
     */
    public boolean won;
    public static final int ZERO_INT = 0;

    /**
     * Assigned in onCreate only after all view lookups pass. onResume throws
     * UninitializedPropertyAccessException if it reads the field while it is still null.
     */
    public WinLooseBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root is inflated without a parent and is not attached until setContentView, as in
        // the rules screen.
        Object objInflate = getLayoutInflater().inflate(R.layout.activity_lose_screen, (ViewGroup) null, false);
        // For the first five lookups i4 is set before searching, so a null result falls out of the
        // ifs to the throw with that id already recorded.
        int i4 = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById((View) objInflate, R.id.adView);
        if (adView != null) {
            i4 = R.id.got_coins;
            TextView textView = (TextView) ViewBindings.findChildViewById((View) objInflate, R.id.got_coins);
            if (textView != null) {
                i4 = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.image);
                if (imageView != null) {
                    i4 = R.id.outer_linear;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.outer_linear);
                    if (linearLayout != null) {
                        i4 = R.id.play_again;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.play_again);
                        if (linearLayout2 != null) {
                            // From this lookup on, i4 is not set before searching. Each matching
                            // else branch further down assigns it instead, so the reported id
                            // still names the view that was missing.
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.replay_icon);
                            if (imageView2 != null) {
                                TextView textView2 = (TextView) ViewBindings.findChildViewById((View) objInflate, R.id.replay_tx);
                                if (textView2 != null) {
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById((View) objInflate, R.id.result_heading);
                                    if (textView3 != null) {
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById((View) objInflate, R.id.return_home);
                                        if (imageView3 != null) {
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById((View) objInflate, R.id.settings_border_linear);
                                            if (linearLayout3 != null) {
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById((View) objInflate, R.id.you_win_heading);
                                                if (textView4 != null) {
                                                    // Arguments must follow WinLooseBinding's parameter
                                                    // order. The root cast to RelativeLayout throws
                                                    // ClassCastException if the layout's root has
                                                    // another type.
                                                    WinLooseBinding winLooseBinding = new WinLooseBinding((RelativeLayout) objInflate, adView, textView, imageView, linearLayout, linearLayout2, imageView2, textView2, textView3, imageView3, linearLayout3, textView4);
                                                    this.binding = winLooseBinding;
                                                    setContentView((RelativeLayout) winLooseBinding.root);
                                                    // getBooleanExtra returns the default false when the
                                                    // intent has no "win_screen" key or holds a
                                                    // non-boolean under it. Either case is treated as a
                                                    // loss.
                                                    this.won = getIntent().getBooleanExtra("win_screen", false);
                                                    // Award coins: 10 for a win, 5 otherwise
                                                    SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                                                    // Coins are kept as a decimal string under
                                                    // STRING_KEY_COIN. null means the key has never been
                                                    // written.
                                                    String string = sharedPreferences.getString("STRING_KEY_COIN", null);
                                                    // An absent or empty value counts as 0, so the first
                                                    // result ever gives a total of 10 after a win or 5
                                                    // after a loss.
                                                    if (Intrinsics.areEqual(string, "") || string == null) {
                                                        string = "0";
                                                    }
                                                    // Any other non-numeric string, or a number outside
                                                    // the int range, makes parseInt throw
                                                    // NumberFormatException. onCreate then stops before
                                                    // the total is written.
                                                    int iParseInt = Integer.parseInt(string);
                                                    // Example: a stored "20" becomes "30" after a win
                                                    // and "25" after a loss. A screen recreated from its
                                                    // saved state has had its coins already.
                                                    int i6 = iParseInt + (bundle != null ? 0 : this.won ? 10 : 5);
                                                    // The total is written even when the increment is 0
                                                    // after recreation, which stores the same value
                                                    // again.
                                                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                                                    editorEdit.putString("STRING_KEY_COIN", String.valueOf(i6));
                                                    // apply updates the in-memory preferences at once
                                                    // and writes to disk in the background. A later read
                                                    // of this key in the same process sees the new total
                                                    // even before that write finishes.
                                                    editorEdit.apply();
                                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                                    Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
                                                    WinLooseBinding winLooseBinding2 = this.binding;
                                                    if (winLooseBinding2 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // On a 1080 × 2340 screen, 90% of each dimension
                                                    // gives 972 × 2106 pixels; the int cast drops any
                                                    // fractional part.
                                                    ViewGroup.LayoutParams layoutParams = ((LinearLayout) winLooseBinding2.outerLinear).getLayoutParams();
                                                    layoutParams.width = (int) (((double) displayMetrics.widthPixels) * 0.9d);
                                                    layoutParams.height = (int) (((double) displayMetrics.heightPixels) * 0.9d);
                                                    WinLooseBinding winLooseBinding3 = this.binding;
                                                    if (winLooseBinding3 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((LinearLayout) winLooseBinding3.outerLinear).setLayoutParams(layoutParams);
                                                    WinLooseBinding winLooseBinding4 = this.binding;
                                                    if (winLooseBinding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // On a 1080 × 2340 screen: 864 wide, and 0.68 × 2340
                                                    // = 1591.2, which truncates to 1591 tall.
                                                    ViewGroup.LayoutParams layoutParams3 = ((LinearLayout) winLooseBinding4.settingsBorderLinear).getLayoutParams();
                                                    layoutParams3.width = (int) (((double) displayMetrics.widthPixels) * 0.8d);
                                                    layoutParams3.height = (int) (((double) displayMetrics.heightPixels) * 0.68d);
                                                    WinLooseBinding winLooseBinding5 = this.binding;
                                                    if (winLooseBinding5 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((LinearLayout) winLooseBinding5.settingsBorderLinear).setLayoutParams(layoutParams3);
                                                    WinLooseBinding winLooseBinding6 = this.binding;
                                                    if (winLooseBinding6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    // On a 1080 × 2340 screen the play-again layout
                                                    // becomes 540 × 234 pixels.
                                                    ViewGroup.LayoutParams layoutParams5 = ((LinearLayout) winLooseBinding6.playAgain).getLayoutParams();
                                                    layoutParams5.width = (int) (((double) displayMetrics.widthPixels) * 0.5d);
                                                    layoutParams5.height = (int) (((double) displayMetrics.heightPixels) * 0.1d);
                                                    WinLooseBinding winLooseBinding7 = this.binding;
                                                    if (winLooseBinding7 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((LinearLayout) winLooseBinding7.playAgain).setLayoutParams(layoutParams5);
                                                    // Only a win changes content here. After a loss, the
                                                    // heading, coin text and trophy image keep what the
                                                    // layout resource defines.
                                                    if (this.won) {
                                                        WinLooseBinding winLooseBinding8 = this.binding;
                                                        if (winLooseBinding8 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) winLooseBinding8.youWinHeading).setText(getString(R.string.win_text));
                                                        WinLooseBinding winLooseBinding9 = this.binding;
                                                        if (winLooseBinding9 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) winLooseBinding9.gotCoins).setText(getString(R.string.amount_coins_win));
                                                        WinLooseBinding winLooseBinding10 = this.binding;
                                                        if (winLooseBinding10 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((ImageView) winLooseBinding10.trophy).setImageDrawable(getResources().getDrawable(R.drawable.ic_trophy));
                                                    }
                                                    // Listeners are attached in both outcomes. The home
                                                    // view gets a WinLooseClickListener built with this
                                                    // activity and 0. The play-again layout, fetched
                                                    // again with findViewById from the content just set,
                                                    // gets one built with 1.
                                                    WinLooseBinding winLooseBinding11 = this.binding;
                                                    if (winLooseBinding11 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((ImageView) winLooseBinding11.returnHome).setOnClickListener(new WinLooseClickListener(this, 0));
                                                    ((LinearLayout) findViewById(R.id.play_again)).setOnClickListener(new WinLooseClickListener(this, 1));
                                                    // Reaching here means every required view was found
                                                    // and the coin total was already written.
                                                    return;
                                                }
                                                // Reached only when the you_win_heading lookup
                                                // returned null. This branch and the else branches
                                                // below record the id whose check failed.
                                                i4 = R.id.you_win_heading;
                                            } else {
                                                i4 = R.id.settings_border_linear;
                                            }
                                        } else {
                                            i4 = R.id.return_home;
                                        }
                                    } else {
                                        i4 = R.id.result_heading;
                                    }
                                } else {
                                    i4 = R.id.replay_tx;
                                }
                            } else {
                                i4 = R.id.replay_icon;
                            }
                        }
                    }
                }
            }
        }
        // i4 holds the id of the first view that was not found
        String resourceName = ((View) objInflate).getResources().getResourceName(i4);
        // The preference update runs only after all lookups succeed, so no coins are written when
        // this exception propagates out of onCreate.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate and on every return to the foreground, building a fresh default
     * AdRequest and starting a new load each time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdRequest adRequest = new AdRequest.Builder().build();
        WinLooseBinding winLooseBinding = this.binding;
        // Non-null in normal flow, because onCreate either assigned binding or threw before the
        // activity could resume.
        if (winLooseBinding != null) {
            ((AdView) winLooseBinding.adView).loadAd(adRequest);
        } else {
            // Throws UninitializedPropertyAccessException naming binding, so the following throw
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
