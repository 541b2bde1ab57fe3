/*
 * Reads values bit by bit from a byte array, using a byte position, a bit offset and an end bound.
 * In mode 1, bits are taken most significant first, with byteIndex as the byte, bitIndex as the
 * offset 0–7 and limit as the end, and most moves finish with checkInvariants. The other modes
 * reuse the same fields: bitIndex holds the byte position, limit the bit offset and byteIndex the
 * end, and bits are read least significant first. Byte-level calls such as readBytes and skipBytes
 * need alignment first, for example through alignToByte.
 */
package unnamed;

public final class BitReader {
	public void checkInvariants() {
		Assertions.checkState(byteIndex >= 0 && (byteIndex < limit || (byteIndex == limit && bitIndex == 0)));
	}

	/**
	 * Whole bytes left minus bits already used in the current byte; for example limit 10,
	 * byteIndex 3 and bitIndex 5 give 7*8-5 = 51.
	 */
	public int bitsRemaining() {
		return (limit - byteIndex) * 8 - bitIndex;
	}

	public void alignToByte() {
		if (bitIndex == 0) return;
		bitIndex = 0;
		byteIndex += 1;
		checkInvariants();
	}

	public int byteOffset() {
		Assertions.checkState(bitIndex == 0);
		return byteIndex;
	}

	public int bitPosition() {
		return byteIndex * 8 + bitIndex;
	}

	public int byteIndex;
	public int bitIndex;

	public boolean readBoolean() {
		boolean res;
		switch (mode) {
			case 1 -> {
				// The mask 128 >> bitIndex picks the bit counting from the top, so offset 0 is the
				// most significant bit.
				res = (buffer[byteIndex] & (128 >> bitIndex)) != 0;
				advanceBit();
			}
			default -> {
				res = ((buffer[bitIndex] & 0xFF) >> limit & 1) == 1;
				skipBits(1);
			}
		}
		return res;
	}

	public int readBits(int numBits) {
		switch (mode) {
			case 1 -> {
				// Needed because the final mask would shift by 32, which Java reduces to 0, so a
				// zero-bit read would keep all 32 bits.
				if (numBits == 0) return 0;
				// The request is added to the offset first, and each loop pass takes a whole byte.
				// For example, offset 3 and 10 bits give 13, and one pass shifts byte 0 left by 5,
				// leaving offset 5. Then byte 1 >> 3 adds its top 5 bits, and the mask keeps the
				// low 5 bits of byte 0 above them.
				bitIndex += numBits;
				int result = 0;
				while (bitIndex > 8) {
					bitIndex -= 8;
					result |= (buffer[byteIndex++] & 0xFF) << bitIndex;
				}
				result |= (buffer[byteIndex] & 0xFF) >> (8 - bitIndex);
				// Clears high bits from bytes consumed before the read began.
				result &= 0xFFFFFFFF >>> (32 - numBits);
				if (bitIndex == 8) {
					bitIndex = 0;
					byteIndex += 1;
				}
				checkInvariants();
				return result;
			}
			default -> {
				int res = 0;
				int bitOffset = this.bitIndex;
				int shift = Math.min(numBits, 8 - this.limit);
				byte[] bytes = this.buffer;
				int i = bitOffset + 1;
				res = (bytes[bitOffset] & 0xFF) >> this.limit & 0xFF >> (8 - shift);
				while (shift < numBits) {
					res |= (bytes[i++] & 0xFF) << shift;
					shift += 8;
				}
				skipBits(numBits);
				res &= 0xFFFFFFFF >>> (32 - numBits);
				return res;
			}
		}
	}

