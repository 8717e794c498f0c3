/*
 * Activity that only inflates the list-of-players layout on creation; it keeps no state and adds
 * no listeners itself.
 */
package com.mivolor.sequence;

import android.os.Bundle;

import com.mivolor.oneeyedjack.R;

import base.BaseActivity;

public final class list_of_players extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_players);
    }
}
