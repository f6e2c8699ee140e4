package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Stand-in for DataStore's shaded protobuf CodedOutputStream: writes fields to a byte stream. */
public class CodedOutputStream {
    public Object wrapper;
    /**
     * Unlike protobuf's CodedOutputStream, which is abstract, is made by newInstance and writes
     * into a caller-given array or stream, this class is concrete and collects every byte in a
     * ByteArrayOutputStream that grows as needed.
     */
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes a tag: field number and wire type. */
    public void writeTag(int field, int wireType) throws IOException {
        writeVarint(((long) field << 3) | wireType);
    }

    public void writeFixed64(int field, long value) throws IOException {
        writeTag(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >> (8 * i)) & 0xff);
        }
    }

    public void writeFixed32(int field, int value) throws IOException {
        writeTag(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        writeVarint(value & 0xffffffffL);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, 0);
        out.write(value ? 1 : 0);
    }

    public void writeBytes(int field, ByteString bytes) throws IOException {
        writeTag(field, 2);
        writeVarint(bytes.bytes.length);
        out.write(bytes.bytes);
    }

    public void writeMessage(int field, AbstractMessageLite message, Schema schema) throws IOException {
        CodedOutputStream body = new CodedOutputStream();
        body.wrapper = wrapper;
        schema.writeTo(message, body.wrapper);
        byte[] bytes = body.out.toByteArray();
        writeTag(field, 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    private void writeVarint(long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
