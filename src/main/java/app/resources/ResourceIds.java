/*
 * Holds named int constants in a non-instantiable class. The values rise in the same order as the
 * names sort alphabetically. Forty-nine fields are compile-time constants. The two location ones
 * are assigned in the static block instead.
 */
package app.resources;

public final class ResourceIds {
    /**
     * The abc_ group runs from 2131951640 to 2131951666, each value one above the previous.
     */
    public static final int abc_action_bar_home_description = 2131951640;
    public static final int abc_action_bar_up_description = 2131951641;
    public static final int abc_action_menu_overflow_description = 2131951642;
    public static final int abc_action_mode_done = 2131951643;
    public static final int abc_activity_chooser_view_see_all = 2131951644;
    public static final int abc_activitychooserview_choose_application = 2131951645;
    public static final int abc_capital_off = 2131951646;
    public static final int abc_capital_on = 2131951647;
    public static final int abc_menu_alt_shortcut_label = 2131951648;
    public static final int abc_menu_ctrl_shortcut_label = 2131951649;
    public static final int abc_menu_delete_shortcut_label = 2131951650;
    public static final int abc_menu_enter_shortcut_label = 2131951651;
    public static final int abc_menu_function_shortcut_label = 2131951652;
    public static final int abc_menu_meta_shortcut_label = 2131951653;
    public static final int abc_menu_shift_shortcut_label = 2131951654;
    public static final int abc_menu_space_shortcut_label = 2131951655;
    public static final int abc_menu_sym_shortcut_label = 2131951656;
    public static final int abc_prepend_shortcut_label = 2131951657;
    public static final int abc_search_hint = 2131951658;
    public static final int abc_searchview_description_clear = 2131951659;
    public static final int abc_searchview_description_query = 2131951660;
    public static final int abc_searchview_description_search = 2131951661;
    public static final int abc_searchview_description_submit = 2131951662;
    public static final int abc_searchview_description_voice = 2131951663;
    public static final int abc_shareactionprovider_share_with = 2131951664;
    public static final int abc_shareactionprovider_share_with_application = 2131951665;
    public static final int abc_toolbar_collapse_description = 2131951666;
    /**
     * app_name breaks the sequence, sitting twelve above the last abc_ value.
     */
    public static final int app_name = 2131951678;
    /**
     * The common_ group runs consecutively from 2131951744 to 2131951761.
     */
    public static final int common_google_play_services_enable_button = 2131951744;
    public static final int common_google_play_services_enable_text = 2131951745;
    public static final int common_google_play_services_enable_title = 2131951746;
    public static final int common_google_play_services_install_button = 2131951747;
    public static final int common_google_play_services_install_text = 2131951748;
    public static final int common_google_play_services_install_title = 2131951749;
    public static final int common_google_play_services_notification_channel_name = 2131951750;
    public static final int common_google_play_services_notification_ticker = 2131951751;
    public static final int common_google_play_services_unknown_issue = 2131951752;
    public static final int common_google_play_services_unsupported_text = 2131951753;
    public static final int common_google_play_services_update_button = 2131951754;
    public static final int common_google_play_services_update_text = 2131951755;
    public static final int common_google_play_services_update_title = 2131951756;
    public static final int common_google_play_services_updating_text = 2131951757;
    public static final int common_google_play_services_wear_update_text = 2131951758;
    public static final int common_open_on_phone = 2131951759;
    public static final int common_signin_button_text = 2131951760;
    public static final int common_signin_button_text_long = 2131951761;
    /**
     * These are blank finals with no initializer here. Java requires each to be assigned exactly
     * once in a static initializer, which the static block does.
     */
    public static final int location_permission_name_for_title;
    public static final int location_permission_settings_message;
    /**
     * The three permission_not_available_ values are consecutive, from 2131952139 to 2131952141.
     */
    public static final int permission_not_available_message = 2131952139;
    public static final int permission_not_available_open_settings_option = 2131952140;
    public static final int permission_not_available_title = 2131952141;
    public static final int search_menu_title = 2131952234;
    public static final int status_bar_notification_info_overflow = 2131952284;

    static {
        // Because these are assigned in a static block rather than at declaration, they are not
        // compile-time constants. They cannot serve as switch case labels or annotation values,
        // and callers read the field at run time instead of inlining the number.
        location_permission_name_for_title = 2131951952;
        location_permission_settings_message = 2131951953;
    }

    /**
     * The private constructor prevents instances, so the class only serves as a holder for its
     * static fields.
     */
    private ResourceIds() {
    }
}
