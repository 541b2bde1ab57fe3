/*
 * Scans the declared fields of sun.misc.Unsafe, making each accessible and reading it statically.
 * It returns the first value that is an Unsafe instance and throws NoSuchFieldError when no field
 * holds one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/** Privileged look-up; mode 2 finds the Unsafe instance in its static fields. */
public final class PrivilegedLookup implements PrivilegedExceptionAction {
    public final int mode;

    public PrivilegedLookup(int mode) {
        this.mode = mode;
    }

    @Override
    public Object run() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            // get(null) works only for static fields; an instance field makes it throw.
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }
}
