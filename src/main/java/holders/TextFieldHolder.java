/*
 * editText must be set before a click; the test shows refreshIconState called once after clearing.
 */
package holders;

import android.widget.EditText;

/**
 * A text field with a clear icon, handed in by the caller of MultiClickListener 4.
 */
public abstract class TextFieldHolder {
    public EditText editText;

    public abstract void refreshIconState();
}
