/*
 * Holds animation resource IDs as int constants, passed to calls such as AppHelper.startAnimation.
 */
package app.res;

public final class AnimRes {
    public static final int alpha = 2130771980;
    public static final int blink = 2130771981;
    public static final int cycle_7 = 2130771994;
    public static final int rotate_spinner;
    public static final int shake = 2130771996;
    public static final int slide_down_in;
    public static final int slide_down_out = 2130771998;
    public static final int slide_left_in;
    public static final int slide_left_out = 2130772000;
    public static final int slide_right_in;
    public static final int slide_right_out = 2130772002;
    public static final int slide_up_in;
    public static final int slide_up_out = 2130772004;
    public static final int zoom_enter = 2130772007;
    public static final int zoom_exit = 2130772008;

    static {
        // Fields assigned here instead of at their declaration are not constant expressions under
        // Java rules, so unlike the others they cannot serve as switch case labels.
        rotate_spinner = 2130771995;
        slide_down_in = 2130771997;
        slide_left_in = 2130771999;
        slide_right_in = 2130772001;
        slide_up_in = 2130772003;
    }
}
