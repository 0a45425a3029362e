/*
 * Holds a flat table of named int constants that other code reads by field name, with no methods
 * or mutable state, so no call order matters. Every value in the table is distinct, so each name
 * maps to its own number.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed, and it carries only static constants.
 */
public final class StyleResources {

    /**
     * As static final ints set from literals, these are compile-time constants that javac copies
     * into each class using them, so a changed value only takes effect once those classes are
     * recompiled. Values rise within each group but not across the whole list, and leave gaps such
     * as 2131689852 to 2131689859.
     */
    public final static int
            Theme_IAPTheme = 2131689737,
            TextAppearance_Compat_Notification = 2131689708,
            TextAppearance_Compat_Notification_Info = 2131689709,
            TextAppearance_Compat_Notification_Line2 = 2131689710,
            TextAppearance_Compat_Notification_Time = 2131689711,
            TextAppearance_Compat_Notification_Title = 2131689712,
            Widget_Compat_NotificationActionContainer = 2131689820,
            Widget_Compat_NotificationActionText = 2131689821,
            Widget_Support_CoordinatorLayout = 2131689822,

            app_theme = 2131689823,
            button_normal = 2131689824,
            dialog_anim_fade_in_out = 2131689825,
            dialog_anim_slide_down_up = 2131689826,
            dialog_anim_slide_left_right = 2131689827,
            dialog_anim_slide_right_left = 2131689828,
            dialog_anim_slide_up_down = 2131689829,
            dialog_anim_zoom_in_out = 2131689830,
            edit_text_full = 2131689831,
            edit_text_normal = 2131689832,
            layout_match = 2131689833,
            layout_match_wrap = 2131689834,
            layout_menu_left = 2131689835,
            layout_menu_right = 2131689836,
            layout_wrap = 2131689837,
            layout_wrap_match = 2131689838,
            spinner_item_style = 2131689839,
            text_view_large = 2131689840,
            text_view_large_x = 2131689841,
            text_view_large_xx = 2131689842,
            text_view_normal = 2131689843,
            text_view_normal_white = 2131689844,
            text_view_on_photo = 2131689845,
            text_view_small = 2131689846,
            text_view_small_gray = 2131689847,
            text_view_small_white = 2131689848,
            text_view_small_x = 2131689849,
            text_view_small_xx = 2131689850,
            text_view_title_header = 2131689851,
            text_view_title_header_gravity_start = 2131689852,
            view_line = 2131689859,
            view_line_dark = 2131689860;
}
