/*
 * A closed set of named constants: the private constructor makes CLASS, LIST and MAP the only
 * instances, so they can be compared by identity and print as their names.
 */
package unnamed;

/** Kinds of serialized structures. */
public final class KindTypes {
    public static final KindTypes CLASS = new KindTypes("CLASS");
    public static final KindTypes LIST = new KindTypes("LIST");
    public static final KindTypes MAP = new KindTypes("MAP");

    public final String name;

    private KindTypes(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
