package unnamed;

/** A processing-chain choice by kind; kind 21 is the fallback sink's chain with no extra stages. */
public final class SwitchFunction {
    public final int kind;
    /**
     * Always an empty array, whatever the kind.
     */
    public final AudioProcessor[] stages = new AudioProcessor[0];

    public SwitchFunction(int kind) {
        this.kind = kind;
    }
}
