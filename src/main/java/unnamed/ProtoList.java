package unnamed;

/** A repeated field's list. */
public interface ProtoList {
}
