/*
 * Holds integer view ids as public static final int fields, with no methods and no state that
 * changes. About half the fields get their value in the declaration. Those are compile-time
 * constants, and the compiler copies the number into any class that uses them. The rest are blank
 * finals filled in by the static block at the bottom, so callers load them at run time. Taken in
 * declaration order across both styles, the values rise strictly from 2131296259 to 2131296645, so
 * no two fields share a number.
 */
package app.res;

// View ids used by the reusable UI layouts
public final class IdRes {
    /**
     * A blank final has no initializer here, so the compiler requires the static block to assign
     * it exactly once, and until that block runs the field reads as 0. Other classes read it
     * through the field at run time instead of embedding the number.
     */
    public static final int GIF_view;
    public static final int SV_bar;
    /**
     * The value is given inline, which makes it a constant expression. Classes compiled against it
     * embed 2131296264 directly, so a change here does not reach them until they are recompiled.
     * It can also serve as a switch case label.
     */
    public static final int accessibility_action_clickable_span = 2131296264;
    /**
     * The custom action ids follow the text order of their suffix, not numeric order: _0 is
     * 2131296265, _1 is 2131296266, and _10 through _19 take 2131296267 to 2131296276 before _2 at
     * 2131296277. Adding n to the _0 value does not give action n; 2131296265 plus 2 lands on _10.
     */
    public static final int accessibility_custom_action_0 = 2131296265;
    public static final int accessibility_custom_action_1 = 2131296266;
    public static final int accessibility_custom_action_10 = 2131296267;
    public static final int accessibility_custom_action_11 = 2131296268;
    public static final int accessibility_custom_action_12 = 2131296269;
    public static final int accessibility_custom_action_13 = 2131296270;
    public static final int accessibility_custom_action_14 = 2131296271;
    public static final int accessibility_custom_action_15 = 2131296272;
    public static final int accessibility_custom_action_16 = 2131296273;
    public static final int accessibility_custom_action_17 = 2131296274;
    public static final int accessibility_custom_action_18 = 2131296275;
    public static final int accessibility_custom_action_19 = 2131296276;
    public static final int accessibility_custom_action_2 = 2131296277;
    public static final int accessibility_custom_action_20 = 2131296278;
    public static final int accessibility_custom_action_21 = 2131296279;
    public static final int accessibility_custom_action_22 = 2131296280;
    public static final int accessibility_custom_action_23 = 2131296281;
    public static final int accessibility_custom_action_24 = 2131296282;
    public static final int accessibility_custom_action_25 = 2131296283;
    public static final int accessibility_custom_action_26 = 2131296284;
    public static final int accessibility_custom_action_27 = 2131296285;
    public static final int accessibility_custom_action_28 = 2131296286;
    public static final int accessibility_custom_action_29 = 2131296287;
    public static final int accessibility_custom_action_3 = 2131296288;
    public static final int accessibility_custom_action_30 = 2131296289;
    public static final int accessibility_custom_action_31 = 2131296290;
    public static final int accessibility_custom_action_4 = 2131296291;
    public static final int accessibility_custom_action_5 = 2131296292;
    public static final int accessibility_custom_action_6 = 2131296293;
    public static final int accessibility_custom_action_7 = 2131296294;
    public static final int accessibility_custom_action_8 = 2131296295;
    public static final int accessibility_custom_action_9 = 2131296296;
    /**
     * Values can skip numbers: action_container is 2131296304 and action_divider is 2131296306,
     * and no field in this class holds 2131296305.
     */
    public static final int action_container = 2131296304;
    public static final int action_divider = 2131296306;
    public static final int action_image = 2131296307;
    public static final int action_text = 2131296313;
    public static final int actions = 2131296314;
    public static final int ad_body = 2131296316;
    public static final int ad_headline = 2131296317;
    public static final int ad_image = 2131296318;
    /**
     * Although the static block sets it, ad_view gets 2131296319, which falls between ad_image at
     * 2131296318 and async at 2131296324. The two ways of assigning share one ascending sequence.
     */
    public static final int ad_view;
    public static final int async = 2131296324;
    public static final int blocking = 2131296326;
    public static final int bottom = 2131296327;
    public static final int browser_actions_header_text = 2131296328;
    public static final int browser_actions_menu_item_icon = 2131296329;
    public static final int browser_actions_menu_item_text = 2131296330;
    public static final int browser_actions_menu_items = 2131296331;
    public static final int browser_actions_menu_view = 2131296332;
    /**
     * bt_action and bt_allow are blank finals while bt_allow_access just after them is an inline
     * constant, yet 2131296333, 2131296334 and 2131296335 are consecutive. How a field is assigned
     * says nothing about where its value sits.
     */
    public static final int bt_action;
    public static final int bt_allow;
    public static final int bt_allow_access = 2131296335;
    public static final int bt_call_to_action = 2131296336;
    public static final int bt_cancel;
    public static final int bt_close;
    public static final int bt_error = 2131296339;
    public static final int bt_save = 2131296340;
    public static final int bt_skip_back;
    public static final int bt_skip_next;
    public static final int chr_current_time;
    public static final int chr_total_time;
    public static final int chronometer = 2131296352;
    public static final int color_picker;
    public static final int dialog_button = 2131296365;
    public static final int empty;
    public static final int end = 2131296370;
    public static final int et = 2131296371;
    public static final int et_password_confirm = 2131296372;
    public static final int et_password_enter = 2131296373;
    public static final int flow_layout;
    public static final int footer;
    public static final int forever = 2131296381;
    public static final int header;
    public static final int icon = 2131296390;
    public static final int icon_group = 2131296391;
    public static final int info = 2131296399;
    public static final int italic = 2131296400;
    public static final int item_touch_helper_previous_elevation = 2131296401;
    public static final int iv;
    /**
     * iv256 sorts before iv_1 because the digit comes before the underscore in character order.
     * That is why it holds 2131296403, between iv at 2131296402 and iv_1 at 2131296404.
     */
    public static final int iv256 = 2131296403;
    /**
     * iv_1 to iv_3 are blank finals and iv_4 and iv_5 are inline constants, so only iv_4 and iv_5
     * can appear as case labels in a switch. The five values are still consecutive, 2131296404
     * through 2131296408.
     */
    public static final int iv_1;
    public static final int iv_2;
    public static final int iv_3;
    public static final int iv_4 = 2131296407;
    public static final int iv_5 = 2131296408;
    public static final int iv_back = 2131296409;
    public static final int iv_checkbox;
    public static final int iv_delete = 2131296411;
    public static final int iv_dropdown;
    public static final int iv_empty;
    public static final int iv_file_icon;
    public static final int iv_file_icon_grid = 2131296415;
    public static final int iv_home = 2131296416;
    public static final int iv_icon;
    public static final int iv_info = 2131296418;
    public static final int iv_left;
    public static final int iv_next = 2131296420;
    public static final int iv_password_confirm = 2131296421;
    public static final int iv_password_enter = 2131296422;
    public static final int iv_play;
    public static final int iv_play_pause;
    public static final int iv_refresh = 2131296425;
    public static final int iv_right;
    public static final int iv_right_2;
    public static final int iv_selected;
    public static final int iv_selected_grid = 2131296429;
    public static final int iv_share = 2131296430;
    public static final int iv_spinner;
    /**
     * The five star ids are consecutive inline constants from 2131296432 to 2131296436, so
     * iv_star1 plus k equals the id of star k+1 for k from 0 to 4, as long as these values stay as
     * they are.
     */
    public static final int iv_star1 = 2131296432;
    public static final int iv_star2 = 2131296433;
    public static final int iv_star3 = 2131296434;
    public static final int iv_star4 = 2131296435;
    public static final int iv_star5 = 2131296436;
    public static final int iv_thumbnail;
    public static final int layout_1;
    public static final int layout_2;
    public static final int layout_3;
    public static final int layout_SV_bar;
    public static final int layout_action;
    public static final int layout_ad;
    public static final int layout_bar;
    public static final int layout_child;
    public static final int layout_content;
    public static final int layout_content_main;
    public static final int layout_controller;
    public static final int layout_data = 2131296450;
    public static final int layout_delete;
    public static final int layout_empty = 2131296453;
    public static final int layout_error = 2131296454;
    public static final int layout_grid = 2131296456;
    public static final int layout_info;
    public static final int layout_item;
    public static final int layout_item_inside;
    public static final int layout_list = 2131296461;
    public static final int layout_loading = 2131296462;
    public static final int layout_opacity_bar;
    public static final int layout_parent;
    public static final int layout_parent_new;
    public static final int layout_password_confirm = 2131296466;
    public static final int layout_rate_5_stars = 2131296467;
    public static final int layout_recommend_color;
    public static final int layout_share;
    public static final int layout_thumbnail = 2131296472;
    public static final int layout_title;
    public static final int layout_value_bar;
    public static final int left = 2131296475;
    public static final int line1 = 2131296476;
    public static final int line3 = 2131296477;
    public static final int loading;
    public static final int loading_view;
    public static final int none = 2131296488;
    public static final int normal = 2131296489;
    public static final int notification_background = 2131296490;
    public static final int notification_main_column = 2131296491;
    public static final int notification_main_column_container = 2131296492;
    public static final int opacity_bar;
    public static final int progress_bar;
    public static final int right = 2131296502;
    public static final int right_icon = 2131296503;
    public static final int right_side = 2131296504;
    public static final int rv;
    public static final int scroll_view;
    public static final int seek_bar = 2131296526;
    public static final int seek_duration;
    public static final int start = 2131296538;
    public static final int surface_view;
    /**
     * The tag_ ids run from 2131296546 to 2131296549 and then jump to 2131296553, 2131296555,
     * 2131296556 and 2131296557. No field here holds the skipped values.
     */
    public static final int tag_accessibility_actions = 2131296546;
    public static final int tag_accessibility_clickable_spans = 2131296547;
    public static final int tag_accessibility_heading = 2131296548;
    public static final int tag_accessibility_pane_title = 2131296549;
    public static final int tag_screen_reader_focusable = 2131296553;
    public static final int tag_transition_group = 2131296555;
    public static final int tag_unhandled_key_event_manager = 2131296556;
    public static final int tag_unhandled_key_listeners = 2131296557;
    public static final int text = 2131296559;
    public static final int text2 = 2131296560;
    public static final int time = 2131296566;
    public static final int title = 2131296567;
    public static final int top = 2131296572;
    /**
     * tv and tv_1 to tv_3 take 2131296579 to 2131296582 from the static block. The two SV bar
     * label ids follow at 2131296583 and 2131296584 because upper case sorts ahead of lower case.
     */
    public static final int tv;
    public static final int tv_1;
    public static final int tv_2;
    public static final int tv_3;
    public static final int tv_SV_bar_black;
    public static final int tv_SV_bar_white;
    public static final int tv_all_files_access_info = 2131296585;
    public static final int tv_artist = 2131296586;
    public static final int tv_delete = 2131296587;
    public static final int tv_duration = 2131296588;
    public static final int tv_empty;
    public static final int tv_error = 2131296590;
    public static final int tv_file_info;
    public static final int tv_file_info_grid = 2131296592;
    public static final int tv_file_name;
    public static final int tv_file_name_grid = 2131296594;
    public static final int tv_file_size;
    public static final int tv_file_time;
    public static final int tv_file_type;
    public static final int tv_info = 2131296598;
    public static final int tv_info_content;
    public static final int tv_info_title;
    public static final int tv_item;
    public static final int tv_item_des;
    public static final int tv_message;
    public static final int tv_name;
    public static final int tv_opacity_bar;
    public static final int tv_progress = 2131296607;
    public static final int tv_rate_5_stars = 2131296608;
    public static final int tv_selected;
    public static final int tv_share = 2131296610;
    public static final int tv_title;
    public static final int tv_title_des;
    public static final int tv_value_bar_black;
    public static final int tv_value_bar_light;
    public static final int tv_why_do_i_see_this = 2131296615;
    public static final int tv_why_do_i_see_this_info = 2131296616;
    public static final int value_bar;
    /**
     * view and view_center are consecutive inline constants at 2131296625 and 2131296626, directly
     * after value_bar at 2131296624 from the static block.
     */
    public static final int view = 2131296625;
    public static final int view_center = 2131296626;
    /**
     * The eight view_color ids are consecutive, 2131296627 to 2131296634, and all are assigned in
     * the static block, so view_color_1 plus k equals view_color_(k+1) for k from 0 to 7.
     */
    public static final int view_color_1;
    public static final int view_color_2;
    public static final int view_color_3;
    public static final int view_color_4;
    public static final int view_color_5;
    public static final int view_color_6;
    public static final int view_color_7;
    public static final int view_color_8;
    public static final int view_line;
    public static final int view_now_play = 2131296636;
    public static final int view_pager;
    public static final int wv = 2131296645;

