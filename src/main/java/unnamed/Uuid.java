/*
 * Immutable, serializable 128-bit identifier held as two longs, with value equality, a hash over
 * both halves, a 36-character hyphenated text form and unsigned ordering.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {
   public static final Uuid NIL = new Uuid(0, 0);
   public final long mostSigBits;
   public final long leastSigBits;

   public Uuid(long mostSigBits, long leastSigBits) {
      this.mostSigBits = mostSigBits;
      this.leastSigBits = leastSigBits;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Uuid)) {
         return false;
      } else {
         Uuid uuid = (Uuid)other;
         return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
      }
   }

   @Override
   public int hashCode() {
      // XOR folds the halves before hashing, so swapping the two halves gives the same hash.
      return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
   }

   @Override
   public String toString() {
      // Hyphens (byte 45) sit at indices 8, 13, 18 and 23, leaving hex groups of 8, 4, 4, 4 and 12
      // characters; the high half fills the first three groups and the low half the last two.
      byte[] chars = new byte[36];
      DocumentProps.writeHexDigits(this.mostSigBits, chars, 0, 0, 4);
      chars[8] = 45;
      DocumentProps.writeHexDigits(this.mostSigBits, chars, 9, 4, 6);
      chars[13] = 45;
      DocumentProps.writeHexDigits(this.mostSigBits, chars, 14, 6, 8);
      chars[18] = 45;
      DocumentProps.writeHexDigits(this.leastSigBits, chars, 19, 0, 2);
      chars[23] = 45;
      DocumentProps.writeHexDigits(this.leastSigBits, chars, 24, 2, 8);
      return new String(chars, Encodings.DEFAULT);
   }

   // unsigned comparison of the high bits, then the low bits
   @Override
   public int compareTo(Object other) {
      Uuid uuid = (Uuid)other;
      long mine = this.mostSigBits;
      long theirs = uuid.mostSigBits;
      if(mine != theirs) {
         // Flipping the sign bit makes the signed Long.compare order values as unsigned:
         // 0x8000000000000000 becomes 0 and 1 becomes Long.MIN_VALUE + 1, so the former compares
         // greater.
         return Long.compare(mine ^ Long.MIN_VALUE, theirs ^ Long.MIN_VALUE);
      } else {
         mine = this.leastSigBits;
         theirs = uuid.leastSigBits;
         return Long.compare(mine ^ Long.MIN_VALUE, theirs ^ Long.MIN_VALUE);
      }
   }
}
