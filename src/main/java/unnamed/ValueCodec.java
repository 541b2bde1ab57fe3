/*
 * Converts values between Java objects and the byte layout of Flutter's standard message codec.
 * encodeMessage writes through writeValue into a growable byte writer and copies the bytes into a
 * direct buffer. decodeMessage reads one value with readValue, which takes a type byte and hands
 * off to readValueOfType. Lists and maps recurse through those same methods, so a subclass that
 * overrides them gains its types at every nesting level. Writer and reader must agree on native
 * byte order and on alignment counted from the message start.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Standard message codec: each value is a type byte followed by its payload, numbers in native
 * byte order, sizes in one byte below 254, else a marker byte and two or four bytes. Subclasses
 * add their own types through writeValue and readValueOfType.
 */
public class ValueCodec implements ChannelCodec {
    public static final ValueCodec INSTANCE = new ValueCodec();
    /**
     * Sets the byte order of every multi-byte write; the decoder switches the buffer to the same
     * native order.
     */
    public static final boolean LITTLE_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

    public static void writeSize(ByteArrayWriter out, int size) {
        // Example: 10 takes one byte; 300 is the marker 254 then 300 in two bytes; 70000 is 255
        // then four bytes.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeChar(out, size);
        } else {
            out.write(255);
            writeInt(out, size);
        }
    }

    /**
     * Writes the low 16 bits, each shift moving the needed byte into the low eight bits, low byte
     * first on little-endian hosts.
     */
    public static void writeChar(ByteArrayWriter out, int value) {
        if (LITTLE_ENDIAN) {
            out.write(value);
            out.write(value >>> 8);
        } else {
            out.write(value >>> 8);
            out.write(value);
        }
    }

    public static void writeInt(ByteArrayWriter out, int value) {
        // Example on a little-endian host: 0x01020304 is written with shifts 0, 8, 16 and 24,
        // giving the bytes 04 03 02 01.
        for (int i = 0; i < 4; i++) {
            out.write(value >>> (LITTLE_ENDIAN ? 8 * i : 24 - 8 * i));
        }
    }

    public static void writeLong(ByteArrayWriter out, long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (LITTLE_ENDIAN ? 8 * i : 56 - 8 * i)));
        }
    }

    /** Pads with zeros so the next payload starts at a multiple of alignment. */
    public static void writeAlignment(ByteArrayWriter out, int alignment) {
        // Example: after 5 bytes with alignment 8, mod is 5 and three zeros bring the size to 8;
        // an already aligned size adds nothing.
        int mod = out.size() % alignment;
        if (mod != 0) {
            for (int i = 0; i < alignment - mod; i++) {
                out.write(0);
            }
        }
    }

    public static int readSize(ByteBuffer buffer) {
        // Masking makes the byte unsigned, so the markers 254 and 255 compare correctly.
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        }
        // getChar reads the two-byte form as unsigned, 0 to 65535, which covers what writeSize
        // emits with marker 254.
        return size == 254 ? buffer.getChar() : buffer.getInt();
    }

    public static void readAlignment(ByteBuffer buffer, int alignment) {
        // Positions are absolute, so this skips the writer's padding only when the message begins
        // at position 0.
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }

    @Override
    public ByteBuffer encodeMessage(Object obj) {
        // A null message encodes to no buffer at all, not to the null type byte.
        if (obj == null) {
            return null;
        }
        ByteArrayWriter out = new ByteArrayWriter();
        writeValue(out, obj);
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.buffer(), 0, out.size());
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return null;
        }
        // This must come before any read, because getInt, getDouble and the array views follow the
        // buffer's order.
        byteBuffer.order(ByteOrder.nativeOrder());
        Object value = readValue(byteBuffer);
        // Bytes left over after one complete value mean the layout doesn't match, so decoding
        // fails instead of ignoring them.
        if (byteBuffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    public void writeValue(ByteArrayWriter out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            // Booleans have no payload: the type byte itself is 1 for true and 2 for false.
            out.write(((Boolean) value) ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte are widened and share the int tag, so they decode as Integer.
            out.write(3);
            writeInt(out, ((Number) value).intValue());
        } else if (value instanceof Long) {
            out.write(4);
            writeLong(out, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            // Floats are widened to double. The payload is aligned to 8 after the type byte, so a
            // double at the message start takes 1 + 7 padding + 8 bytes.
            out.write(6);
            writeAlignment(out, 8);
            writeLong(out, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            out.write(7);
            // The size counts UTF-8 bytes, not characters.
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            out.write(8);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof int[]) {
            int[] ints = (int[]) value;
            out.write(9);
            writeSize(out, ints.length);
            // Alignment comes after the count, so the elements themselves start aligned.
            writeAlignment(out, 4);
            for (int i : ints) {
                writeInt(out, i);
            }
        } else if (value instanceof long[]) {
            long[] longs = (long[]) value;
            out.write(10);
            writeSize(out, longs.length);
            writeAlignment(out, 8);
            for (long l : longs) {
                writeLong(out, l);
            }
        } else if (value instanceof double[]) {
            double[] doubles = (double[]) value;
            out.write(11);
            writeSize(out, doubles.length);
            writeAlignment(out, 8);
            for (double d : doubles) {
                writeLong(out, Double.doubleToLongBits(d));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.write(12);
            writeSize(out, list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(13);
            writeSize(out, map.size());
            // Each entry is written as key, then value, in the map's own iteration order.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] floats = (float[]) value;
            out.write(14);
            writeSize(out, floats.length);
            writeAlignment(out, 4);
            for (float f : floats) {
                writeInt(out, Float.floatToIntBits(f));
            }
        } else {
            // Any other type, a Set for example, fails the whole encoding.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    public final Object readValue(ByteBuffer buffer) {
        // An empty buffer where a value is expected means the message was cut short.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                readAlignment(buffer, 8);
                return buffer.getDouble();
            case 7: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 8: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return bytes;
            }
            case 9: {
                int[] ints = new int[readSize(buffer)];
                readAlignment(buffer, 4);
                // The view starts at the current position but doesn't move the source buffer, so
                // the position is advanced past the elements by hand.
                buffer.asIntBuffer().get(ints);
                buffer.position(buffer.position() + 4 * ints.length);
                return ints;
            }
            case 10: {
                long[] longs = new long[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asLongBuffer().get(longs);
                buffer.position(buffer.position() + 8 * longs.length);
                return longs;
            }
            case 11: {
                double[] doubles = new double[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asDoubleBuffer().get(doubles);
                buffer.position(buffer.position() + 8 * doubles.length);
                return doubles;
            }
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                // LinkedHashMap keeps entries in encoded order; a repeated key keeps its last
                // value.
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            case 14: {
                float[] floats = new float[readSize(buffer)];
                readAlignment(buffer, 4);
                buffer.asFloatBuffer().get(floats);
                buffer.position(buffer.position() + 4 * floats.length);
                return floats;
            }
            default:
                // Any tag not handled here or by a subclass ends decoding.
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
