/*
 * Holds one constant array of integer attribute ids, built once when the class loads.
 */
package attributes;

public abstract class StyleAttributes {
    public static final int[] ATTR_IDS;

    static {
        ATTR_IDS = new int[]{16842948, 16842987, 16842993, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969213, 2130969524, 2130969584, 2130969599};
    }
}
