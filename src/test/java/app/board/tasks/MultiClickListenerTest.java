/*
 * Robolectric tests that build MultiClickListener with kinds 4, 5 and 6 and the matching holder,
 * then call onClick directly. Each test checks both the field's state and how many times the
 * holder's callback ran, counted in refreshed.
 */
package app.board.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import holders.ActionHolder;
import holders.PasswordFieldHolder;
import holders.TextFieldHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiClickListenerTest {
    /**
     * A real EditText needs a Context, which Robolectric supplies; JUnit builds a new test
     * instance for each test, so the field and the counter start fresh every time.
     */
    private final EditText field = new EditText(RuntimeEnvironment.getApplication());
    private int refreshed;

    @Test
    public void kind4ClearsTheFieldAndRefreshesItsIcon() {
        TextFieldHolder holder = new TextFieldHolder() {
            @Override
            public void refreshIconState() {
                refreshed++;
            }
        };
        holder.editText = field;
        field.setText("hello");
        new MultiClickListener(4, holder).onClick(field);
        assertEquals("", field.getText().toString());
        assertEquals(1, refreshed);
    }

    @Test
    public void kind5PerformsTheAction() {
        ActionHolder holder = new ActionHolder() {
            @Override
            public void performAction() {
                refreshed++;
            }
        };
        new MultiClickListener(5, holder).onClick(field);
        assertEquals(1, refreshed);
    }

    @Test
    public void kind6TogglesThePasswordKeepingTheCursor() {
        PasswordFieldHolder holder = new PasswordFieldHolder() {
            @Override
            public void refreshToggleState() {
                refreshed++;
            }
        };
        holder.textField = field;
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // A cursor at 3 inside the six-letter text lets the test see whether each toggle keeps the
        // selection where it was.
        field.setSelection(3);
        MultiClickListener listener = new MultiClickListener(6, holder);

        listener.onClick(field);
        // The first click shows the text by clearing the transformation method; the second
        // restores password masking, and each click triggers one refresh.
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        listener.onClick(field);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        assertEquals(2, refreshed);
    }
}
