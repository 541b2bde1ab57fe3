package unnamed;

/** Where stored events come from. */
public interface DataSource {
}
