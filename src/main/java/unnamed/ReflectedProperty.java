package unnamed;

/** A property that can check that reflection on it is possible. */
public interface ReflectedProperty {
    void checkReflection();
}
