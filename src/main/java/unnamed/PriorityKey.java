package unnamed;

public final class PriorityKey implements Comparable<PriorityKey> {

    /*
     * Major component of the priority key.
     */
    public final int major;

    /*
     * Minor component of the priority key.
     */
    public final int minor;

    public final String name;

    public final String description;

    public PriorityKey(int major, int minor, String name, String description) {
        // Null name or description throws here.
        name.getClass();
        description.getClass();
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.description = description;
    }

    @Override
    public int compareTo(PriorityKey other) {
        other.getClass();

        // "this" is compared to other by first two elements
        return major != other.major ? major - other.major : minor - other.minor;
    }
}
