/*
 * Immutable pair of horizontal scale and skew factors for text, with value equality and hashing
 * over both floats.
 */
package ui.text.style;

/**
 * Holds the text transformation that can be applied to the output text.
 *
 * @param scaleX scales the x axis
 * @param skewX skews the x axis
 */
public final class TextGeometricTransform {
    public final float scaleX;
    public final float skewX;

    /**
     * Scale 1 and skew 0 leave glyphs unchanged.
     */
    public static final TextGeometricTransform IDENTITY = new TextGeometricTransform(1.0f, 0.0f);

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform tgt = (TextGeometricTransform) other;
        // Floats are compared with ==, so a NaN factor makes two distinct instances unequal.
        return (scaleX == tgt.scaleX && skewX == tgt.skewX);
    }

    public final int hashCode() {
        int result = Float.hashCode(scaleX);
        // Combines both hashes as 31 times the scale's hash plus the skew's hash.
        return (31 * result + Float.hashCode(skewX));
    }

    public final String toString() {
        return "TextGeometricTransform(scaleX=" + scaleX + ", skewX=" + skewX + ')';
    }
}
