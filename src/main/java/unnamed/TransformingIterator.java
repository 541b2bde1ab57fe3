/*
 * Iterator adapter that maps each element of a wrapped iterator through the subclass's transform
 * as it is fetched; hasNext and remove pass straight through to the source, and a null source is
 * rejected at construction.
 */
package unnamed;

public abstract class TransformingIterator<E, R> implements java.util.Iterator<R> {

  public final java.util.Iterator<E> iterator;

  public TransformingIterator(final java.util.Iterator<E> iterator) {
    super();
    if (iterator == null) throw new NullPointerException();
    this.iterator = iterator;
  }

  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public final R next() {
    return transform(iterator.next());
  }

  @Override
  public final void remove() {
    iterator.remove();
  }

  public abstract R transform(E element);
}
