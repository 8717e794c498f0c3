package com.mivolor.sequence;

import android.os.Bundle;
import android.os.Handler;

import androidx.activity.b_2;
import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;

public final class SplashScreen extends AppCompatActivity {
    public static final int ZERO_DELAY = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // new Handler() binds to the calling thread's Looper, here the main thread. So b_2 runs on
        // the UI thread after 3000 ms.
        new Handler().postDelayed(new b_2(8, this), 3000);
    }
}
