/*
 * Handle that detaches one listener from its registry's listener collection when remove is called;
 * onDisposed does nothing.
 */
package unnamed;

public final class ListenerRemover implements Disposable {

  public final ListenerRegistry owner;

  public final RegistryListener listener;

  public ListenerRemover(final ListenerRegistry owner, final RegistryListener listener) {
    super();
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void remove() {
    owner.listeners.remove(listener);
  }

  @Override
  public void onDisposed() {
  }
}
