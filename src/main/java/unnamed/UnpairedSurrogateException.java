/*
 * IllegalArgumentException whose message reports the index of an unpaired surrogate.
 */
package unnamed;

class UnpairedSurrogateException extends IllegalArgumentException {

  public UnpairedSurrogateException(int index, int size) {
    super(StatsUtil.format(index, size, "Unpaired surrogate at index ", ""));
  }
}
