/*
 * Character span that sets an alpha and a shader on the paint each time text is drawn. The shader
 * comes from a value built once in the constructor from a ShaderSpanLambda that is handed this
 * span.
 */
package app.tryon.style;

import O0.e;

import P0.F_2;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import w0.B_2;
import w0.d0_2;

import z1.i;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {

    public final F_2 brush;
    public final float alpha;
    public final d0_2 size;
    public final B_2 shader;

    public GradientTextSpan(F_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.size = w0.b_2.q(new e(9205357640488583168L));
        this.shader = w0.b_2.n(new ShaderSpanLambda(0, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        i.b(textPaint, this.alpha);
        // The shader value is read again on every draw, so the text always uses whatever that
        // value currently holds.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
