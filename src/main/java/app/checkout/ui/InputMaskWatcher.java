/*
 * Formats text being typed by placing a separator character at the positions where a pattern
 * contains that character and stripping separators everywhere else. Formatting is skipped when
 * enabled is set and EditableChecks.shouldKeep accepts the text.
 */
package app.checkout.ui;

import android.text.Editable;

import androidx.annotation.NonNull;

import annotations.Nullable2;

import input.EditableChecks;

public class InputMaskWatcher extends BaseMaskWatcher {

    public final String pattern;
    public final String separator;
    public boolean enabled = false;

    public InputMaskWatcher(@NonNull Character c, @Nullable2 String defaultPattern) {
        separator = String.valueOf(c);

        if (defaultPattern != null) {
            this.pattern = defaultPattern;
        } else {
            final String SEPARATOR = "#";
            // The default pattern is "#### #### #### #### ###", 23 characters with spaces at 4, 9,
            // 14 and 19; it yields separators only when the separator character is a space.
            this.pattern = SEPARATOR + SEPARATOR + SEPARATOR + SEPARATOR + " " +
                    SEPARATOR + SEPARATOR + SEPARATOR + SEPARATOR + " " +
                    SEPARATOR + SEPARATOR + SEPARATOR + SEPARATOR + " " +
                    SEPARATOR + SEPARATOR + SEPARATOR + SEPARATOR + " " +
                    SEPARATOR + SEPARATOR + SEPARATOR;
        }
    }

    @Override
    public void afterFormat(@NonNull Editable s) {

    }

    // Drops separators the user typed and inserts them where the pattern has one
    @NonNull
    @Override
    public Editable formatText(@NonNull Editable editText) {
        if (enabled && EditableChecks.shouldKeep(editText)) {
            return editText;
        }

        for (int i = 0; i < editText.length(); i++) {
            // The while loop removes runs of separators, so afterwards position i holds a
            // non-separator or the end.
            while (i < editText.length() && editText.charAt(i) == separator.charAt(0)) {
                changed = true;
                editText.replace(i, i + 1, "");
            }

            if (i < pattern.length() && pattern.charAt(i) == separator.charAt(0)) {
                changed = true;
                // With a space separator, "12345" becomes "1234 5" at i = 4, and i then skips the
                // inserted character; past the pattern's length no separators are added.
                editText.insert(i, separator);
                i++;
            }
        }

        return editText;
    }

    @NonNull
    public String getSeparator() {
        return separator;
    }

    @NonNull
    public String removeSeparators(String source) {
        return source.replace(separator, "");
    }

    public void setFormattingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
