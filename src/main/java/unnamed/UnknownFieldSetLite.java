/*
 * Holds protocol-buffer fields not matched by a schema, as parallel arrays of tags and values in
 * insertion order. Each tag packs a field number above three low wire-type bits; the wire type
 * decides how a value is cast (Long, ByteString, nested set or Integer), sized and written.
 * storeField appends while the set is mutable, and mergeFrom concatenates two sets into a new
 * mutable one. The compute methods cache their total in memoizedSize, and the write methods walk
 * the fields forward or backward to match the writer's field order.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhf;
import com.google.android.gms.internal.measurement.zzig;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * A shared empty, immutable set; storeField on it throws.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * Number of used slots. The arrays may be longer, and entries past count are ignored by
     * equals, hashCode and the write methods.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    /**
     * storeField accepts new fields only while this is true.
     */
    public boolean mutable;
    /**
     * Cached size, where -1 means not yet computed. It is shared by computeSize and
     * computeLiteSize.
     */
    public int memoizedSize = -1;

    public static UnknownFieldSetLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copies the first set's fields and then the second's into new arrays sized to the combined
     * count. For example, counts 2 and 3 give arrays of length 5, with the second set's entries at
     * indices 2 to 4. Neither input is modified, and the result is mutable.
     */
    public static UnknownFieldSetLite mergeFrom(UnknownFieldSetLite unknownFieldSetLite, UnknownFieldSetLite unknownFieldSetLite2) {
        int i = unknownFieldSetLite.count + unknownFieldSetLite2.count;
        int[] copyOf = Arrays.copyOf(unknownFieldSetLite.tags, i);
        System.arraycopy(unknownFieldSetLite2.tags, 0, copyOf, unknownFieldSetLite.count, unknownFieldSetLite2.count);
        Object[] copyOf2 = Arrays.copyOf(unknownFieldSetLite.values, i);
        System.arraycopy(unknownFieldSetLite2.values, 0, copyOf2, unknownFieldSetLite.count, unknownFieldSetLite2.count);
        return new UnknownFieldSetLite(i, copyOf, copyOf2, true);
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    public static void writeField(int i, Object obj, Writer writer) throws IOException {
        // The tag splits into a field number and a wire type. For example, tag 26 gives field 3
        // with type 2, written as bytes. Types 0 and 1 take a Long, 2 a ByteString, 3 a nested set
        // and 5 an Integer; any other type throws.
        int i2 = i >>> 3;
        int i3 = i & 7;
        if (i3 == 0) {
            writer.writeUInt64(i2, ((Long) obj).longValue());
        } else if (i3 == 1) {
            writer.writeFixed64(i2, ((Long) obj).longValue());
        } else {
            if (i3 == 2) {
                writer.writeBytes(i2, (ByteString) obj);
            } else if (i3 == 3) {
                // In ascending order a group is written as start marker, nested fields, end
                // marker. Otherwise the sequence is mirrored, with the end marker first.
                if (writer.fieldOrder() == MessageConstants.FieldOrder.ASCENDING) {
                    writer.writeStartGroup(i2);
                    ((UnknownFieldSetLite) obj).writeSorted(writer);
                    writer.writeEndGroup(i2);
                    return;
                }
                writer.writeEndGroup(i2);
                ((UnknownFieldSetLite) obj).writeSorted(writer);
                writer.writeStartGroup(i2);
            } else if (i3 == 5) {
                writer.writeFixed32(i2, ((Integer) obj).intValue());
            } else {
                throw new RuntimeException(zzig.d());
            }
        }
    }

    /**
     * A mutable set with room for eight fields before it must grow.
     */
    public UnknownFieldSetLite() {
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSetLite(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    /**
     * Freezes the set so later storeField calls throw; nothing on this instance makes it mutable
     * again.
     */
    public final void makeImmutable() {
        this.mutable = false;
    }

    /**
     * Sums zzhf.d0 over each field number and value, treating every value as a ByteString, and
     * caches the total.
     */
    public final int computeLiteSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            i2 += zzhf.d0(this.tags[i3] >>> 3, (ByteString) this.values[i3]);
        }
        this.memoizedSize = i2;
        return i2;
    }

    /**
     * Sums a per-field size chosen by wire type, recursing into nested groups, and caches the
     * total.
     */
    public final int computeSize() {
        int i;
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int i5 = this.tags[i4];
            int i6 = i5 >>> 3;
            int i7 = i5 & 7;
            if (i7 == 0) {
                i = zzhf.i0(i6, ((Long) this.values[i4]).longValue());
            } else if (i7 == 1) {
                i = zzhf.r0(i6, ((Long) this.values[i4]).longValue());
            } else if (i7 == 2) {
                i = zzhf.U(i6, (ByteString) this.values[i4]);
            } else if (i7 == 3) {
                // A group counts twice zzhf.h0 of its field number, plus the nested set's own
                // size.
                i = (zzhf.h0(i6) << 1) + ((UnknownFieldSetLite) this.values[i4]).computeSize();
            } else if (i7 == 5) {
                i = zzhf.y0(i6, ((Integer) this.values[i4]).intValue());
            } else {
                throw new IllegalStateException(zzig.d());
            }
            i3 += i;
        }
        this.memoizedSize = i3;
        return i3;
    }

    /**
     * Compares only the first i entries, so spare capacity never affects equality.
     */
    private static boolean equals(int[] iArr, int[] iArr2, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (iArr[i2] != iArr2[i2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Values are compared element by element with their own equals.
     */
    private static boolean equals(Object[] objArr, Object[] objArr2, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (!objArr[i2].equals(objArr2[i2])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two sets are equal when their counts match and the used prefixes of tags and values match.
     * Mutability and the cached size are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSetLite)) {
            return false;
        }
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj;
        int i = this.count;
        if (i == unknownFieldSetLite.count && equals(this.tags, unknownFieldSetLite.tags, i) && equals(this.values, unknownFieldSetLite.values, this.count)) {
            return true;
        }
        return false;
    }

    /**
     * A hash seeded with 17 and multiplied by 31 over the first i entries only.
     */
    private static int hashCode(int[] iArr, int i) {
        int i2 = 17;
        for (int i3 = 0; i3 < i; i3++) {
            i2 = (i2 * 31) + iArr[i3];
        }
        return i2;
    }

    private static int hashCode(Object[] objArr, int i) {
        int i2 = 17;
        for (int i3 = 0; i3 < i; i3++) {
            i2 = (i2 * 31) + objArr[i3].hashCode();
        }
        return i2;
    }

    /**
     * Combines the count with the tag and value hashes; 527 is 17 times 31, following the same
     * seeding pattern.
     */
    @Override
    public final int hashCode() {
        return ((((this.count + 527) * 31) + hashCode(this.tags, this.count)) * 31) + hashCode(this.values, this.count);
    }

    /**
     * Writes each field through writeField, forward when the writer wants ascending order and from
     * last to first otherwise. An empty set writes nothing.
     */
    public final void writeSorted(Writer writer) throws IOException {
        if (this.count != 0) {
            if (writer.fieldOrder() == MessageConstants.FieldOrder.ASCENDING) {
                for (int i = 0; i < this.count; i++) {
                    writeField(this.tags[i], this.values[i], writer);
                }
                return;
            }
            for (int i2 = this.count - 1; i2 >= 0; i2--) {
                writeField(this.tags[i2], this.values[i2], writer);
            }
        }
    }

    /**
     * Writes every field as a message-set item keyed by its field number, backward for a
     * descending writer and forward otherwise. The wire type is not consulted.
     */
    public final void writeFields(Writer writer) throws IOException {
        if (writer.fieldOrder() == MessageConstants.FieldOrder.DESCENDING) {
            for (int i = this.count - 1; i >= 0; i--) {
                writer.writeMessageSetItem(this.tags[i] >>> 3, this.values[i]);
            }
            return;
        }
        for (int i2 = 0; i2 < this.count; i2++) {
            writer.writeMessageSetItem(this.tags[i2] >>> 3, this.values[i2]);
        }
    }

    /**
     * Prints each field through MessagePrinter, using its field number as the name and passing i
     * through unchanged.
     */
    public final void appendFields(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < this.count; i2++) {
            MessagePrinter.printField(sb, i, String.valueOf(this.tags[i2] >>> 3), this.values[i2]);
        }
    }

    /**
     * Appends a tag and value at index count, and throws UnsupportedOperationException once the
     * set is immutable.
     */
    public final void storeField(int i, Object obj) {
        if (this.mutable) {
            int i3 = this.count;
            int[] iArr = this.tags;
            if (i3 == iArr.length) {
                // Grows by 8 slots when fewer than 4 are in use, else by half the count. A full
                // 8-slot set becomes 12, then 18, and a mutable merged set of capacity 0 becomes
                // 8.
                int i4 = i3 < 4 ? 8 : i3 >> 1;
                int i5 = i3 + i4;
                this.tags = Arrays.copyOf(iArr, i5);
                this.values = Arrays.copyOf(this.values, i5);
            }
            int[] iArr2 = this.tags;
            int i6 = this.count;
            iArr2[i6] = i;
            this.values[i6] = obj;
            this.count = i6 + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }
}
