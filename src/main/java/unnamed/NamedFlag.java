/*
 * MpvContext subtype built from an observed name and a flag.
 */
package unnamed;

public final class NamedFlag extends MpvContext {
    public NamedFlag(String observeName, boolean isFlag) {
        super(observeName, isFlag);
    }
}
