package unnamed;

/**
 * Marks a Java list as a Kotlin MutableList.
 */
public interface KotlinMutableList {
}
