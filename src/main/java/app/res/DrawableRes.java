/*
 * Holds a single drawable resource ID, assigned in a static initializer.
 */
package app.res;

public final class DrawableRes {
    public static final int open_file_with;

    static {
        open_file_with = 2130837506;
    }
}
