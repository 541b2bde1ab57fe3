// Stand-in for a named library entry (not in this repository), compared by name.
package unnamed;

public class NamedEntry {
    public final String name;

    public NamedEntry(String name) {
        this.name = name;
    }
}
