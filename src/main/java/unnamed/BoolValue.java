/*
 * Immutable holder for a single boolean flag fixed at construction.
 */
package unnamed;

public final class BoolValue extends PreconditionUtils {

  public final boolean enabled;

  public BoolValue(final boolean enabled) {
    super();
    this.enabled = enabled;
  }
}