    static {
        GIF_view = 2131296259;
        SV_bar = 2131296262;
        ad_view = 2131296319;
        bt_action = 2131296333;
        bt_allow = 2131296334;
        bt_cancel = 2131296337;
        bt_close = 2131296338;
        bt_skip_back = 2131296342;
        bt_skip_next = 2131296343;
        chr_current_time = 2131296350;
        chr_total_time = 2131296351;
        color_picker = 2131296356;
        // empty gets 2131296369 here, one below the inline end at 2131296370. Which numbers are
        // taken can only be seen by reading the declarations and this block together.
        empty = 2131296369;
        flow_layout = 2131296379;
        footer = 2131296380;
        header = 2131296385;
        iv = 2131296402;
        iv_1 = 2131296404;
        iv_2 = 2131296405;
        iv_3 = 2131296406;
        iv_checkbox = 2131296410;
        iv_dropdown = 2131296412;
        iv_empty = 2131296413;
        iv_file_icon = 2131296414;
        iv_icon = 2131296417;
        iv_left = 2131296419;
        iv_play = 2131296423;
        iv_play_pause = 2131296424;
        iv_right = 2131296426;
        iv_right_2 = 2131296427;
        iv_selected = 2131296428;
        iv_spinner = 2131296431;
        iv_thumbnail = 2131296437;
        layout_1 = 2131296438;
        layout_2 = 2131296439;
        layout_3 = 2131296440;
        layout_SV_bar = 2131296441;
        layout_action = 2131296442;
        layout_ad = 2131296443;
        layout_bar = 2131296445;
        layout_child = 2131296446;
        layout_content = 2131296447;
        layout_content_main = 2131296448;
        layout_controller = 2131296449;
        layout_delete = 2131296451;
        layout_info = 2131296457;
        layout_item = 2131296458;
        layout_item_inside = 2131296459;
        layout_opacity_bar = 2131296463;
        layout_parent = 2131296464;
        layout_parent_new = 2131296465;
        layout_recommend_color = 2131296468;
        layout_share = 2131296471;
        layout_title = 2131296473;
        layout_value_bar = 2131296474;
        loading = 2131296480;
        loading_view = 2131296481;
        opacity_bar = 2131296495;
        progress_bar = 2131296498;
        rv = 2131296506;
        scroll_view = 2131296515;
        seek_duration = 2131296527;
        surface_view = 2131296544;
        tv = 2131296579;
        tv_1 = 2131296580;
        tv_2 = 2131296581;
        tv_3 = 2131296582;
        tv_SV_bar_black = 2131296583;
        tv_SV_bar_white = 2131296584;
        tv_empty = 2131296589;
        tv_file_info = 2131296591;
        tv_file_name = 2131296593;
        tv_file_size = 2131296595;
        tv_file_time = 2131296596;
        tv_file_type = 2131296597;
        tv_info_content = 2131296599;
        tv_info_title = 2131296600;
        tv_item = 2131296601;
        tv_item_des = 2131296602;
        tv_message = 2131296603;
        tv_name = 2131296604;
        tv_opacity_bar = 2131296606;
        tv_selected = 2131296609;
        tv_title = 2131296611;
        tv_title_des = 2131296612;
        tv_value_bar_black = 2131296613;
        tv_value_bar_light = 2131296614;
        value_bar = 2131296624;
        view_color_1 = 2131296627;
        view_color_2 = 2131296628;
        view_color_3 = 2131296629;
        view_color_4 = 2131296630;
        view_color_5 = 2131296631;
        view_color_6 = 2131296632;
        view_color_7 = 2131296633;
        view_color_8 = 2131296634;
        view_line = 2131296635;
        // view_pager is the last assignment, at 2131296638. The largest id in the class is wv at
        // 2131296645, an inline constant, so the highest value is set outside this block.
        view_pager = 2131296638;
    }
}
