/*
 * Three constant integer arrays of attribute identifiers, grouped as fallback, layout and theme
 * sets, for code that looks attributes up by these ids.
 */
package unnamed;

public abstract class AttributeIds {

   public static final int[] fallbackAttrIds = new int[] {2130968753, 2130968754, 2130968756};
   public static final int[] layoutAttrIds = new int[] {2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
   public static final int[] themeAttrIds = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130968745, 2130968755, 2130968756, 2130968757, 2130968992};
}
