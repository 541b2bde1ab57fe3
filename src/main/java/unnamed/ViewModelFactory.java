package unnamed;

/** Makes view models. */
public interface ViewModelFactory {
    CloseableScope create(Class type, CreationExtras extras);
}
