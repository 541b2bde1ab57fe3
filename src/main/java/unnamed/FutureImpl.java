package unnamed;

/** A future whose state fields UnsafeAccess updates. */
public class FutureImpl extends FutureState {
}
