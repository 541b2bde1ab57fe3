// Stand-in for a collection of items (not in this repository): items that are copied into a list.
package unnamed;

import java.util.ArrayList;

public class ItemSource extends ArrayList {
}
