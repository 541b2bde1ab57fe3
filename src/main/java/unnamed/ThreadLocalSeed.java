/*
 * Gives each thread its own Random, created on that thread's first get and reused by its later
 * calls.
 */
package unnamed;

import java.util.Random;

/**
 * Per-thread value; kind 0 holds a Random.
 */
public final class ThreadLocalSeed extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalSeed(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
