package unnamed;

/** Listener whose role depends on kind. Kind 2: the user chose alternative billing; sent to Dart through api. */
public final class g5 {
    public final xp0 api;
    public final int kind;

    public g5(xp0 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /** The user chose alternative billing with these details. */
    public void a(Object details) {
        api.c(details);
    }
}
