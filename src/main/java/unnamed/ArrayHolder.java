package unnamed;

/** A primitive array as a serializer's value; its subclasses hold the array itself. */
public abstract class ArrayHolder<T> {
}
