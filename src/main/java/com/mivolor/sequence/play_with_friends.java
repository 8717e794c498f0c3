/*
 * Activity that only inflates the play-with-friends layout on creation; it keeps no state and adds
 * no listeners itself.
 */
package com.mivolor.sequence;

import android.os.Bundle;

import com.mivolor.oneeyedjack.R;

import base.BaseActivity;

public final class play_with_friends extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_with_friends);
    }
}
