// Stand-in for a merged library holder (not in this repository): holds a value for one of several roles, chosen by kind.
package unnamed;

public class ContextHolder {
    public Object value;
    public int kind;
    public Object extra;
    public Object listener;

    public ContextHolder() {
    }

    public ContextHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public ContextHolder(Object value, int kind, Object extra) {
        this.value = value;
        this.kind = kind;
        this.extra = extra;
    }
}
