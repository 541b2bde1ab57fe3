// Stand-in for datatransport backend registry (not in this repository): the registered transport backends.
package unnamed;

public class ComponentRegistry {
}
