/*
 * Immutable pair of packed indent amounts, one for the first line of a paragraph and one for the
 * rest, with value equality.
 */
package ui.text.style;

import app.ui.outfit.S_2;

/**
 * Indentation used on text paragraphs.
 *
 * @param firstLine The amount of indent applied to first line of the paragraph
 * @param restLine The amount of indent applied to second and subsequent lines
 */
public final class TextIndent {
    public final long firstLine;
    public final long restLine;

    /**
     * ZERO uses the same S_2.b(0) value for both the first and the following lines.
     */
    public static final TextIndent ZERO = new TextIndent(S_2.b(0), S_2.b(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextIndent)) {
            return false;
        }
        TextIndent other = (TextIndent) o;
        // Indents are compared through D1.o_2.a on their packed longs rather than with ==.
        return (D1.o_2.a(firstLine, other.firstLine) && D1.o_2.a(restLine, other.restLine));
    }

    public final int hashCode() {
        int result = Long.hashCode(firstLine);
        // Hash combines both raw longs as 31 * hash(firstLine) + hash(restLine).
        return (31 * result + Long.hashCode(restLine));
    }

    public final String toString() {
        return "TextIndent(firstLine=" + D1.o_2.d(firstLine) + ", restLine=" + D1.o_2.d(restLine) + ')';
    }
}
