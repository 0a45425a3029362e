/*
 * Holds layout ids as public static final int fields, with no methods and no state that changes.
 * Fields with an inline value are constants copied into callers at compile time. The rest are
 * blank finals set by the static block below and read at run time. Taken in declaration order, the
 * values rise strictly from 2131492892 to 2131492961, so none repeat.
 */
package app.res;

// Layout ids of the reusable UI components
public final class LayoutRes {
    public static final int action_sheet_child_button;
    public static final int action_sheet_child_color_picker;
    public static final int action_sheet_child_grid;
    public static final int action_sheet_child_input;
    /**
     * This is the only inline action sheet id. Its value 2131492896 falls between
     * action_sheet_child_input at 2131492895 and action_sheet_child_title at 2131492897, both set
     * in the static block.
     */
    public static final int action_sheet_child_seekbar = 2131492896;
    public static final int action_sheet_child_title;
    public static final int action_sheet_parent_bottom;
    public static final int action_sheet_parent_grid;
    public static final int action_sheet_parent_top;
    public static final int browser_actions_context_menu_page = 2131492902;
    public static final int browser_actions_context_menu_row = 2131492903;
    public static final int custom_dialog = 2131492904;
    public static final int dialog_confirm_save_file = 2131492905;
    public static final int dialog_library;
    public static final int dialog_media_browser = 2131492907;
    public static final int dialog_media_folder_picker;
    public static final int dialog_media_player;
    public static final int dialog_media_slider;
    public static final int dialog_music_picker = 2131492911;
    public static final int dialog_photo_browser;
    public static final int dialog_photo_video_picker;
    public static final int dialog_recycler_view;
    public static final int dialog_recycler_view_3_action = 2131492915;
    public static final int dialog_recycler_view_margin_big = 2131492916;
    public static final int dialog_request_all_files_accesss = 2131492917;
    public static final int dialog_request_permissions;
    public static final int dialog_set_password = 2131492919;
    /**
     * After dialog_set_password at 2131492919 the sequence skips 2131492920, and around item_file
     * it also skips 2131492922 and 2131492924.
     */
    public static final int dialog_web_browser = 2131492921;
    public static final int item_file;
    public static final int item_media;
    public static final int item_media_slider;
    public static final int item_menu;
    public static final int item_music = 2131492928;
    public static final int item_popup_menu;
    public static final int item_text_photo = 2131492930;
    public static final int item_video = 2131492931;
    public static final int notification_action = 2131492932;
    public static final int notification_action_tombstone = 2131492933;
    public static final int notification_template_custom_big = 2131492934;
    public static final int notification_template_icon_group = 2131492935;
    public static final int notification_template_part_chronometer = 2131492936;
    public static final int notification_template_part_time = 2131492937;
    public static final int popup_menu;
    public static final int popup_view;
    public static final int popup_view_full;
    /**
     * The ui_ ids from ui_empty to ui_native_ad are consecutive inline constants, 2131492952 to
     * 2131492960, after a jump from popup_view_full at 2131492940.
     */
    public static final int ui_empty = 2131492952;
    public static final int ui_error = 2131492953;
    public static final int ui_header = 2131492954;
    public static final int ui_header_3_action = 2131492955;
    public static final int ui_header_3_action_gravity_start = 2131492956;
    public static final int ui_header_4_action = 2131492957;
    public static final int ui_header_5_action = 2131492958;
    public static final int ui_loading = 2131492959;
    public static final int ui_native_ad = 2131492960;
    public static final int ui_toast;

    static {
        action_sheet_child_button = 2131492892;
        action_sheet_child_color_picker = 2131492893;
        action_sheet_child_grid = 2131492894;
        action_sheet_child_input = 2131492895;
        action_sheet_child_title = 2131492897;
        action_sheet_parent_bottom = 2131492898;
        action_sheet_parent_grid = 2131492899;
        action_sheet_parent_top = 2131492900;
        dialog_library = 2131492906;
        dialog_media_folder_picker = 2131492908;
        dialog_media_player = 2131492909;
        dialog_media_slider = 2131492910;
        dialog_photo_browser = 2131492912;
        dialog_photo_video_picker = 2131492913;
        dialog_recycler_view = 2131492914;
        dialog_request_permissions = 2131492918;
        item_file = 2131492923;
        item_media = 2131492925;
        item_media_slider = 2131492926;
        item_menu = 2131492927;
        item_popup_menu = 2131492929;
        popup_menu = 2131492938;
        popup_view = 2131492939;
        popup_view_full = 2131492940;
        ui_toast = 2131492961;
    }
}
