/*
 * Common contract for text foreground styles: alpha, packed color value and color space.
 */
package ui.text.style;

import P0.D_2;

/**
 * Represents the foreground style of text.
 */
public interface TextForegroundStyle {
    float getAlpha();

    long getValue();

    D_2 getColorSpace();
}
