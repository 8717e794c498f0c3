package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's game screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
