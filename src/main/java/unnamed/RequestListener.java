package unnamed;

/** Listener told when a request's result is set or cancelled; see PreconditionUtils.executeRequest. */
public final class RequestListener {
}
