package unnamed;

/**
 * What a job holds of its parent.
 */
public interface ParentLink extends Disposable {
}
