package unnamed;

/** An mpv hook waiting to be handled; mpv blocks until the hook id is continued. */
public final class HookRequest {
    public final long id;
    public final String name;

    public HookRequest(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // Shows the id and name, for example Hook(id=3, name=x).
        return "Hook(id=" + id + ", name=" + name + ")";
    }
}
