package unnamed;

/** Holds a pending result of a resumable continuation. */
public class ResultHolder {
}
