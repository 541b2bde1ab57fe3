/*
 * Parses a container of length-prefixed chunks, returning decoded meshes in chunk order, or null
 * on any malformed input. After a zero first byte and seven skipped bytes, a tag selects either a
 * raw deflate payload, which is inflated into a fresh ByteReader, or an uncompressed one that is
 * read in place. Chunks other than mesh chunks are skipped by jumping to their end. Mesh chunks
 * read a float vertex table, then switch to a BitReader over the same byte array for zigzag-delta
 * index streams. These streams build a shared coordinate table and the position and texture arrays
 * of each SubMesh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.zip.Inflater;

public abstract class AudioChunkParser {
   public static final int FLAG_NONE = 0;
   public static final double LN2 = Math.log(2.0);

   public static ArrayList parseChunks(ByteReader reader) {
      if (reader.readUnsignedByte() != 0) {
         return null;
      }
      reader.skipBytes(7);
      int encoding = reader.readInt();
      ByteReader source;
      // 'dfl8': deflate-compressed payload
      if (encoding == 1684433976) {
         source = new ByteReader();
         // Passing true selects raw deflate with no zlib header or trailer, and end() in the
         // finally block frees the inflater's native memory even if inflating throws.
         Inflater inflater = new Inflater(true);

         boolean inflated;
         try {
            inflated = InflaterHelper.inflate(reader, source, inflater);
         } finally {
            inflater.end();
         }

         if (!inflated) {
            return null;
         }
      } else {
         // 'raw ': uncompressed payload
         if (encoding != 1918990112) {
            return null;
         }

         source = reader;
      }

      ArrayList chunks = new ArrayList();
      int position = source.position;
      int limit = source.limit;

      while (position < limit) {
         // The length counts from the start of the length field itself, so a chunk of length 20
         // starting at position 8 ends at 28; a zero, negative or wrapping length fails the next
         // check.
         int chunkEnd = source.readInt() + position;
         if (chunkEnd <= position || chunkEnd > limit) {
            return null;
         }

         Mesh result = null;
         // 'mesh' chunk
         if (source.readInt() == 1835365224) {
            int vertexCount = source.readInt();
            mesh:
            if (vertexCount > 0 && vertexCount <= 10000) {
               float[] vertices = new float[vertexCount];

               for (int vertex = 0; vertex < vertexCount; vertex++) {
                  vertices[vertex] = Float.intBitsToFloat(source.readInt());
               }

               int coordinateCount = source.readInt();
               if (coordinateCount > 0 && coordinateCount <= 32000) {
                  // Each zigzag delta is ceil(log2(2 × vertexCount)) bits wide; for example, 5
                  // vertices give log2(10) ≈ 3.32, so 4 bits.
                  int vertexIndexBits = (int)Math.ceil(Math.log(vertexCount * 2.0) / LN2);
                  byte[] data = source.data;
                  BitReader bits = new BitReader(data.length, data);
                  // The bit reader starts at the source's current byte offset but never moves
                  // source, so only the setPosition call below leaves the chunk.
                  bits.seekToBit(source.position * 8);
                  float[] coordinates = new float[coordinateCount * 5];
                  int[] previousIndices = new int[5];
                  int coordinateOffset = 0;

                  for (int coordinate = 0; coordinate < coordinateCount; coordinate++) {
                     // Each coordinate holds five vertex values, each with its own running index;
                     // the first three later become positions and the last two texture
                     // coordinates.
                     for (int component = 0; component < 5; component++) {
                        int previousIndex = previousIndices[component];
                        // zigzag-encoded delta from the previous index of this component
                        int index = bits.readBits(vertexIndexBits);
                        // Zigzag decoding turns 3 into -2 and 4 into 2, and the result is then
                        // added to this component's previous index.
                        index = -(index & 1) ^ index >> 1;
                        index += previousIndex;
                        if (index >= vertexCount || index < 0) {
                           // Leaving the labeled block keeps result null, so the whole parse
                           // returns null.
                           break mesh;
                        }

                        coordinates[coordinateOffset] = vertices[index];
                        coordinateOffset++;
                        previousIndices[component] = index;
                     }
                  }

                  // Rounds up to the next byte boundary; for example, bit 13 becomes 16.
                  bits.seekToBit(bits.bitPosition() + 7 & -8);
                  int entryCount = bits.readBits(32);
                  // every entry carries at least an 8-bit id, an 8-bit mode and a 32-bit length
                  if (entryCount > 0 && entryCount <= (data.length * 8L - bits.bitPosition()) / 48L) {
                     SubMesh[] entries = new SubMesh[entryCount];

                     for (int entry = 0; entry < entryCount; entry++) {
                        int entryId = bits.readBits(8);
                        int entryMode = bits.readBits(8);
                        int entryLength = bits.readBits(32);
                        if (entryLength <= 0 || entryLength > 128000) {
                           break mesh;
                        }

                        int coordinateIndexBits = (int)Math.ceil(Math.log(coordinateCount * 2.0) / LN2);
                        float[] positions = new float[entryLength * 3];
                        float[] textureCoordinates = new float[entryLength * 2];
                        int coordinateIndex = 0;

                        for (int item = 0; item < entryLength; item++) {
                           int delta = bits.readBits(coordinateIndexBits);
                           // Indices are deltas from the previous item's index, starting from 0
                           // again for each entry.
                           coordinateIndex = (-(delta & 1) ^ delta >> 1) + coordinateIndex;
                           if (coordinateIndex < 0 || coordinateIndex >= coordinateCount) {
                              break mesh;
                           }

                           int positionOffset = item * 3;
                           int sourceOffset = coordinateIndex * 5;
                           positions[positionOffset] = coordinates[sourceOffset];
                           positions[positionOffset + 1] = coordinates[sourceOffset + 1];
                           positions[positionOffset + 2] = coordinates[sourceOffset + 2];
                           int textureOffset = item * 2;
                           textureCoordinates[textureOffset] = coordinates[sourceOffset + 3];
                           textureCoordinates[textureOffset + 1] = coordinates[sourceOffset + 4];
                        }

                        entries[entry] = new SubMesh(entryId, positions, textureCoordinates, entryMode);
                     }

                     result = new Mesh(entries);
                  }
               }
            }

            if (result == null) {
               return null;
            }

            chunks.add(result);
         }

         // Jumps to the declared chunk end whether or not the chunk was read fully.
         source.setPosition(chunkEnd);
         position = chunkEnd;
      }

      return chunks;
   }
}
