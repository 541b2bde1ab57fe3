package unnamed;

/** Defers validation to its host until a value is asked for. */
public class DeferredConstructor {
    /** Runs the validation of one index. */
    public interface Host {
        void process(DescriptorValidator validator, int index, boolean force);
    }

    public final Host host;

    public DeferredConstructor(Host host) {
        this.host = host;
    }
}
