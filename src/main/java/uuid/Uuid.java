/*
 * Holds a 128-bit identifier as two immutable longs with value semantics: equals compares both
 * halves, hashCode folds them into an int, and toString builds the dashed text form in a fixed
 * 36-byte buffer.
 */
package uuid;

import java.io.Serializable;

import kotlin.text.Charsets;
import kotlin.uuid.UuidKt;

public final class Uuid implements Serializable {
    /**
     * Shared instance with both halves 0; any new Uuid(0, 0) equals it.
     */
    public static final Uuid ZERO = new Uuid(0, 0);
    public final long leastSigBits;
    public final long mostSigBits;

    /**
     * Takes the high half first, though the fields are declared low half first; swapped arguments
     * still compile but give a different value.
     */
    public Uuid(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) obj;
        if (this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long most = this.mostSigBits;
        long least = this.leastSigBits;
        long mixed = most ^ least;
        // XORs the halves, then XORs the upper and lower 32 bits of the result; e.g. most=1,
        // least=0 gives mixed=1 and hash 0^1=1.
        return ((int) (mixed >> 32)) ^ ((int) mixed);
    }

    // Writes the 8-4-4-4-12 hex form; 45 is '-'.
    public final String toString() {
        byte[] bytes = new byte[36];
        long least = this.leastSigBits;
        UuidKt.formatBytesInto(least, bytes, 24, 2, 8);
        bytes[23] = 45;
        // Groups are filled from the right end leftwards, and the shifts by 48, 16 and 32 choose
        // which bits feed each group.
        UuidKt.formatBytesInto(least >>> 48, bytes, 19, 6, 8);
        bytes[18] = 45;
        long most = this.mostSigBits;
        UuidKt.formatBytesInto(most, bytes, 14, 6, 8);
        bytes[13] = 45;
        UuidKt.formatBytesInto(most >>> 16, bytes, 9, 6, 8);
        bytes[8] = 45;
        UuidKt.formatBytesInto(most >>> 32, bytes, 0, 4, 8);
        return new String(bytes, Charsets.UTF_8);
    }
}
