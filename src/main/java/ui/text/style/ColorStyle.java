/*
 * Wraps one packed color value as a text foreground style; alpha, equality and the printed form
 * are all derived from that long through P0.p_2 helpers, and no color space is reported.
 */
package ui.text.style;

import P0.D_2;

/**
 * A [TextForegroundStyle] representing a solid color.
 *
 * @param value The Color value for this style
 */
public final class ColorStyle implements TextForegroundStyle {
    public final long value;

    public ColorStyle(long value) {
        // The value is stored before the check below, so it is assigned even when the unspecified
        // value triggers the message.
        this.value = value;
        // 16L is the packed value of an unspecified color.
        boolean specified = (value != 16L);
        if (!specified) {
            x1.a_2.a("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final long getValue() {
        return value;
    }

    @Override
    public final float getAlpha() {
        return P0.p_2.d(value);
    }

    @Override
    public final D_2 getColorSpace() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorStyle)) {
            return false;
        }
        // Equality goes through P0.p_2.c on the two packed values rather than comparing the longs
        // with ==.
        return P0.p_2.c(value, ((ColorStyle) other).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + P0.p_2.i(value) + ')';
    }
}
