/*
 * Converts linear PCM audio between sample encodings as a BaseAudioProcessor. The type field picks
 * the direction. Type 0 turns each supported input encoding into 4-byte float samples, and any
 * other type turns it into 16-bit samples written low byte first. onConfigure chooses the output
 * format from the input format. queueInput reads the inherited inputAudioFormat to pick a
 * per-encoding loop, sizes the output buffer from the input byte count, converts every sample,
 * marks the input consumed and flips the output. putFloatSample is the shared step that scales an
 * int sample into a float.
 */
package unnamed;

import com.google.common.primitives.Ints;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class AudioFormatConverter extends BaseAudioProcessor {
    /**
     * Set once in the constructor; 0 selects float output and any other value selects 16-bit
     * output, in both onConfigure and queueInput.
     */
    public final int type;

    public AudioFormatConverter(int type) {
        this.type = type;
    }

    /**
     * Scales a full-range int sample to a float by multiplying by about 4.66e-10, then stores the
     * float's bit pattern with putInt. Worked example: 1073741824 (1 << 30) becomes about 0.5, and
     * Integer.MAX_VALUE becomes about 1.0. Callers first move narrower samples into the top bits
     * of the int, so every sample width uses this same scale.
     */
    public static void putFloatSample(int value, ByteBuffer buffer) {
        float f = (float) (value * 4.656612875245797E-10d);
        buffer.putInt(Float.isNaN(f) ? 0 : Float.floatToIntBits(f));
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat format) throws UnsupportedFormatException {
        switch (this.type) {
            // Type 0 targets encoding 4, the float layout queueInput writes. Input already in
            // encoding 4 returns AudioFormat.NOT_SET instead of a new format.
            case 0:
                int encoding = format.encoding;
                // Only encodings MediaUtil.isEncodingLinearPcm accepts get past here; anything
                // else fails configuration with UnsupportedFormatException.
                if (!MediaUtil.isEncodingLinearPcm(encoding)) {
                    throw new UnsupportedFormatException(format);
                }
                if (encoding != 4) {
                    return new AudioFormat(format.sampleRate, format.channelCount, 4);
                }
                return AudioFormat.NOT_SET;
            default:
                int encoding2 = format.encoding;
                // Same linear-PCM check as type 0, but the target is encoding 2, and input already
                // in encoding 2 yields AudioFormat.NOT_SET.
                if (!MediaUtil.isEncodingLinearPcm(encoding2)) {
                    throw new UnsupportedFormatException(format);
                }
                if (encoding2 != 2) {
                    return new AudioFormat(format.sampleRate, format.channelCount, 2);
                }
                return AudioFormat.NOT_SET;
        }
    }

    /**
     * Consumes the whole input buffer and leaves the output flipped for reading. The input
     * encoding comes from inputAudioFormat.
     */
    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        switch (this.type) {
            case 0:
                {
                    // position serves as a moving read index for absolute gets, so the buffer's
                    // own position stays put while converting and is moved to the limit in one
                    // step at the end, just before the output is flipped for reading.
                    int position = inputBuffer.position();
                    int limit = inputBuffer.limit();
                    // size is the input byte count; each branch scales it by output bytes per
                    // sample over input bytes per sample to size the output, e.g. 2-byte input to
                    // 4-byte floats doubles it.
                    int size = limit - position;
                    int encoding = this.inputAudioFormat.encoding;
                    ByteBuffer output;
                    if (encoding != 2) {
                        if (encoding != 3) {
                            if (encoding != 21) {
                                if (encoding != 22) {
                                    if (encoding != 268435456) {
                                        if (encoding != 1342177280) {
                                            if (encoding != 1610612736) {
                                                if (encoding != 1879048192) {
                                                    if (encoding != 1895825408) {
                                                        if (encoding != 1912602624) {
                                                            // An encoding with no branch here reaches
                                                            // ThrowHelper.illegalState and returns without
                                                            // moving the input position or flipping any output.
                                                            io.sentry.ThrowHelper.illegalState();
                                                            return;
                                                        }
                                                        // Eight-byte samples stored in reverse byte order
                                                        // relative to getLong are swapped back into doubles
                                                        // and narrowed to float; 8 bytes become 4, hence
                                                        // size / 2.
                                                        output = replaceOutputBuffer(size / 2);
                                                        for (; position < limit; position += 8) {
                                                            output.putFloat((float) Double.longBitsToDouble(Long.reverseBytes(inputBuffer.getLong(position))));
                                                        }
                                                    } else {
                                                        // Four-byte floats in reverse byte order:
                                                        // Integer.reverseBytes restores the bit pattern
                                                        // before Float.intBitsToFloat, and output size
                                                        // equals input size.
                                                        output = replaceOutputBuffer(size);
                                                        for (; position < limit; position += 4) {
                                                            output.putFloat(Float.intBitsToFloat(Integer.reverseBytes(inputBuffer.getInt(position))));
                                                        }
                                                    }
                                                } else {
                                                    // Doubles read in the buffer's own order and
                                                    // narrowed to float; size / 2 because each 8-byte
                                                    // sample becomes 4 bytes.
                                                    output = replaceOutputBuffer(size / 2);
                                                    for (; position < limit; position += 8) {
                                                        output.putFloat((float) inputBuffer.getDouble(position));
                                                    }
                                                }
                                            } else {
                                                // Four-byte int samples in reverse byte order are
                                                // swapped back and scaled by putFloatSample; 4 bytes
                                                // in, 4 bytes out.
                                                output = replaceOutputBuffer(size);
                                                for (; position < limit; position += 4) {
                                                    putFloatSample(Integer.reverseBytes(inputBuffer.getInt(position)), output);
                                                }
                                            }
                                        } else {
                                            // Three-byte samples give four output bytes each; size
                                            // / 3 * 4 divides first, e.g. 9 input bytes, three
                                            // samples, give 12 output bytes.
                                            output = replaceOutputBuffer(size / 3 * 4);
                                            for (; position < limit; position += 3) {
                                                // The three bytes go to Ints.fromBytes in read order with a
                                                // zero last. The 3-byte branch further down passes
                                                // them in reverse.
                                                putFloatSample(Ints.fromBytes(inputBuffer.get(position), inputBuffer.get(position + 1),
                                                        inputBuffer.get(position + 2), (byte) 0), output);
                                            }
                                        }
                                    } else {
                                        // Two-byte samples in reverse byte order; after
                                        // Short.reverseBytes the sign-extended short is shifted
                                        // into the top 16 bits so putFloatSample scales it like a
                                        // full int. Example: 16384 << 16 = 1073741824, about 0.5.
                                        output = replaceOutputBuffer(size * 2);
                                        for (; position < limit; position += 2) {
                                            putFloatSample(Short.reverseBytes(inputBuffer.getShort(position)) << 16, output);
                                        }
                                    }
                                } else {
                                    // Four-byte ints already span the full int range, so they are
                                    // scaled directly; output size equals input size.
                                    output = replaceOutputBuffer(size);
                                    for (; position < limit; position += 4) {
                                        putFloatSample(inputBuffer.getInt(position), output);
                                    }
                                }
                            } else {
                                // Three-byte samples with the byte at position + 2 passed first to
                                // Ints.fromBytes, which makes it the top byte; the zero fourth
                                // byte fills the low 8 bits so the sample sits at full int scale.
                                output = replaceOutputBuffer(size / 3 * 4);
                                for (; position < limit; position += 3) {
                                    putFloatSample(Ints.fromBytes(inputBuffer.get(position + 2), inputBuffer.get(position + 1),
                                            inputBuffer.get(position), (byte) 0), output);
                                }
                            }
                        } else {
                            // One byte per input sample, four float bytes out, hence size * 4.
                            output = replaceOutputBuffer(size * 4);
                            for (; position < limit; position++) {
                                // Bytes are read unsigned, centred by subtracting 128, then
                                // shifted to the top byte. Example: 255 gives 127 << 24 =
                                // 2130706432, about 0.992; 128 gives 0.0; 0 gives -2147483648,
                                // about -1.0.
                                putFloatSample(((inputBuffer.get(position) & 255) - 128) << 24, output);
                            }
                        }
                    } else {
                        // Two-byte samples read with getShort in the buffer's own order, shifted
                        // left 16 into the top half before scaling; size * 2 because 2 bytes
                        // become 4.
                        output = replaceOutputBuffer(size * 2);
                        for (; position < limit; position += 2) {
                            putFloatSample(inputBuffer.getShort(position) << 16, output);
                        }
                    }
                    ((Buffer) inputBuffer).position(inputBuffer.limit());
                    ((Buffer) output).flip();
                    return;
                }
            default:
                {
                    // Same read-index scheme as type 0: size is first scaled to the 16-bit output
                    // length by the switch below, then a second switch on the same encoding does
                    // the writing.
                    int position = inputBuffer.position();
                    int limit = inputBuffer.limit();
                    int size = limit - position;
                    int encoding = this.inputAudioFormat.encoding;
                    // Sizing rules: one-byte input doubles, three-byte input becomes size / 3 * 2,
                    // four-byte input halves, eight-byte input quarters; encoding 268435456 keeps
                    // two bytes per sample and leaves size unchanged. Example: 12 bytes of 4-byte
                    // floats become 6 bytes, three 16-bit samples.
                    if (encoding != 3) {
                        if (encoding != 4) {
                            if (encoding != 21) {
                                if (encoding == 22) {
                                    size /= 2;
                                } else if (encoding != 268435456) {
                                    if (encoding != 1342177280) {
                                        if (encoding != 1610612736) {
                                            if (encoding != 1879048192) {
                                                if (encoding == 1895825408) {
                                                    size /= 2;
                                                } else {
                                                    if (encoding != 1912602624) {
                                                        // Encodings without a sizing rule call
                                                        // ThrowHelper.illegalState and return before any
                                                        // output buffer is requested.
                                                        io.sentry.ThrowHelper.illegalState();
                                                        return;
                                                    }
                                                    size /= 4;
                                                }
                                            } else {
                                                size /= 4;
                                            }
                                        } else {
                                            size /= 2;
                                        }
                                    } else {
                                        size = size / 3 * 2;
                                    }
                                }
                            } else {
                                size = size / 3 * 2;
                            }
                        } else {
                            size /= 2;
                        }
                    } else {
                        size *= 2;
                    }
                    // Every loop below writes exactly two bytes per input sample, matching the
                    // size computed above.
                    ByteBuffer output = replaceOutputBuffer(size);
                    // Read from inputAudioFormat again, so despite its name this holds the input
                    // encoding, not the 16-bit target.
                    int outputEncoding = this.inputAudioFormat.encoding;
                    if (outputEncoding != 3) {
                        if (outputEncoding != 4) {
                            if (outputEncoding != 21) {
                                if (outputEncoding != 22) {
                                    if (outputEncoding != 268435456) {
                                        if (outputEncoding != 1342177280) {
                                            if (outputEncoding != 1610612736) {
                                                if (outputEncoding != 1879048192) {
                                                    if (outputEncoding != 1895825408) {
                                                        if (outputEncoding != 1912602624) {
                                                            io.sentry.ThrowHelper.illegalState();
                                                            return;
                                                        }
                                                        // Byte-reversed doubles are clamped to [-1, 1] with
                                                        // Math.max and Math.min, scaled by 32767 and
                                                        // truncated toward zero; a NaN stays NaN through
                                                        // Math.min and Math.max, and the int cast turns it
                                                        // into 0.
                                                        for (; position < limit; position += 8) {
                                                            short sample = (short) (int) (Math.max(-1.0d,
                                                                    Math.min(Double.longBitsToDouble(Long.reverseBytes(inputBuffer.getLong(position))),
                                                                    1.0d)) * 32767.0d);
                                                            // Low byte first, then high byte, so the output is
                                                            // little-endian whatever the buffer's byte order.
                                                            // Example: -32767 is 0x8001, written as 0x01 then
                                                            // 0x80.
                                                            output.put((byte) (sample & 255));
                                                            output.put((byte) ((sample >> 8) & 255));
                                                        }
                                                    } else {
                                                        for (; position < limit; position += 4) {
                                                            // Byte-reversed floats go through
                                                            // MediaUtil.constrainValue to stay within [-1, 1]
                                                            // before scaling. Example: 0.5f times 32767 is
                                                            // 16383.5, truncated to 16383 (0x3FFF), written as
                                                            // 0xFF then 0x3F.
                                                            short sample = (short) (int) (MediaUtil.constrainValue(Float.intBitsToFloat(Integer.reverseBytes(inputBuffer.getInt(position))),
                                                                    -1.0f, 1.0f) * 32767.0f);
                                                            output.put((byte) (sample & 255));
                                                            output.put((byte) ((sample >> 8) & 255));
                                                        }
                                                    }
                                                } else {
                                                    for (; position < limit; position += 8) {
                                                        // Doubles in the buffer's own order, with the same
                                                        // clamp and scale as the byte-reversed double
                                                        // branch.
                                                        short sample = (short) (int) (Math.max(-1.0d,
                                                                Math.min(inputBuffer.getDouble(position), 1.0d)) * 32767.0d);
                                                        output.put((byte) (sample & 255));
                                                        output.put((byte) ((sample >> 8) & 255));
                                                    }
                                                }
                                            } else {
                                                // Four-byte samples: the bytes at position + 1 and
                                                // position are copied in that order, keeping the
                                                // first two bytes of each sample swapped and
                                                // dropping the last two.
                                                for (; position < limit; position += 4) {
                                                    output.put(inputBuffer.get(position + 1));
                                                    output.put(inputBuffer.get(position));
                                                }
                                            }
                                        } else {
                                            // Three-byte samples: the first two bytes are kept,
                                            // swapped, and the third is dropped.
                                            for (; position < limit; position += 3) {
                                                output.put(inputBuffer.get(position + 1));
                                                output.put(inputBuffer.get(position));
                                            }
                                        }
                                    } else {
                                        // Two-byte samples are only byte-swapped, so the output is
                                        // as long as the input.
                                        for (; position < limit; position += 2) {
                                            output.put(inputBuffer.get(position + 1));
                                            output.put(inputBuffer.get(position));
                                        }
                                    }
                                } else {
                                    // Four-byte samples: the bytes at position + 2 and position +
                                    // 3 are copied in order, and the first two are dropped.
                                    for (; position < limit; position += 4) {
                                        output.put(inputBuffer.get(position + 2));
                                        output.put(inputBuffer.get(position + 3));
                                    }
                                }
                            } else {
                                // Three-byte samples: the bytes at position + 1 and position + 2
                                // are copied in order, dropping the first; the other three-byte
                                // branch keeps the opposite end, swapped.
                                for (; position < limit; position += 3) {
                                    output.put(inputBuffer.get(position + 1));
                                    output.put(inputBuffer.get(position + 2));
                                }
                            }
                        } else {
                            // Floats in the buffer's own order, clamped to [-1, 1] and scaled by
                            // 32767 like the other float paths.
                            for (; position < limit; position += 4) {
                                short sample = (short) (int) (MediaUtil.constrainValue(inputBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                                output.put((byte) (sample & 255));
                                output.put((byte) ((sample >> 8) & 255));
                            }
                        }
                    } else {
                        for (; position < limit; position++) {
                            // Each unsigned byte becomes a 16-bit sample with a zero low byte and
                            // the centred value as its high byte. Example: 0xFF gives 127, written
                            // as 0x00 then 0x7F, i.e. 32512; 0x00 gives 0x00 then 0x80, i.e.
                            // -32768.
                            output.put((byte) 0);
                            output.put((byte) ((inputBuffer.get(position) & 255) - 128));
                        }
                    }
                    ((Buffer) inputBuffer).position(inputBuffer.limit());
                    ((Buffer) output).flip();
                    return;
                }
        }
    }
}
