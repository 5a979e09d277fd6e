/*
 * Holds a string tagged with an integer type that changes how it is built and printed.
 */
package app.text;

import java.util.Objects;

public final class TextHolder {

    public final int type;
    public String text;

    public TextHolder(final int type) {
        this.type = type;
        switch (type) {
            // Type 2 leaves text null, so length() throws NullPointerException until text is
            // assigned.
            case 2:
                break;
            default:
                this.text = "";
        }
    }

    public TextHolder(final String text, final int type) {
        this.type = type;
        switch (type) {
            case 3:
                this.text = text;
                break;
            default:
                this.text = Objects.requireNonNull(text);
        }
    }

    public int length() {
        return text.length();
    }

    @Override
    public String toString() {
        switch (type) {
            case 3:
                // Type 3 prints its text in angle brackets, so "ab" becomes "<ab>" and null
                // becomes "<null>"; other types use Object.toString.
                return new StringBuilder("<").append(text).append('>').toString();
            default:
                return super.toString();
        }
    }
}
