/*
 * Suspend entry point that always fails with a NullPointerException.
 */
package unnamed

class ThrowingSuspendLambda {
    suspend fun invoke() {
        throw NullPointerException()
    }
}
