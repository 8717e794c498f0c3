package com.mivolor.sequence;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.mivolor.oneeyedjack.R;

import app.tasks.FollowUpTask;

public final class SplashScreen extends AppCompatActivity {
    public static final int ZERO_DELAY = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // new Handler() binds to the calling thread's Looper, here the main thread. So FollowUpTask
        // runs on the UI thread after 3000 ms.
        new Handler().postDelayed(new FollowUpTask(8, this), 3000);
    }
}
