/*
 * Holds a flat table of named int constants, one per layout name, with no methods or state. Values
 * rise strictly down the file and none repeats. Each name prefix forms a run of consecutive
 * values, and runs are separated by gaps, so a lookup by value lands on exactly one name. Because
 * every field is a static final int with a literal initializer, Java copies the value into any
 * class that reads it at compile time.
 */
package unnamed;

/**
 * Declared abstract with only static members, so it is used through its fields and never
 * instantiated. Any change to a value takes effect in other classes only after they are
 * recompiled, since they hold inlined copies.
 */
public abstract class LayoutIds {
	/**
	 * The first run starts here and rises by one per line through abc_tooltip, 28 names spanning
	 * 2131623936 to 2131623963.
	 */
	public static final int abc_action_bar_title_item = 2131623936;
	public static final int abc_action_bar_up_container = 2131623937;
	public static final int abc_action_menu_item_layout = 2131623938;
	public static final int abc_action_menu_layout = 2131623939;
	public static final int abc_action_mode_bar = 2131623940;
	public static final int abc_action_mode_close_item_material = 2131623941;
	public static final int abc_activity_chooser_view = 2131623942;
	public static final int abc_activity_chooser_view_list_item = 2131623943;
	public static final int abc_alert_dialog_button_bar_material = 2131623944;
	public static final int abc_alert_dialog_material = 2131623945;
	public static final int abc_alert_dialog_title_material = 2131623946;
	public static final int abc_cascading_menu_item_layout = 2131623947;
	public static final int abc_dialog_title_material = 2131623948;
	public static final int abc_expanded_menu_layout = 2131623949;
	public static final int abc_list_menu_item_checkbox = 2131623950;
	public static final int abc_list_menu_item_icon = 2131623951;
	public static final int abc_list_menu_item_layout = 2131623952;
	public static final int abc_list_menu_item_radio = 2131623953;
	public static final int abc_popup_menu_header_item_layout = 2131623954;
	public static final int abc_popup_menu_item_layout = 2131623955;
	public static final int abc_screen_content_include = 2131623956;
	public static final int abc_screen_simple = 2131623957;
	public static final int abc_screen_simple_overlay_action_mode = 2131623958;
	public static final int abc_screen_toolbar = 2131623959;
	public static final int abc_search_dropdown_item_icons_2line = 2131623960;
	public static final int abc_search_view = 2131623961;
	public static final int abc_select_dialog_material = 2131623962;
	public static final int abc_tooltip = 2131623963;
	/**
	 * A new run starts after a gap. It covers 14 names, 2131624208 to 2131624221, with no holes.
	 */
	public static final int mr_cast_dialog = 2131624208;
	public static final int mr_cast_group_item = 2131624209;
	public static final int mr_cast_group_volume_item = 2131624210;
	public static final int mr_cast_media_metadata = 2131624211;
	public static final int mr_cast_route_item = 2131624212;
	public static final int mr_chooser_dialog = 2131624213;
	public static final int mr_chooser_list_item = 2131624214;
	public static final int mr_controller_material_dialog_b = 2131624215;
	public static final int mr_controller_volume_item = 2131624216;
	public static final int mr_dialog_header_item = 2131624217;
	public static final int mr_picker_dialog = 2131624218;
	public static final int mr_picker_route_item = 2131624219;
	public static final int mr_playback_control = 2131624220;
	public static final int mr_volume_control = 2131624221;
	/**
	 * The next run follows a gap after 2131624221. Its 15 names rise by one each, ending at
	 * 2131624267.
	 */
	public static final int notification_action = 2131624253;
	public static final int notification_action_tombstone = 2131624254;
	public static final int notification_media_action = 2131624255;
	public static final int notification_media_cancel_action = 2131624256;
	public static final int notification_template_big_media = 2131624257;
	public static final int notification_template_big_media_custom = 2131624258;
	public static final int notification_template_big_media_narrow = 2131624259;
	public static final int notification_template_big_media_narrow_custom = 2131624260;
	public static final int notification_template_custom_big = 2131624261;
	public static final int notification_template_icon_group = 2131624262;
	public static final int notification_template_lines_media = 2131624263;
	public static final int notification_template_media = 2131624264;
	public static final int notification_template_media_custom = 2131624265;
	public static final int notification_template_part_chronometer = 2131624266;
	public static final int notification_template_part_time = 2131624267;
	/**
	 * These three are consecutive, 2131624278 to 2131624280, after a gap from the notification
	 * run.
	 */
	public static final int select_dialog_item_material = 2131624278;
	public static final int select_dialog_multichoice_material = 2131624279;
	public static final int select_dialog_singlechoice_material = 2131624280;
	/**
	 * This value stands alone after a gap of five from the run above it. It is the largest in the
	 * table, so any value added after it should stay above 2131624285 to keep the ordering.
	 */
	public static final int support_simple_spinner_dropdown_item = 2131624285;
}
