package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Stand-in for DataStore's shaded protobuf CodedOutputStream (R8 member names): writes fields to a byte stream. */
public class CodedOutputStream {
    public Object wrapper;
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes a tag: field number and wire type. */
    public void U(int field, int wireType) throws IOException {
        writeVarint(((long) field << 3) | wireType);
    }

    /** writeFixed64 */
    public void M(int field, long value) throws IOException {
        U(field, 1);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >> (8 * i)) & 0xff);
        }
    }

    /** writeFixed32 */
    public void K(int field, int value) throws IOException {
        U(field, 5);
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    /** writeUInt64 */
    public void X(int field, long value) throws IOException {
        U(field, 0);
        writeVarint(value);
    }

    /** writeInt32 */
    public void V(int field, int value) throws IOException {
        U(field, 0);
        writeVarint(value);
    }

    /** writeUInt32 */
    public void O(int field, int value) throws IOException {
        U(field, 0);
        writeVarint(value & 0xffffffffL);
    }

    public void writeBool(int field, boolean value) throws IOException {
        U(field, 0);
        out.write(value ? 1 : 0);
    }

    /** writeBytes */
    public void I(int field, k_2 bytes) throws IOException {
        U(field, 2);
        writeVarint(bytes.bytes.length);
        out.write(bytes.bytes);
    }

    /** writeMessage */
    public void Q(int field, b_2 message, Schema schema) throws IOException {
        CodedOutputStream body = new CodedOutputStream();
        body.wrapper = wrapper;
        schema.writeTo(message, body.wrapper);
        byte[] bytes = body.out.toByteArray();
        U(field, 2);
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
