/*
 * Activity that only sets the login screen layout as its content. It binds no views and adds no
 * listeners.
 */
package com.mivolor.sequence;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;

public final class LoginScreen extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_screen);
    }
}
