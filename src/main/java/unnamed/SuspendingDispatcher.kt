/*
 * Adapts a value before handing it to the wrapped ValueProducer, with kind choosing the
 * adaptation: kind 0 forwards only FilteredValue instances and drops others, kind 1 unwraps a
 * store state, and any other kind forwards the key set of MutablePreferences. Every branch returns
 * Unit rather than the delegate's result.
 */
package unnamed

public class SuspendingDispatcher(delegate: ValueProducer, kind: Int) : ValueProducer {
    public val kind: Int = kind
    public val delegate: ValueProducer = delegate

    public override fun produce(value: Any?, continuation: Continuation): Any? {
        when (kind)
        {
            0 ->
            {
                if (value is FilteredValue)
                {
                    delegate.produce(value as FilteredValue, continuation)
                }
                return Unit
            }
            1 ->
            {
                // A failed read rethrows its stored exception, while final and uninitialized
                // states are treated as impossible and raise IllegalStateException through error.
                when (val state = value as StoreState)
                {
                    is ReadFailedState -> throw state.readException
                    is DataState -> delegate.produce(state.value, continuation)
                    is FinalState, is UninitializedState ->
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                return Unit
            }
            else ->
            {
                val set = (value as MutablePreferences).asMap().keys
                delegate.produce(set, continuation)
                return Unit
            }
        }
    }
}
