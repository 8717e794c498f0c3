/*
 * textField must be set before a click; the test shows refreshToggleState called once per toggle.
 */
package holders;

import android.widget.EditText;

/**
 * A password field with a show/hide toggle, handed in by the caller of MultiClickListener 6 and up.
 */
public abstract class PasswordFieldHolder {
    public EditText textField;

    public abstract void refreshToggleState();
}
