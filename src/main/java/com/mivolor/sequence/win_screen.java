/*
 * Win screen that inflates its layout and builds a WinScreenBinding by hand, checking each
 * required child view in turn. The lookups are nested, so each view is looked up only after every
 * earlier one was found; the first absent one ends the chain and its resource name goes into a
 * NullPointerException. Once all six views are found, the binding root becomes the content view,
 * the two outer panels are sized as fractions of the screen, and the close icon gets a
 * MultiClickListener.
 */
package com.mivolor.sequence;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivolor.oneeyedjack.R;

import app.board.tasks.MultiClickListener;

import base.BaseActivity;

import bindings.WinScreenBinding;

import androidx.viewbinding.ViewBindings;

public final class win_screen extends BaseActivity {

    public WinScreenBinding binding;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the views can be checked before anything is shown.
        View view = getLayoutInflater().inflate(R.layout.activity_win_screen, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.outer_linear;
        LinearLayout outerLinear = (LinearLayout) ViewBindings.findChildViewById(view, R.id.outer_linear);
        if (outerLinear != null) {
            // missingId moves forward before each lookup; if play_again is absent, the exception
            // names play_again, not outer_linear.
            missingId = R.id.play_again;
            Button playAgain = (Button) ViewBindings.findChildViewById(view, R.id.play_again);
            if (playAgain != null) {
                missingId = R.id.result_heading;
                TextView resultHeading = (TextView) ViewBindings.findChildViewById(view, R.id.result_heading);
                if (resultHeading != null) {
                    missingId = R.id.return_home;
                    Button returnHome = (Button) ViewBindings.findChildViewById(view, R.id.return_home);
                    if (returnHome != null) {
                        missingId = R.id.settings_border_linear;
                        LinearLayout settingsBorderLinear = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.settings_border_linear);
                        if (settingsBorderLinear != null) {
                            missingId = R.id.you_win_heading;
                            TextView youWinHeading = (TextView) ViewBindings.findChildViewById(view, R.id.you_win_heading);
                            if (youWinHeading != null) {
                                // The root is cast to RelativeLayout, so the layout's top-level
                                // element must be one.
                                binding = new WinScreenBinding((RelativeLayout) view, outerLinear, playAgain,
                                        resultHeading, returnHome, settingsBorderLinear, youWinHeading);
                                setContentView((RelativeLayout) binding.root);
                                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                                ViewGroup.LayoutParams params = ((LinearLayout) binding.outerLinear).getLayoutParams();
                                // On a 1080 by 1920 screen the outer panel becomes 972 by 1728,
                                // and the inner border below 864 by 1344.
                                params.width = (int)(displayMetrics.widthPixels*0.9);
                                params.height = (int)(displayMetrics.heightPixels*0.9);
                                ((LinearLayout) binding.outerLinear).setLayoutParams(params);

                                params = ((LinearLayout) binding.settingsBorderLinear).getLayoutParams();
                                params.width = (int)(displayMetrics.widthPixels*0.8);
                                params.height = (int)(displayMetrics.heightPixels*0.7);
                                ((LinearLayout) binding.settingsBorderLinear).setLayoutParams(params);

                                // Looked up through the activity rather than the inflated view,
                                // which works because setContentView already ran; it is not one of
                                // the required-view checks.
                                Button cancel_button = findViewById(R.id.close_icon);
                                cancel_button.setOnClickListener(new MultiClickListener(3,this));
                                // Returning here is the only way past the throw below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
