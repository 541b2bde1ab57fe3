// Stand-in for a media3 analytics callback lambda (not in this repository): an event without payload, chosen by kind.
package unnamed;

public final class ListenerAction implements ListenerEvent {
    public final int kind;

    public ListenerAction(int kind) {
        this.kind = kind;
    }

    /**
     * Calls no listener method.
     */
    @Override
    public void invoke(Object listener) {
    }
}
