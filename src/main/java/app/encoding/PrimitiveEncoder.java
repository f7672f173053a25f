/*
 * Scalar encoder that passes a value straight to the scalar context. Kind 0 casts the object to
 * String and every other kind casts it to Boolean, so a value of the wrong type fails with
 * ClassCastException.
 */
package app.encoding;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (kind) {
            case 0: {
                ValueEncoderContext valueContext = (ValueEncoderContext)context;
                String text = (String)obj;
                valueContext.add(text);
                return;
            }
            default: {
                ValueEncoderContext valueContext = (ValueEncoderContext)context;
                Boolean flag = (Boolean)obj;
                valueContext.add(flag);
                return;
            }
        }
    }
}
