/*
 * Gives names to integer identifiers for drawables, including button, click, edit-text, header,
 * footer and popup backgrounds, icons, list selectors, thumbnail placeholders, notification
 * backgrounds and shadows. Fields with an initializer are constant variables copied into callers
 * at compile time. The rest are blank finals set by the static block and read at run time, after
 * the class has been initialized. Many drawables come as a base name plus enabled and pressed, or
 * normal and selected, variants and a dark counterpart, each with its own identifier.
 */
package app.res;

public final class DrawableIds {
    /**
     * The four bg_ad fields occupy 2131165270 through 2131165273 with no gap, and the next value,
     * 2131165274, goes to bg_button in the static block.
     */
    public static final int bg_ad_attribution                           = 2131165270;
    public static final int bg_ad_button                                = 2131165271;
    public static final int bg_ad_button_enabled                        = 2131165272;
    public static final int bg_ad_button_pressed                        = 2131165273;
    /**
     * Assigned 2131165274 in the static block; because it is not a constant variable, a switch
     * over drawable ids cannot list it as a case label.
     */
    public static final int bg_button;
    public static final int bg_button_dark;
    public static final int bg_button_circle                            = 2131165275;
    public static final int bg_button_circle_dark                       = 2131165276;
    public static final int bg_button_circle_dark_enabled               = 2131165277;
    public static final int bg_button_circle_dark_pressed               = 2131165278;
    public static final int bg_button_circle_enabled                    = 2131165279;
    public static final int bg_button_circle_pressed                    = 2131165280;
    /**
     * A family mixes both kinds: bg_button_dark gets 2131165281 at initialization, while its
     * enabled and pressed variants are the constants 2131165282 and 2131165283.
     */
    public static final int bg_button_dark_enabled                      = 2131165282;
    public static final int bg_button_dark_pressed                      = 2131165283;
    public static final int bg_button_enabled                           = 2131165284;
    public static final int bg_button_play                              = 2131165285;
    public static final int bg_button_play_small                        = 2131165286;
    public static final int bg_button_pressed                           = 2131165287;
    /**
     * bg_click (2131165288) and bg_click_dark (2131165289) are set in the static block, while
     * their variants are constants from 2131165290 to 2131165292; a caller inlines the latter but
     * reads the former from the field.
     */
    public static final int bg_click;
    public static final int bg_click_dark;
    public static final int bg_click_dark_pressed                       = 2131165290;
    public static final int bg_click_enabled                            = 2131165291;
    public static final int bg_click_pressed                            = 2131165292;
    public static final int bg_edittext;
    public static final int bg_edittext_dark;
    public static final int bg_edittext_dark_disabled                   = 2131165295;
    public static final int bg_edittext_dark_enabled                    = 2131165296;
    public static final int bg_edittext_disabled                        = 2131165297;
    public static final int bg_edittext_enabled                         = 2131165298;
	/**
	 * bg_footer and its dark form are the constants 2131165302 and 2131165303, whereas bg_header
	 * and bg_header_dark, which follow at 2131165304 and 2131165305, are blank finals. The two
	 * pairs therefore behave differently when this class changes and its callers are not
	 * recompiled.
	 */
	public static final int bg_footer                                   = 2131165302;
	public static final int bg_footer_dark                              = 2131165303;
	public static final int bg_header;
	public static final int bg_header_dark;
    public static final int bg_media_folder_picker                      = 2131165306;
    /**
     * Assigned 2131165307 in the static block; bg_popup_dark takes 2131165308, and the constants
     * bg_popup_menu and bg_popup_white continue at 2131165309 and 2131165310.
     */
    public static final int bg_popup;
    public static final int bg_popup_dark;
    public static final int bg_popup_menu                               = 2131165309;
    public static final int bg_popup_white                              = 2131165310;
    public static final int bg_spinner_on_photo                         = 2131165311;
    public static final int bg_toast                                    = 2131165312;
    public static final int bg_video_info                               = 2131165313;
    public static final int bg_video_info_dark                          = 2131165314;
    public static final int custom_progress_primary                     = 2131165323;
    /**
     * The icons also mix both kinds: for example ic_arrow_down (2131165326) is a constant, while
     * ic_back (2131165328) is read from the field at run time.
     */
    public static final int ic_ad;
    public static final int ic_arrow_down                               = 2131165326;
    public static final int ic_arrow_right                              = 2131165327;
    public static final int ic_back;
    public static final int ic_checkbox_checked;
    public static final int ic_checkbox_uncheck;
    public static final int ic_clock;
    public static final int ic_color;
    public static final int ic_done;
    public static final int ic_edit;
    public static final int ic_email;
    public static final int ic_folder                                   = 2131165338;
    public static final int ic_home                                     = 2131165340;
    public static final int ic_info;
    /**
     * ic_l_done, ic_l_redo and ic_l_undo are constants, but ic_l_pause (2131165345) and ic_l_play
     * (2131165346) are blank finals.
     */
    public static final int ic_l_done                                   = 2131165344;
    public static final int ic_l_pause;
    public static final int ic_l_play;
    public static final int ic_l_redo                                   = 2131165348;
    public static final int ic_l_undo                                   = 2131165351;
    public static final int ic_maximize;
    public static final int ic_menu                                     = 2131165355;
    public static final int ic_moon;
    public static final int ic_more;
    public static final int ic_next                                     = 2131165358;
    public static final int ic_null;
    public static final int ic_play                                     = 2131165361;
    public static final int ic_plus;
    public static final int ic_refresh;
    public static final int ic_share;
    public static final int ic_show                                     = 2131165367;
    /**
     * The three sort icons take the consecutive values 2131165369 to 2131165371 from the static
     * block, just before the constant ic_spinner at 2131165372.
     */
    public static final int ic_sort_az;
    public static final int ic_sort_bigger;
    public static final int ic_sort_longer;
    public static final int ic_spinner                                  = 2131165372;
    public static final int ic_star                                     = 2131165373;
    public static final int ic_trash;
    public static final int ic_xl_empty                                 = 2131165376;
    public static final int ic_xl_spinner                               = 2131165377;
    /**
     * These follow ic_xl_spinner (2131165377), taking 2131165378 and 2131165379 at initialization.
     */
    public static final int ic_xxl_broken_gray_padding_20;
    public static final int ic_xxl_clock_gray_padding_20;
    public static final int icon_file;
    public static final int icon_folder;
    public static final int icon_folder_no_file;
    /**
     * The six list_selector fields run from 2131165383 to 2131165388, and all of them are blank
     * finals. A new value here takes effect in callers that are already compiled, unlike a change
     * to the constants.
     */
    public static final int list_selector;
    public static final int list_selector_dark;
    public static final int list_selector_dark_normal;
    public static final int list_selector_dark_selected;
    public static final int list_selector_normal;
    public static final int list_selector_selected;
    /**
     * Only no_thumbnail_file (2131165391) is a constant; apk, audio and video, at 2131165389,
     * 2131165390 and 2131165392, come from the static block.
     */
    public static final int no_thumbnail_apk;
    public static final int no_thumbnail_audio;
    public static final int no_thumbnail_file                           = 2131165391;
    public static final int no_thumbnail_video;
    /**
     * The notification drawables hold twelve consecutive constants, 2131165393 through 2131165404.
     */
    public static final int notification_action_background               = 2131165393;
    public static final int notification_bg                             = 2131165394;
    public static final int notification_bg_low                         = 2131165395;
    public static final int notification_bg_low_normal                  = 2131165396;
    public static final int notification_bg_low_pressed                 = 2131165397;
    public static final int notification_bg_normal                      = 2131165398;
    public static final int notification_bg_normal_pressed              = 2131165399;
    public static final int notification_icon_background                = 2131165400;
    public static final int notification_template_icon_bg               = 2131165401;
    public static final int notification_template_icon_low_bg           = 2131165402;
    public static final int notification_tile_bg                        = 2131165403;
    public static final int notify_panel_notification_icon_bg           = 2131165404;
    /**
     * one_pixel through shadow_top_right continue at 2131165405 to 2131165411, and
     * shadow_top_right holds the largest value in the class.
     */
    public static final int one_pixel                                   = 2131165405;
    public static final int progress_bar_horizontal                     = 2131165406;
    public static final int rounded_progress_bar_horizontal             = 2131165407;
    public static final int shadow_bottom                               = 2131165408;
    public static final int shadow_top                                  = 2131165409;
    public static final int shadow_top_left                             = 2131165410;
    public static final int shadow_top_right                            = 2131165411;

