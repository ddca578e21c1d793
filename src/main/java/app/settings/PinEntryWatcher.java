/*
 * Extends the length watcher for an EditText by passing the field to the superclass, and keeps the
 * given Context in a public final field.
 */
package app.settings;

import android.content.Context;
import android.widget.EditText;

/**
 * Keeps the Context next to the watched EditText; it is set once and never changes.
 */
public final class PinEntryWatcher extends PinLengthWatcher<EditText> {
    public final Context context;

    public PinEntryWatcher(EditText editText, Context context) {
        super(editText);
        this.context = context;
    }
}
