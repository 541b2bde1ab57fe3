/*
 * Coroutine context key identified by a ThreadLocal: two keys are equal exactly when their
 * ThreadLocals are equal and share its hash, so a new key wrapping the same ThreadLocal finds the
 * same element.
 */
package unnamed;

public final class ThreadLocalKey implements ContextKey {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ThreadLocalKey) {
            return this.threadLocal.equals(((ThreadLocalKey) o).threadLocal);
        }
        return false;
    }

    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    public String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
