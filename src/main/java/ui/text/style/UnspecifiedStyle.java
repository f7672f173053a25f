/*
 * Single shared foreground style for the absent case: its value is P0.p_2.g, its alpha NaN and its
 * color space null.
 */
package ui.text.style;

import P0.D_2;

/**
 * The [TextForegroundStyle] used when no foreground style is specified.
 */
public final class UnspecifiedStyle implements TextForegroundStyle {
    public static final UnspecifiedStyle UNSPECIFIED = new UnspecifiedStyle();

    @Override
    public final long getValue() {
        return P0.p_2.g;
    }

    @Override
    public final float getAlpha() {
        // NaN compares unequal to every float, itself included.
        return Float.NaN;
    }

    @Override
    public final D_2 getColorSpace() {
        return null;
    }
}
