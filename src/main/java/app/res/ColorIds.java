/*
 * Maps color names to fixed int identifiers held as static constants, so callers read a field
 * instead of writing the number. Fields given a value in their declaration are compile-time
 * constants that the Java compiler copies into each caller. The blank finals are filled by the
 * static block, so reading one of them first forces this class to be initialized.
 */
package app.res;

public final class ColorIds {
	/**
	 * Blank final that gets its single assignment in the static initializer; leaving it
	 * unassigned, or assigning it twice, fails compilation. Because it is not a constant variable,
	 * it cannot serve as a switch case label or an annotation value.
	 */
	public static final int text;
	public static final int dark;
	public static final int light;
	public static final int red;
	public static final int green;
	public static final int blue;
	public static final int aqua;
	public static final int white;
	public static final int gray;
	public static final int cream;
	public static final int orange;
	public static final int purple;
	public static final int pink;
	public static final int border;
	public static final int border_dark;
	public static final int gray_dark;
	public static final int cream_dark;
	public static final int crystal;
	public static final int crystal_blur;
	/**
	 * The inline value makes this a constant expression, so a changed value only reaches callers
	 * that are recompiled.
	 */
	public static final int black                               = 2131034145;
	public static final int browser_actions_bg_grey             = 2131034155;
	public static final int browser_actions_divider_color       = 2131034156;
	public static final int browser_actions_text_color          = 2131034157;
	public static final int browser_actions_title_color         = 2131034158;
	public static final int crystal_white                       = 2131034165;
	public static final int menu_1                              = 2131034193;
	public static final int menu_2                              = 2131034194;
	public static final int menu_3                              = 2131034195;
	public static final int menu_4                              = 2131034196;
	public static final int menu_5                              = 2131034197;
	public static final int menu_6                              = 2131034198;
	public static final int menu_7                              = 2131034199;
	public static final int menu_8                              = 2131034200;
	public static final int menu_9                              = 2131034201;
	public static final int notification_action_color_filter    = 2131034202;
	public static final int notification_icon_bg_color          = 2131034203;
	public static final int ripple_material_light               = 2131034217;
	public static final int secondary_text_default_material_light = 2131034219;
	public static final int transparent                         = 2131034231;

	// Not compile-time constants: assigned at class initialization.
	static {
		// Runs once, when the class is first initialized; for example text gets 2131034228, which
		// lies between secondary_text_default_material_light (2131034219) and transparent
		// (2131034231).
		text                                = 2131034228;
		dark                                = 2131034166;
		light                               = 2131034180;
		red                                 = 2131034215;
		green                               = 2131034177;
		blue                                = 2131034146;
		aqua                                = 2131034140;
		white                               = 2131034257;
		gray                                = 2131034175;
		cream                               = 2131034161;
		orange                              = 2131034204;
		purple                              = 2131034214;
		pink                                = 2131034205;
		border                              = 2131034147;
		border_dark                         = 2131034148;
		gray_dark                           = 2131034176;
		cream_dark                          = 2131034162;
		crystal                             = 2131034163;
		crystal_blur                        = 2131034164;
	}

	/**
	 * Public no-argument constructor; an instance holds no state, since every field is static.
	 */
	public ColorIds() {
	}
}
