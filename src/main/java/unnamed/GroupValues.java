package unnamed;

import java.util.ArrayList;

/** The texts of a match's groups; index 0 is the whole match. */
public final class GroupValues extends ArrayList<String> {
}
