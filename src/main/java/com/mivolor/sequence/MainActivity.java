/*
 * Activity that only sets the main layout as its content, with no view lookups, listeners or
 * saved-state handling.
 */
package com.mivolor.sequence;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;

public final class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }
}