    // Not compile-time constants: assigned at class initialization.
    static {
        // Runs once, when the class is first initialized. Each blank final above gets exactly one
        // assignment here, which the compiler checks, so a new field declared without an
        // initializer needs a line in this block.
        bg_button                                   = 2131165274;
        bg_button_dark                              = 2131165281;
        bg_click                                    = 2131165288;
        bg_click_dark                               = 2131165289;
        bg_edittext                                 = 2131165293;
        bg_edittext_dark                            = 2131165294;
        bg_header                                   = 2131165304;
        bg_header_dark                              = 2131165305;
        bg_popup                                    = 2131165307;
        bg_popup_dark                               = 2131165308;
        ic_ad                                       = 2131165325;
        ic_back                                     = 2131165328;
        ic_checkbox_checked                         = 2131165330;
        ic_checkbox_uncheck                         = 2131165331;
        ic_clock                                    = 2131165332;
        ic_color                                    = 2131165333;
        ic_done                                     = 2131165335;
        ic_edit                                     = 2131165336;
        ic_email                                    = 2131165337;
        ic_info                                     = 2131165342;
        ic_l_pause                                  = 2131165345;
        ic_l_play                                   = 2131165346;
        ic_maximize                                 = 2131165354;
        ic_moon                                     = 2131165356;
        ic_more                                     = 2131165357;
        ic_null                                     = 2131165359;
        ic_plus                                     = 2131165362;
        ic_refresh                                  = 2131165363;
        ic_share                                    = 2131165366;
        ic_sort_az                                  = 2131165369;
        ic_sort_bigger                              = 2131165370;
        ic_sort_longer                              = 2131165371;
        ic_trash                                    = 2131165375;
        ic_xxl_broken_gray_padding_20               = 2131165378;
        ic_xxl_clock_gray_padding_20                = 2131165379;
        icon_file                                   = 2131165380;
        icon_folder                                 = 2131165381;
        icon_folder_no_file                         = 2131165382;
        list_selector                               = 2131165383;
        list_selector_dark                          = 2131165384;
        list_selector_dark_normal                   = 2131165385;
        list_selector_dark_selected                 = 2131165386;
        list_selector_normal                        = 2131165387;
        list_selector_selected                      = 2131165388;
        no_thumbnail_apk                            = 2131165389;
        no_thumbnail_audio                          = 2131165390;
        // Last assignment, 2131165392; once this block finishes, every field is set. The class
        // declares no constructor, so the compiler supplies a public no-argument one.
        no_thumbnail_video                          = 2131165392;
    }

}
