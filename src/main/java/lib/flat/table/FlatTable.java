package lib.flat.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A flatbuffer table of the pad protocol, read in place: the table's position in its buffer, the
 * slot of a field in the table's vtable, and a string field. flatbuffers' own Table keeps these
 * protected, while the protocol's readers look them up from outside the table.
 */
public class FlatTable {
    public int tablePos;
    public ByteBuffer byteBuffer;

    /** Where a field lies from the table's start, or 0 when the writer left it out. */
    public int fieldOffset(int vtableOffset) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int vtable = tablePos - byteBuffer.getInt(tablePos);
        return vtableOffset < byteBuffer.getShort(vtable) ? byteBuffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The UTF-8 string whose offset is stored at the given position. */
    public String readString(int offset) {
        offset += byteBuffer.getInt(offset);
        byte[] bytes = new byte[byteBuffer.getInt(offset)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteBuffer.get(offset + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
