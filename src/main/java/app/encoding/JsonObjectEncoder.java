/*
 * Streams objects as JSON through an Android JsonWriter and acts as both the struct and the scalar
 * context that registered encoders call back into. encodeObject chooses the output shape from the
 * value's type: null, numbers, byte arrays as Base64, other arrays and collections as JSON arrays,
 * and String-keyed maps as objects. After those it tries registered struct encoders, registered
 * scalar encoders, enum names and finally the fallback encoder. Struct encoders write fields
 * through add, which calls encodeField, which writes the name and recurses into encodeObject.
 * Everything goes to one writer, so calls must come in output order.
 */
package app.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoders.ScalarEncoder;
import encoders.ScalarEncoderContext;

public final class JsonObjectEncoder implements encoders.StructEncoderContext, ScalarEncoderContext {
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, encodeField drops a null-valued field entirely, name included; when false it
     * writes the name followed by a JSON null.
     */
    public final boolean ignoreNullValues;
    /**
     * Keyed by exact runtime class; lookups use getClass, so a subclass of a registered type does
     * not match.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final JsonWriter writer;
    public final boolean active;

    public JsonObjectEncoder(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Field of any type: delegates to encodeField, so null handling follows ignoreNullValues.
     */
    @Override
    public final encoders.StructEncoderContext add(encoders.FieldKey field, Object value) throws IOException {
        String name = field.name;
        this.encodeField(value, name);
        return this;
    }

    @Override
    public final ScalarEncoderContext add(String value) throws IOException {
        this.checkNotClosed();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes the name and the number directly; no null check is needed because the value is
     * primitive.
     */
    @Override
    public final encoders.StructEncoderContext add(encoders.FieldKey field, long value) throws IOException {
        String name = field.name;
        this.checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        this.checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ScalarEncoderContext add(boolean value) throws IOException {
        this.checkNotClosed();
        this.writer.value(value);
        return this;
    }

    /**
     * Rethrows any Throwable unwrapped, because the cast to T is erased at runtime. This lets
     * checked IOExceptions escape encodeObject, which declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void checkNotClosed() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Returns this so calls can chain. Every exception, including IOException from the writer, is
     * rethrown unchanged through rethrow.
     */
    public final JsonObjectEncoder encodeObject(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            int index = 0;
            // Byte arrays become one Base64 string rather than a JSON array; for example the bytes
            // 1, 2, 3 are written as the string AQID.
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    this.checkNotClosed();
                    // 2 = Base64.NO_WRAP
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                // Primitive arrays need separate branches because they cannot be cast to Object[];
                // the final branch covers every remaining reference array.
                jsonWriter.beginArray();
                Object obj1;
                int length;
                if (obj instanceof int[]) {
                    obj1 = obj;
                    int[] ints = (int[]) obj1;
                    length = ints.length;
                    for (; index < length; index++) {
                        jsonWriter.value(ints[index]);
                    }
                } else if (obj instanceof long[]) {
                    obj1 = obj;
                    long[] longs = (long[]) obj1;
                    length = longs.length;
                    for (; index < length; index++) {
                        long value = longs[index];
                        this.checkNotClosed();
                        jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    obj1 = obj;
                    double[] doubles = (double[]) obj1;
                    length = doubles.length;
                    for (; index < length; index++) {
                        jsonWriter.value(doubles[index]);
                    }
                } else if (obj instanceof boolean[]) {
                    obj1 = obj;
                    boolean[] booleans = (boolean[]) obj1;
                    length = booleans.length;
                    for (; index < length; index++) {
                        jsonWriter.value(booleans[index]);
                    }
                } else if (obj instanceof Number[]) {
                    obj1 = obj;
                    Number[] numbers = (Number[]) obj1;
                    length = numbers.length;
                    for (; index < length; index++) {
                        this.encodeObject(numbers[index]);
                    }
                } else {
                    obj1 = obj;
                    Object[] objects = (Object[]) obj1;
                    length = objects.length;
                    for (; index < length; index++) {
                        this.encodeObject(objects[index]);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            // Collections are written in iterator order, so the element order of a set depends on
            // its implementation.
            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                jsonWriter.beginArray();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    this.encodeObject(iterator.next());
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                Map map = (Map) obj;
                jsonWriter.beginObject();
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object key = entry.getKey();
                    // A key that is not a String fails the cast and is reported with its value and
                    // class. The cast by itself lets a null key through.
                    try {
                        String name = (String) key;
                        this.encodeField(entry.getValue(), name);
                    } catch (ClassCastException castException) {
                        throw new encoders.EncodingFailedException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), castException);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            // Struct encoders are tried before scalar encoders, so a class registered in both maps
            // is written as an object.
            Class<?> type = obj.getClass();
            encoders.TypeEncoder encoder = (encoders.StructEncoder) this.objectEncoders.get(type);
            if (encoder != null) {
                // The encoder writes its fields back through this context between beginObject and
                // endObject.
                jsonWriter.beginObject();
                encoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            Class<?> valueType = obj.getClass();
            encoder = (ScalarEncoder) this.valueEncoders.get(valueType);
            if (encoder != null) {
                encoder.encode(obj, this);
                return this;
            }
            // Enums without a registered encoder are written by constant name; for example a
            // constant RED becomes the string RED.
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                this.checkNotClosed();
                jsonWriter.value(name);
                return this;
            }
            // Last resort: opens an object and hands the value to fallbackEncoder, which for kind
            // 0 throws EncodingFailedException naming the class.
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            throw null;
        } catch (Throwable thrown) {
            throw JsonObjectEncoder.rethrow(thrown);
        }
    }

    /**
     * Writes one named member. With ignoreNullValues a null obj produces no output at all;
     * otherwise the name is followed by JSON null. Non-null values always recurse through
     * encodeObject.
     */
    public final JsonObjectEncoder encodeField(Object obj, String name) throws IOException {
        boolean ignoreNullValues = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            this.checkNotClosed();
            jsonWriter.name(name);
            this.encodeObject(obj);
            return this;
        }
        this.checkNotClosed();
        jsonWriter.name(name);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        this.encodeObject(obj);
        return this;
    }
}
