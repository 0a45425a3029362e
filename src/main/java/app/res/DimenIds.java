/*
 * Holds integer identifiers for named dimensions, such as text sizes, paddings, margins, radii and
 * the sizes of a color wheel and bar, as static final ints. Most are constants fixed in their
 * declarations and copied by the compiler into any class that reads them. Fifteen blank finals get
 * their values in the static initializer instead, so reads of those go through the field at run
 * time and first trigger initialization of this class.
 */
package app.res;

public final class DimenIds {
    /**
     * Its value, 2131099793, comes from the static block and falls between text_size_normal
     * (2131099792) and text_size_small_x (2131099794).
     */
    public static final int text_size_small;
    public static final int padding_big;
    public static final int padding_normal;
    /**
     * Constant expression: code compiled against this class embeds 2131099765 directly, so a
     * changed value reaches only recompiled callers.
     */
    public static final int margin_normal_haft = 2131099765;
    public static final int file_icon_size;
    public static final int gif_view_scale;
    /**
     * The bar and color wheel sizes are blank finals, so none of them can appear where Java
     * requires a constant expression, such as a case label.
     */
    public static final int bar_length;
    public static final int bar_pointer_halo_radius;
    public static final int bar_pointer_radius;
    public static final int bar_thickness;
    public static final int color_center_halo_radius;
    public static final int color_center_radius;
    public static final int color_pointer_halo_radius;
    public static final int color_pointer_radius;
    public static final int color_wheel_radius;
    public static final int color_wheel_thickness;
    public static final int browser_actions_context_menu_max_width = 2131099730;
    public static final int browser_actions_context_menu_min_padding = 2131099731;
    public static final int compat_button_inset_horizontal_material = 2131099738;
    public static final int compat_button_inset_vertical_material = 2131099739;
    public static final int compat_button_padding_horizontal_material = 2131099740;
    public static final int compat_button_padding_vertical_material = 2131099741;
    public static final int compat_control_corner_material = 2131099742;
    public static final int compat_notification_large_icon_max_height = 2131099743;
    public static final int compat_notification_large_icon_max_width = 2131099744;
    public static final int fastscroll_default_thickness = 2131099747;
    public static final int fastscroll_margin = 2131099748;
    public static final int fastscroll_minimum_range = 2131099749;
    public static final int file_icon_size_music = 2131099751;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099760;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099761;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099762;
    public static final int margin_big = 2131099763;
    public static final int margin_normal = 2131099764;
    public static final int notification_action_icon_size = 2131099766;
    public static final int notification_action_text_size = 2131099767;
    public static final int notification_big_circle_margin = 2131099768;
    public static final int notification_content_margin_start = 2131099769;
    public static final int notification_large_icon_height = 2131099770;
    public static final int notification_large_icon_width = 2131099771;
    public static final int notification_main_column_padding_top = 2131099772;
    public static final int notification_media_narrow_margin = 2131099773;
    public static final int notification_right_icon_size = 2131099774;
    public static final int notification_right_side_padding_top = 2131099775;
    public static final int notification_small_icon_background_padding = 2131099776;
    public static final int notification_small_icon_size_as_large = 2131099777;
    public static final int notification_subtext_size = 2131099778;
    public static final int notification_top_pad = 2131099779;
    public static final int notification_top_pad_large_text = 2131099780;
    public static final int padding_main_menu = 2131099782;
    public static final int padding_normal_half = 2131099784;
    public static final int photo_effect_item = 2131099785;
    public static final int radius_big = 2131099786;
    public static final int radius_normal = 2131099787;
    public static final int stroke_normal = 2131099788;
    public static final int text_size_large = 2131099789;
    public static final int text_size_large_x = 2131099790;
    public static final int text_size_large_xx = 2131099791;
    public static final int text_size_normal = 2131099792;
    public static final int text_size_small_x = 2131099794;
    public static final int text_size_small_xx = 2131099795;
    /**
     * At 2131099826 this holds the largest value in the class; the smallest is bar_length at
     * 2131099726.
     */
    public static final int width_padding_view = 2131099826;

    // Not compile-time constants: assigned at class initialization.
    static {
        // Assignments run in source order during class initialization, once per class loader, and
        // each blank final must be assigned exactly once here or the class does not compile.
        text_size_small = 2131099793;
        padding_big = 2131099781;
        padding_normal = 2131099783;
        file_icon_size = 2131099750;
        gif_view_scale = 2131099752;
        // bar_length through color_wheel_thickness take consecutive values 2131099726 to
        // 2131099737, except that 2131099730 and 2131099731 belong to the two browser_actions
        // fields that have initializers.
        bar_length = 2131099726;
        bar_pointer_halo_radius = 2131099727;
        bar_pointer_radius = 2131099728;
        bar_thickness = 2131099729;
        color_center_halo_radius = 2131099732;
        color_center_radius = 2131099733;
        color_pointer_halo_radius = 2131099734;
        color_pointer_radius = 2131099735;
        color_wheel_radius = 2131099736;
        color_wheel_thickness = 2131099737;
    }

    /**
     * Public constructor with an empty body; all data is static, so an instance adds nothing.
     */
    public DimenIds() {
    }
}