	public void readBitsInto(int numBits, byte[] out) {
		int wholeBytes = numBits >> 3;
		for (int i = 0; i < wholeBytes; i++) {
			out[i] = (byte) (buffer[byteIndex++] << bitIndex);
			out[i] |= (byte) ((buffer[byteIndex] & 0xFF) >> (8 - bitIndex));
		}
		int remainingBits = numBits & 7;
		if (remainingBits == 0) return;
		// Clears the top remainingBits of the last output byte, where the leftover bits land, and
		// keeps its lower bits.
		out[wholeBytes] &= 0xFF >> remainingBits;
		if (bitIndex + remainingBits > 8) {
			out[wholeBytes] |= (byte) ((buffer[byteIndex++] & 0xFF) << bitIndex);
			bitIndex -= 8;
		}
		bitIndex += remainingBits;
		out[wholeBytes] |= (byte) ((buffer[byteIndex] & 0xFF) >> (8 - bitIndex)) << (8 - remainingBits);
		if (bitIndex == 8) {
			bitIndex = 0;
			byteIndex += 1;
		}
		checkInvariants();
	}

	public long readLong(int numBits) {
		// Reads the high part first and then 32 low bits, in most-significant-first order; the
		// masks stop sign extension.
		if (numBits <= 32) return (long) this.readBits(numBits) & 0xFFFFFFFFL;
		else return ((long) this.readBits(numBits - 32) & 0xFFFFFFFFL) << 32 | (long) this.readBits(32) & 0xFFFFFFFFL;
	}

	public void readBytes(int length, byte[] out) {
		Assertions.checkState(bitIndex == 0);
		System.arraycopy(buffer, byteIndex, out, 0, length);
		byteIndex += length;
		checkInvariants();
	}

	public void reset(int limit, byte[] buffer) {
		this.buffer = buffer;
		this.byteIndex = 0;
		this.bitIndex = 0;
		this.limit = limit;
	}

	public void resetFrom(ByteReader byteReader) {
		var data = byteReader.data;
		reset(byteReader.limit, data);
		// A byte position p becomes bit offset p*8, which seekToBit splits back into byte p and
		// offset 0.
		seekToBit(byteReader.position * 8);
	}

	public void seekToBit(int bitOffset) {
		byteIndex = bitOffset / 8;
		bitIndex = bitOffset - byteIndex * 8;
		checkInvariants();
	}

	public void advanceBit() {
		bitIndex += 1;
		if (bitIndex == 8) {
			bitIndex = 0;
			byteIndex += 1;
		}
		checkInvariants();
	}

	public void skipBits(int n) {
		switch (mode) {
			case 1 -> {
				// Whole bytes move the byte position, and the remaining 0–7 bits go to the offset,
				// carrying a byte past 7. For example, offset 6 and skip 11 give byte +1 and
				// offset 9, then byte +1 again and offset 1.
				var bytes = n / 8;
				byteIndex += bytes;
				n -= bytes * 8;
				bitIndex += n;
				if (bitIndex > 7) {
					byteIndex += 1;
					bitIndex -= 8;
				}
				checkInvariants();
			}
			default -> {
				var bytes = n / 8;
				bitIndex += bytes;
				n -= bytes * 8;
				limit += n;
				if (limit > 7) {
					bitIndex += 1;
					limit -= 8;
				}
				Assertions.checkState(bitIndex >= 0 && (bitIndex < byteIndex || (bitIndex == byteIndex && limit == 0)));
			}
		}
	}

	public void skipBytes(int length) {
		Assertions.checkState(bitIndex == 0);
		byteIndex += length;
		checkInvariants();
	}

	// 1 reads the most significant bit first; any other mode reads the least significant bit first
	public final int mode;



	public int limit;
	public byte[] buffer;

	public BitReader() {
		this.mode = 1;
		this.buffer = InflaterHelper.EMPTY_BYTE_ARRAY;
	}

	public BitReader(int limit, byte[] buffer) {
		this.mode = 1;
		this.buffer = buffer;
		this.limit = limit;
	}

	/**
	 * byteIndex holds the buffer length as the end bound, while bitIndex and limit start at 0.
	 */
	public BitReader(byte[] buffer) {
		this.mode = 2;
		this.buffer = buffer;
		this.byteIndex = buffer.length;
	}

	public BitReader(int byteIndex, int bitIndex) {
		this.mode = 0;
		this.byteIndex = byteIndex;
		this.bitIndex = bitIndex;
		this.buffer = new byte[bitIndex * 2 - 1];
		this.limit = 0;
	}
}
