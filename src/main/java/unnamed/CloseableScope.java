/*
 * Closes everything held by its CloseableTracker at most once: closeResources marks the tracker
 * cleared, then under its lock closes keyed closeables first and unkeyed ones second.
 */
package unnamed;

import java.util.Collection;

public abstract class CloseableScope {

  public final CloseableTracker closeableTracker = new CloseableTracker();

  public void onCleared() {}

  public final void closeResources() {
    CloseableTracker closeableTracker = this.closeableTracker;
    if (!closeableTracker.isCleared) {
      closeableTracker.isCleared = true;
      synchronized (closeableTracker.lock) {
        for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) closeableTracker.keyedCloseables.values()) {
          CloseableTracker.close(autoCloseable);
        }
        for (AutoCloseable autoCloseable : (Collection<AutoCloseable>) closeableTracker.closeables) {
          CloseableTracker.close(autoCloseable);
        }
        // Only the unkeyed list is emptied; keyed entries stay in the map after closing.
        closeableTracker.closeables.clear();
      }
    }
  }
}
