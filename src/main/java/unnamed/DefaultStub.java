/*
 * Empty final subclass of StubBase that adds nothing to it.
 */
package unnamed;

public final class DefaultStub extends StubBase {
}
