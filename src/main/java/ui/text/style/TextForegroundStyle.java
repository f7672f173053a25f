/*
 * Common contract for text foreground styles: alpha, packed color value and color space.
 */
package ui.text.style;

import androidx.compose.ui.graphics.colorspace.ColorSpace;

/**
 * Represents the foreground style of text.
 */
public interface TextForegroundStyle {
    float getAlpha();

    long getValue();

    ColorSpace getColorSpace();
}
