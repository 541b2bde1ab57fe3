/*
 * Joins java.util.List and KotlinMutableList into a single interface type that adds nothing of its
 * own.
 */
package unnamed;

import java.util.List;

public interface MutableListAlias extends List, KotlinMutableList {
}
