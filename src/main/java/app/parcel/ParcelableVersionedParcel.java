/*
 * Adapts an Android Parcel to the VersionedParcel read/write interface. Each field is stored as a
 * block: an int size, an int field id, then the value. Writers call setOutputField to open a
 * field, write values straight to the parcel, then call endField or closeField to back-fill the
 * size. Readers call readField, which hops from block to block using each stored size until it
 * finds the wanted id, then read the values in order. Sub-parcels share the same Parcel and the
 * three caches, starting at the parcel's current data position.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;



public final class ParcelableVersionedParcel extends VersionedParcel {
    /**
     * Id of the field being written; -1 means no field is open, so endField does nothing.
     */
    public int currentField = -1;
    /**
     * Id taken from the header of the block the reader is on; it stays -1 until readField reads a
     * header.
     */
    public int headerField = -1;
    public final Parcel parcel;
    /**
     * Maps each written field id to the parcel offset of its size slot, so endField can go back
     * and fill that slot in.
     */
    public final SparseIntArray fieldOffsets;
    public final int startPosition;
    /**
     * Read limit: readField stops scanning once position reaches this offset.
     */
    public final int endPosition;
    /**
     * Offset of the next block header to read; each pass of readField advances it by that block's
     * stored size.
     */
    public int position;
    /**
     * Indentation string that grows by two spaces at each createSubParcel nesting level.
     */
    public final String prefix;

    public ParcelableVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with fresh empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelableVersionedParcel(Parcel parcel, int startField, int endField, String prefix, ArrayMap<String, Method> methodCache,
            ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
        super(methodCache, secondMethodCache, classCache);
        this.parcel = parcel;
        this.fieldOffsets = new SparseIntArray();
        this.startPosition = startField;
        this.endPosition = endField;
        // Reading starts at startField, so the first readField call reads the header stored there.
        this.position = startField;
        this.prefix = prefix;
    }

    @Override
    public ParcelableVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        // The child parcel begins wherever the shared parcel's cursor is now.
        int dataPosition = parcel.dataPosition();
        int end = this.position;
        // If the parent has not moved past its start, the child takes the parent's own end
        // instead; for example start 0, position 0 and end 200 give the child an end of 200.
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        return new ParcelableVersionedParcel(parcel, dataPosition, end, this.prefix + "  ", mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true, matching the 1/0 written by writeBoolean.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int length = parcel.readInt();
        // A length of -1, which writeByteArray writes for null, gives back null.
        if (length < 0) {
            return null;
        }
        byte[] backingArray = new byte[length];
        // Parcel.writeByteArray stores its own length before the bytes, so the length appears
        // twice in the data. The int read above uses up the first copy, and Parcel.readByteArray
        // checks the second copy against the array size.
        parcel.readByteArray(backingArray);
        return backingArray;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean readField(int fieldId) {
        // Each pass first checks the header that is already loaded, so a field that was just found
        // is found again without moving. Example: blocks of sizes 12 and 16 sit at offsets 0 and
        // 12. Asking for the second id reads the header at 0 and moves position to 12, then reads
        // the header at 12 and moves to 28, and then matches.
        while (this.position < this.endPosition) {
            int header = this.headerField;
            if (header == fieldId) {
                return true;
            } else if (String.valueOf(header).compareTo(String.valueOf(fieldId)) > 0) {
                // field headers are compared by their string form; stop once past the requested id
                return false;
            }
            Parcel parcel = this.parcel;
            // Seek to the block start; after the two reads below, the cursor sits on the block's
            // value, ready for the read calls.
            parcel.setDataPosition(this.position);
            int readInt = parcel.readInt();
            int nextField = parcel.readInt();
            this.headerField = nextField;
            // The size written by endField is counted from the size slot, so adding it lands on
            // the next block's header.
            this.position += readInt;
        }
        // Catches the last block, whose header is loaded in the same pass that pushes position to
        // the end.
        return this.headerField == fieldId;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        Parcel parcel = this.parcel;
        ClassLoader classLoader = ParcelableVersionedParcel.class.getClassLoader();
        // The Parcelable's class is resolved with this class's loader.
        return parcel.readParcelable(classLoader);
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    // Remembers where the field starts, then writes a size placeholder followed by the field id.
    @Override
    public void setOutputField(int field) {
        // Any field still open is closed first, so its size is filled in before a new placeholder
        // is written.
        endField();
        this.currentField = field;
        // The recorded offset is the size slot itself, before the two header ints.
        this.fieldOffsets.put(field, this.parcel.dataPosition());
        writeInt(0);
        writeInt(field);
    }

    @Override
    public void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        // Paired with TextUtils.CHAR_SEQUENCE_CREATOR in readCharSequence.
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    // Back-fills the size placeholder of the field that is currently open.
    public final void endField() {
        int field = this.currentField;
        if (field >= 0) {
            int start = this.fieldOffsets.get(field);
            Parcel parcel = this.parcel;
            int pos = parcel.dataPosition();
            parcel.setDataPosition(start);
            // The size counts from the size slot to the current end, so it includes the 8 header
            // bytes. For example, a field opened at 40 holding one int ends at 52 and stores 12.
            parcel.writeInt(pos - start);
            // The cursor is put back so later writes append after the field.
            parcel.setDataPosition(pos);
        }
    }

    // The members below are the rest of VersionedParcel's abstract set; each reads or writes the
    // value straight on the parcel.
    @Override
    protected void closeField() {
        endField();
    }

    @Override
    protected void writeByteArray(byte[] bytes, int offset, int len) {
        if (bytes != null) {
            // Here the stored length is len, the size of the written slice, and
            // Parcel.writeByteArray with offset and len writes its own length as well.
            this.parcel.writeInt(len);
            this.parcel.writeByteArray(bytes, offset, len);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    protected void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    protected void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    protected void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    protected void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    protected void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    protected void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    protected long readLong() {
        return this.parcel.readLong();
    }

    @Override
    protected float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    protected double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    protected IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    protected Bundle readBundle() {
        // The Bundle's contents are resolved with this class's loader.
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}
