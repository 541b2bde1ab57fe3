/*
 * Exposes one shared IndexedFactory, built with argument 4, as a constant.
 */
package unnamed;

public interface DefaultHolder {
    IndexedFactory DEFAULT = new IndexedFactory(4);
}
