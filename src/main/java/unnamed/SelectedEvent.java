package unnamed;

/** The atlas slot chosen for a frame and its draw info; isNew when the slot got new content. */
public final class SelectedEvent extends NamedEventClient {
    public final int index;
    public final AtlasDrawInfo info;
    /**
     * False when the slot was chosen again without new content.
     */
    public final boolean isNew;

    public SelectedEvent(int index, AtlasDrawInfo info, boolean isNew) {
        this.index = index;
        this.info = info;
        this.isNew = isNew;
    }
}
