/*
 * Stand-in for androidx core's BlendModeCompat under the name TintMode: the blend modes a colour
 * filter can use (only the one the callers name).
 */
package unnamed;

public enum TintMode {
    SRC_ATOP
}
