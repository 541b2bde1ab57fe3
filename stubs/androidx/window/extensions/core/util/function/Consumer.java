// Stand-in for androidx.window.extensions Consumer (not in this repository): takes a value.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T value);
}
