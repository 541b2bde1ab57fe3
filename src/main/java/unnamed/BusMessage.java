package unnamed;

/** A message sent on the app's event bus. */
public abstract class BusMessage {
}
