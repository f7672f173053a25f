/*
 * Struct encoder whose behaviour depends on kind. Kind 1 writes a Map.Entry as a two-field struct
 * of key and value. Every other kind rejects the object by throwing an EncodingFailedException
 * that names its class. JsonObjectEncoder holds an instance as its last-resort encoder.
 */
package app.encoding;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoders.StructEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object encoder) throws IOException {
        switch (kind) {
            case 1: {
                // These casts throw ClassCastException if obj is not a Map.Entry or encoder is not
                // a struct context.
                Map.Entry entry = (Map.Entry)obj;
                encoders.StructEncoderContext context = (encoders.StructEncoderContext)encoder;
                Object key = entry.getKey();
                context.add(entryfields.EntryFields.keyField, key);
                context.add(entryfields.EntryFields.valueField, entry.getValue());
                return;
            }
            case 0: {
                encoders.StructEncoderContext context = (encoders.StructEncoderContext)encoder;
                StringBuilder message = new StringBuilder();
                message.append("Couldn't find encoder for type ");
                // getCanonicalName returns null for anonymous and local classes, so the message
                // then ends in the text null.
                message.append(obj.getClass().getCanonicalName());
                throw new encoders.EncodingFailedException(message.toString());
            }
            default: {
                encoders.StructEncoderContext context = (encoders.StructEncoderContext)encoder;
                StringBuilder message = new StringBuilder();
                message.append("Couldn't find encoder for type ");
                message.append(obj.getClass().getCanonicalName());
                throw new encoders.EncodingFailedException(message.toString());
            }
        }
    }
}
