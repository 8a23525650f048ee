package com.belrenor.sdk;

public final class R {
    private R() {}

    public static final class color {
        public static int sdm_color_40000000 = 0x7f050078;

        public static int sdm_color_73000000 = 0x7f050079;

        public static int sdm_color_99000000 = 0x7f05007a;

        public static int sdm_color_999999 = 0x7f05007b;

        public static int sdm_color_cccccc = 0x7f05007c;

        public static int sdm_color_confirm_dialog_continue = 0x7f05007d;

        public static int sdm_color_confirm_dialog_line = 0x7f05007e;

        public static int sdm_color_cta_text = 0x7f05007f;

        public static int sdm_color_d9ffffff = 0x7f050080;

        public static int sdm_color_ff000000 = 0x7f050081;

        public static int sdm_color_red_packet_glod = 0x7f050082;

        public static int sdm_color_red_packet_glod2 = 0x7f050083;

        public static int sdm_color_reload_button = 0x7f050084;

        public static int sdm_color_spread = 0x7f050085;

        public static int sdm_confirm_dialog_0244e5 = 0x7f050086;

        public static int sdm_confirm_dialog_cccccc = 0x7f050087;

        public static int sdm_confirm_dialog_d8d8d8 = 0x7f050088;

        public static int sdm_confirm_dialog_d9000000 = 0x7f050089;

        public static int sdm_dailog_background_color = 0x7f05008a;

        public static int sdm_splash_background_color = 0x7f05008b;

        public static int sdm_splash_cta_color_single = 0x7f05008c;

        private color() {}
    }

    public static final class dimen {
        public static int sdm_confirm_dialog_btn_height = 0x7f06009a;

        public static int sdm_confirm_dialog_margin = 0x7f06009b;

        public static int sdm_confirm_dialog_text_size_large = 0x7f06009c;

        public static int sdm_confirm_dialog_text_size_normal = 0x7f06009d;

        public static int sdm_myoffer_ad_choice_margin_bottom = 0x7f06009e;

        public static int sdm_myoffer_ad_choice_margin_right = 0x7f06009f;

        public static int sdm_myoffer_ad_choice_margin_right_media_view = 0x7f0600a0;

        public static int sdm_myoffer_banner_ad_logo_height = 0x7f0600a1;

        public static int sdm_myoffer_banner_ad_logo_height_l = 0x7f0600a2;

        public static int sdm_myoffer_banner_ad_logo_height_s = 0x7f0600a3;

        public static int sdm_myoffer_banner_ad_logo_height_xs = 0x7f0600a4;

        public static int sdm_myoffer_banner_ad_logo_width = 0x7f0600a5;

        public static int sdm_myoffer_banner_ad_logo_width_l = 0x7f0600a6;

        public static int sdm_myoffer_banner_ad_logo_width_s = 0x7f0600a7;

        public static int sdm_myoffer_banner_ad_logo_width_xs = 0x7f0600a8;

        public static int sdm_myoffer_half_screen_button_size = 0x7f0600a9;

        public static int sdm_myoffer_half_screen_desc_size_landscape = 0x7f0600aa;

        public static int sdm_myoffer_half_screen_desc_size_portrait = 0x7f0600ab;

        public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 0x7f0600ac;

        public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 0x7f0600ad;

        public static int sdm_myoffer_half_screen_icon_size = 0x7f0600ae;

        public static int sdm_myoffer_half_screen_title_size_landscape = 0x7f0600af;

        public static int sdm_myoffer_half_screen_title_size_portrait = 0x7f0600b0;

        public static int sdm_myoffer_landscape_banner_cta_max_width = 0x7f0600b1;

        public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 0x7f0600b2;

        public static int sdm_myoffer_normal_ad_logo_height = 0x7f0600b3;

        public static int sdm_myoffer_normal_ad_logo_width = 0x7f0600b4;

        public static int sdm_myoffer_panel_text_size_large = 0x7f0600b5;

        public static int sdm_myoffer_panel_text_size_middle = 0x7f0600b6;

        public static int sdm_myoffer_panel_text_size_small = 0x7f0600b7;

        public static int sdm_myoffer_splash_cta_height = 0x7f0600b8;

        public static int sdm_myoffer_splash_cta_padding_horizontal = 0x7f0600b9;

        public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 0x7f0600ba;

        public static int sdm_myoffer_splash_cta_text_size = 0x7f0600bb;

        public static int sdm_myoffer_spread_max_distance_large = 0x7f0600bc;

        public static int sdm_myoffer_spread_max_distance_normal = 0x7f0600bd;

        public static int sdm_myoffer_template_margin_bottom = 0x7f0600be;

        public static int sdm_myoffer_template_margin_white = 0x7f0600bf;

        public static int sdm_splash_1001_assembly_land_content_inset_top = 0x7f0600c0;

        public static int sdm_splash_1001_top_chrome_margin_land = 0x7f0600c1;

        public static int sdm_splash_1001_top_chrome_margin_port = 0x7f0600c2;

        private dimen() {}
    }

    public static final class drawable {
        public static int sdm_banner_interaction_shake_icon = 0x7f070103;

        public static int sdm_banner_interaction_swipe_large_left = 0x7f070104;

        public static int sdm_banner_interaction_swipe_large_right = 0x7f070105;

        public static int sdm_banner_interaction_swipe_narrow_left = 0x7f070106;

        public static int sdm_banner_interaction_swipe_narrow_right = 0x7f070107;

        public static int sdm_browser_close_icon = 0x7f070108;

        public static int sdm_browser_left_icon = 0x7f070109;

        public static int sdm_browser_refresh_icon = 0x7f07010a;

        public static int sdm_browser_right_icon = 0x7f07010b;

        public static int sdm_browser_unleft_icon = 0x7f07010c;

        public static int sdm_browser_unright_icon = 0x7f07010d;

        public static int sdm_confirm_dialog_btn_cta = 0x7f07010e;

        public static int sdm_core_blue_corner_button_bg = 0x7f07010f;

        public static int sdm_core_icon_close = 0x7f070110;

        public static int sdm_core_loading = 0x7f070111;

        public static int sdm_core_warn_icon = 0x7f070112;

        public static int sdm_interaction_arrow_hor = 0x7f070113;

        public static int sdm_interaction_arrow_up = 0x7f070114;

        public static int sdm_interaction_arrow_vert = 0x7f070115;

        public static int sdm_interaction_gesture = 0x7f070116;

        public static int sdm_interaction_swipe_tv_bg = 0x7f070117;

        public static int sdm_interaction_twist_icon = 0x7f070118;

        public static int sdm_interaction_twist_left_arrow = 0x7f070119;

        public static int sdm_interaction_twist_right_arrow = 0x7f07011a;

        public static int sdm_myoffer_ad_logo = 0x7f07011b;

        public static int sdm_myoffer_ad_logo_default = 0x7f07011c;

        public static int sdm_myoffer_arrow_down_v2 = 0x7f07011d;

        public static int sdm_myoffer_arrow_up = 0x7f07011e;

        public static int sdm_myoffer_banner_close = 0x7f07011f;

        public static int sdm_myoffer_base_close_icon = 0x7f070120;

        public static int sdm_myoffer_base_skip_icon = 0x7f070121;

        public static int sdm_myoffer_bg_ambience_border = 0x7f070122;

        public static int sdm_myoffer_bg_banner = 0x7f070123;

        public static int sdm_myoffer_bg_banner_ad_choice = 0x7f070124;

        public static int sdm_myoffer_bg_banner_native = 0x7f070125;

        public static int sdm_myoffer_bg_bottom_banner = 0x7f070126;

        public static int sdm_myoffer_bg_btn_cta_banner = 0x7f070127;

        public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 0x7f070128;

        public static int sdm_myoffer_bg_btn_player_action_36 = 0x7f070129;

        public static int sdm_myoffer_bg_button_radius_12 = 0x7f07012a;

        public static int sdm_myoffer_bg_button_round_border_white = 0x7f07012b;

        public static int sdm_myoffer_bg_circle_white = 0x7f07012c;

        public static int sdm_myoffer_bg_feedback_button = 0x7f07012d;

        public static int sdm_myoffer_bg_feedback_dialog = 0x7f07012e;

        public static int sdm_myoffer_bg_feedback_submit = 0x7f07012f;

        public static int sdm_myoffer_bg_feedback_submit_normal = 0x7f070130;

        public static int sdm_myoffer_bg_feedback_submit_pressed = 0x7f070131;

        public static int sdm_myoffer_bg_feedback_textview = 0x7f070132;

        public static int sdm_myoffer_bg_feedback_textview_color = 0x7f070133;

        public static int sdm_myoffer_bg_feedback_textview_cta_color = 0x7f070134;

        public static int sdm_myoffer_bg_feedback_textview_normal = 0x7f070135;

        public static int sdm_myoffer_bg_feedback_textview_pressed = 0x7f070136;

        public static int sdm_myoffer_bg_red_radius_4 = 0x7f070137;

        public static int sdm_myoffer_bg_rv_double_retention_card = 0x7f070138;

        public static int sdm_myoffer_bg_rv_double_retention_primary_btn = 0x7f070139;

        public static int sdm_myoffer_bg_shake_border_thumb = 0x7f07013a;

        public static int sdm_myoffer_bg_shake_native_border_thumb = 0x7f07013b;

        public static int sdm_myoffer_bg_shake_thumb_hint = 0x7f07013c;

        public static int sdm_myoffer_bg_single_pic_splash_shake = 0x7f07013d;

        public static int sdm_myoffer_bg_splash_bottom = 0x7f07013e;

        public static int sdm_myoffer_bg_splash_card_bottom = 0x7f07013f;

        public static int sdm_myoffer_bg_splash_card_cta = 0x7f070140;

        public static int sdm_myoffer_bg_splash_card_top = 0x7f070141;

        public static int sdm_myoffer_bg_splash_enter_immediately = 0x7f070142;

        public static int sdm_myoffer_bg_white_radius_14 = 0x7f070143;

        public static int sdm_myoffer_bubble_vibration_fallback_icon = 0x7f070144;

        public static int sdm_myoffer_close_icon = 0x7f070145;

        public static int sdm_myoffer_dash_white_line = 0x7f070146;

        public static int sdm_myoffer_feedback_dialog_close = 0x7f070147;

        public static int sdm_myoffer_feedback_icon = 0x7f070148;

        public static int sdm_myoffer_finger_white_v1 = 0x7f070149;

        public static int sdm_myoffer_g2c_fullori_bg = 0x7f07014a;

        public static int sdm_myoffer_g2c_fullori_corner_bg = 0x7f07014b;

        public static int sdm_myoffer_g2c_fullori_finger = 0x7f07014c;

        public static int sdm_myoffer_g2c_gesture_arrow = 0x7f07014d;

        public static int sdm_myoffer_g2c_gesture_bg = 0x7f07014e;

        public static int sdm_myoffer_g2c_gift_chop = 0x7f07014f;

        public static int sdm_myoffer_g2c_jump_confirm_bg = 0x7f070150;

        public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 0x7f070151;

        public static int sdm_myoffer_g2c_lucky_bag_arrow = 0x7f070152;

        public static int sdm_myoffer_g2c_lucky_bag_mask = 0x7f070153;

        public static int sdm_myoffer_g2c_question_dialog_bg = 0x7f070154;

        public static int sdm_myoffer_g2c_question_dialog_cta_bg = 0x7f070155;

        public static int sdm_myoffer_g2c_seek_bar_bg = 0x7f070156;

        public static int sdm_myoffer_g2c_slide_finger = 0x7f070157;

        public static int sdm_myoffer_g2c_white_line = 0x7f070158;

        public static int sdm_myoffer_g2c_white_line_2 = 0x7f070159;

        public static int sdm_myoffer_g2c_white_point = 0x7f07015a;

        public static int sdm_myoffer_half_screen_bg_feedback_normal = 0x7f07015b;

        public static int sdm_myoffer_half_screen_bg_feedback_pressed = 0x7f07015c;

        public static int sdm_myoffer_icon_close_with_border = 0x7f07015d;

        public static int sdm_myoffer_icon_red_packet = 0x7f07015e;

        public static int sdm_myoffer_invalid_button_shape = 0x7f07015f;

        public static int sdm_myoffer_invalid_button_shape_radius_24 = 0x7f070160;

        public static int sdm_myoffer_left_white_arrow = 0x7f070161;

        public static int sdm_myoffer_letter_bottom = 0x7f070162;

        public static int sdm_myoffer_loading = 0x7f070163;

        public static int sdm_myoffer_mask_half_shadow_bg = 0x7f070164;

        public static int sdm_myoffer_native_bg_desc = 0x7f070165;

        public static int sdm_myoffer_open_icon_gold = 0x7f070166;

        public static int sdm_myoffer_panel_textview_2 = 0x7f070167;

        public static int sdm_myoffer_panel_textview_banner = 0x7f070168;

        public static int sdm_myoffer_player_fail = 0x7f070169;

        public static int sdm_myoffer_player_replay = 0x7f07016a;

        public static int sdm_myoffer_player_resume = 0x7f07016b;

        public static int sdm_myoffer_red_packet_bottom_half = 0x7f07016c;

        public static int sdm_myoffer_red_packet_cta_button = 0x7f07016d;

        public static int sdm_myoffer_red_packet_ec_bottom = 0x7f07016e;

        public static int sdm_myoffer_red_packet_ec_icon = 0x7f07016f;

        public static int sdm_myoffer_red_packet_frame1 = 0x7f070170;

        public static int sdm_myoffer_red_packet_frame2 = 0x7f070171;

        public static int sdm_myoffer_red_packet_frame3 = 0x7f070172;

        public static int sdm_myoffer_red_packet_frame4 = 0x7f070173;

        public static int sdm_myoffer_red_packet_frame5 = 0x7f070174;

        public static int sdm_myoffer_red_packet_frame6 = 0x7f070175;

        public static int sdm_myoffer_red_packet_receive_page_top = 0x7f070176;

        public static int sdm_myoffer_reward_icon = 0x7f070177;

        public static int sdm_myoffer_right_arrow = 0x7f070178;

        public static int sdm_myoffer_rp_second_endcard_bg = 0x7f070179;

        public static int sdm_myoffer_second_endcard_bg = 0x7f07017a;

        public static int sdm_myoffer_seek_bar_icon = 0x7f07017b;

        public static int sdm_myoffer_shake_icon = 0x7f07017c;

        public static int sdm_myoffer_skip_icon = 0x7f07017d;

        public static int sdm_myoffer_slide_up_arrow_1 = 0x7f07017e;

        public static int sdm_myoffer_slide_up_arrow_2 = 0x7f07017f;

        public static int sdm_myoffer_slide_up_arrow_3 = 0x7f070180;

        public static int sdm_myoffer_splash_ad_label_bg = 0x7f070181;

        public static int sdm_myoffer_splash_bg_info = 0x7f070182;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f070183;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 0x7f070184;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 0x7f070185;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 0x7f070186;

        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 0x7f070187;

        public static int sdm_myoffer_splash_bg_shake_hint_text = 0x7f070188;

        public static int sdm_myoffer_splash_bg_skip = 0x7f070189;

        public static int sdm_myoffer_splash_star = 0x7f07018a;

        public static int sdm_myoffer_splash_star_gray = 0x7f07018b;

        public static int sdm_myoffer_video_mute_icon = 0x7f07018c;

        public static int sdm_myoffer_video_mute_icon_s = 0x7f07018d;

        public static int sdm_myoffer_video_mute_v2 = 0x7f07018e;

        public static int sdm_myoffer_video_no_mute_v2 = 0x7f07018f;

        public static int sdm_player_view_placeholder_icon = 0x7f070190;

        public static int sdm_reward_tips_icon = 0x7f070191;

        public static int sdm_reward_tips_icon_check = 0x7f070192;

        private drawable() {}
    }

    public static final class id {
        public static int sdm_base_media_ad_close = 0x7f0902f3;

        public static int sdm_base_media_view_content = 0x7f0902f4;

        public static int sdm_bubble_delay_runnable_tag = 0x7f0902f5;

        public static int sdm_bubble_vm_pending_runnables = 0x7f0902f6;

        public static int sdm_confirm_dialog_center_line = 0x7f0902f7;

        public static int sdm_confirm_dialog_center_line2 = 0x7f0902f8;

        public static int sdm_confirm_dialog_container = 0x7f0902f9;

        public static int sdm_confirm_dialog_desc = 0x7f0902fa;

        public static int sdm_confirm_dialog_download_now = 0x7f0902fb;

        public static int sdm_confirm_dialog_give_up = 0x7f0902fc;

        public static int sdm_confirm_dialog_icon = 0x7f0902fd;

        public static int sdm_confirm_dialog_permission_manage = 0x7f0902fe;

        public static int sdm_confirm_dialog_privacy_agreement = 0x7f0902ff;

        public static int sdm_confirm_dialog_publisher_name = 0x7f090300;

        public static int sdm_confirm_dialog_title = 0x7f090301;

        public static int sdm_confirm_dialog_version_name = 0x7f090302;

        public static int sdm_iv_left = 0x7f090303;

        public static int sdm_iv_left_01 = 0x7f090304;

        public static int sdm_iv_left_02 = 0x7f090305;

        public static int sdm_iv_left_03 = 0x7f090306;

        public static int sdm_iv_left_04 = 0x7f090307;

        public static int sdm_iv_left_bottom = 0x7f090308;

        public static int sdm_iv_left_top = 0x7f090309;

        public static int sdm_iv_right_01 = 0x7f09030a;

        public static int sdm_iv_right_02 = 0x7f09030b;

        public static int sdm_iv_right_03 = 0x7f09030c;

        public static int sdm_iv_right_bottom = 0x7f09030d;

        public static int sdm_iv_right_top = 0x7f09030e;

        public static int sdm_ll_title_desc = 0x7f09030f;

        public static int sdm_myoffer_ad_lable = 0x7f090310;

        public static int sdm_myoffer_ad_local_logo = 0x7f090311;

        public static int sdm_myoffer_ad_logo = 0x7f090312;

        public static int sdm_myoffer_ad_logo_container = 0x7f090313;

        public static int sdm_myoffer_banner_ad_desc = 0x7f090314;

        public static int sdm_myoffer_banner_ad_from = 0x7f090315;

        public static int sdm_myoffer_banner_ad_install_btn = 0x7f090316;

        public static int sdm_myoffer_banner_ad_install_btn_container = 0x7f090317;

        public static int sdm_myoffer_banner_ad_logo_container = 0x7f090318;

        public static int sdm_myoffer_banner_ad_title = 0x7f090319;

        public static int sdm_myoffer_banner_center_line = 0x7f09031a;

        public static int sdm_myoffer_banner_center_line2 = 0x7f09031b;

        public static int sdm_myoffer_banner_close = 0x7f09031c;

        public static int sdm_myoffer_banner_desc = 0x7f09031d;

        public static int sdm_myoffer_banner_icon = 0x7f09031e;

        public static int sdm_myoffer_banner_icon_container = 0x7f09031f;

        public static int sdm_myoffer_banner_root = 0x7f090320;

        public static int sdm_myoffer_banner_self_ad_logo = 0x7f090321;

        public static int sdm_myoffer_banner_self_ad_logo_label = 0x7f090322;

        public static int sdm_myoffer_banner_template_view = 0x7f090323;

        public static int sdm_myoffer_banner_view_for_anim_player_id = 0x7f090324;

        public static int sdm_myoffer_banner_view_id = 0x7f090325;

        public static int sdm_myoffer_btn_close_ch_id = 0x7f090326;

        public static int sdm_myoffer_btn_close_header_view_id = 0x7f090327;

        public static int sdm_myoffer_btn_close_id = 0x7f090328;

        public static int sdm_myoffer_btn_countdown_close_id = 0x7f090329;

        public static int sdm_myoffer_btn_mute_id = 0x7f09032a;

        public static int sdm_myoffer_button_group = 0x7f09032b;

        public static int sdm_myoffer_center_line = 0x7f09032c;

        public static int sdm_myoffer_center_line1 = 0x7f09032d;

        public static int sdm_myoffer_center_line2 = 0x7f09032e;

        public static int sdm_myoffer_center_line3 = 0x7f09032f;

        public static int sdm_myoffer_confirm_continue = 0x7f090330;

        public static int sdm_myoffer_confirm_give_up = 0x7f090331;

        public static int sdm_myoffer_confirm_line_1 = 0x7f090332;

        public static int sdm_myoffer_confirm_line_2 = 0x7f090333;

        public static int sdm_myoffer_confirm_msg = 0x7f090334;

        public static int sdm_myoffer_count_down_view_id = 0x7f090335;

        public static int sdm_myoffer_cta_button_major = 0x7f090336;

        public static int sdm_myoffer_cta_button_minor = 0x7f090337;

        public static int sdm_myoffer_disclaimer = 0x7f090338;

        public static int sdm_myoffer_end_card_id = 0x7f090339;

        public static int sdm_myoffer_feedback_container = 0x7f09033a;

        public static int sdm_myoffer_feedback_et = 0x7f09033b;

        public static int sdm_myoffer_feedback_iv_close = 0x7f09033c;

        public static int sdm_myoffer_feedback_ll_abnormal = 0x7f09033d;

        public static int sdm_myoffer_feedback_ll_id = 0x7f09033e;

        public static int sdm_myoffer_feedback_ll_nobg_id = 0x7f09033f;

        public static int sdm_myoffer_feedback_ll_report_ad_1 = 0x7f090340;

        public static int sdm_myoffer_feedback_ll_report_ad_2 = 0x7f090341;

        public static int sdm_myoffer_feedback_tv_1 = 0x7f090342;

        public static int sdm_myoffer_feedback_tv_2 = 0x7f090343;

        public static int sdm_myoffer_feedback_tv_3 = 0x7f090344;

        public static int sdm_myoffer_feedback_tv_4 = 0x7f090345;

        public static int sdm_myoffer_feedback_tv_5 = 0x7f090346;

        public static int sdm_myoffer_feedback_tv_6 = 0x7f090347;

        public static int sdm_myoffer_feedback_tv_7 = 0x7f090348;

        public static int sdm_myoffer_feedback_tv_8 = 0x7f090349;

        public static int sdm_myoffer_feedback_tv_9 = 0x7f09034a;

        public static int sdm_myoffer_feedback_tv_abnormal = 0x7f09034b;

        public static int sdm_myoffer_feedback_tv_commit = 0x7f09034c;

        public static int sdm_myoffer_feedback_tv_other_suggestion = 0x7f09034d;

        public static int sdm_myoffer_feedback_tv_report_ad = 0x7f09034e;

        public static int sdm_myoffer_feedback_tv_title = 0x7f09034f;

        public static int sdm_myoffer_fl_invalid_btn = 0x7f090350;

        public static int sdm_myoffer_four_element_container = 0x7f090351;

        public static int sdm_myoffer_four_element_container_bg = 0x7f090352;

        public static int sdm_myoffer_four_element_container_subinfo = 0x7f090353;

        public static int sdm_myoffer_full_screen_top_banner_cta = 0x7f090354;

        public static int sdm_myoffer_full_screen_top_banner_desc = 0x7f090355;

        public static int sdm_myoffer_full_screen_top_banner_icon = 0x7f090356;

        public static int sdm_myoffer_full_screen_top_banner_title = 0x7f090357;

        public static int sdm_myoffer_full_screen_view_id = 0x7f090358;

        public static int sdm_myoffer_function_manage = 0x7f090359;

        public static int sdm_myoffer_g2c_click_text = 0x7f09035a;

        public static int sdm_myoffer_g2c_ct_cta = 0x7f09035b;

        public static int sdm_myoffer_g2c_ct_min = 0x7f09035c;

        public static int sdm_myoffer_g2c_ct_sec = 0x7f09035d;

        public static int sdm_myoffer_g2c_fullori_bg = 0x7f09035e;

        public static int sdm_myoffer_g2c_fullori_container = 0x7f09035f;

        public static int sdm_myoffer_g2c_fullori_finger = 0x7f090360;

        public static int sdm_myoffer_g2c_fullori_text = 0x7f090361;

        public static int sdm_myoffer_g2c_gift_chop = 0x7f090362;

        public static int sdm_myoffer_g2c_gift_group = 0x7f090363;

        public static int sdm_myoffer_g2c_hint_text = 0x7f090364;

        public static int sdm_myoffer_g2c_item_close_iv = 0x7f090365;

        public static int sdm_myoffer_g2c_item_container = 0x7f090366;

        public static int sdm_myoffer_g2c_item_finger = 0x7f090367;

        public static int sdm_myoffer_g2c_item_g2c_finger = 0x7f090368;

        public static int sdm_myoffer_g2c_item_g2c_fingerview = 0x7f090369;

        public static int sdm_myoffer_g2c_item_gift_icon = 0x7f09036a;

        public static int sdm_myoffer_g2c_item_line = 0x7f09036b;

        public static int sdm_myoffer_g2c_item_lucky_bag_icon = 0x7f09036c;

        public static int sdm_myoffer_g2c_item_lucky_bag_iv = 0x7f09036d;

        public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 0x7f09036e;

        public static int sdm_myoffer_g2c_item_point = 0x7f09036f;

        public static int sdm_myoffer_g2c_item_ribbon = 0x7f090370;

        public static int sdm_myoffer_g2c_jump_confirm_ignore = 0x7f090371;

        public static int sdm_myoffer_g2c_picvertify = 0x7f090372;

        public static int sdm_myoffer_g2c_picvertify_seekbar = 0x7f090373;

        public static int sdm_myoffer_g2c_question_answer1 = 0x7f090374;

        public static int sdm_myoffer_g2c_question_answer2 = 0x7f090375;

        public static int sdm_myoffer_g2c_question_title = 0x7f090376;

        public static int sdm_myoffer_g2c_slide_finger = 0x7f090377;

        public static int sdm_myoffer_g2c_slide_hint = 0x7f090378;

        public static int sdm_myoffer_g2c_white_line = 0x7f090379;

        public static int sdm_myoffer_guide2click_container = 0x7f09037a;

        public static int sdm_myoffer_guide2click_mask = 0x7f09037b;

        public static int sdm_myoffer_guide_to_click_finger = 0x7f09037c;

        public static int sdm_myoffer_guide_to_click_hint = 0x7f09037d;

        public static int sdm_myoffer_half_screen_view_id = 0x7f09037e;

        public static int sdm_myoffer_header_panel_view_id = 0x7f09037f;

        public static int sdm_myoffer_img_red_packet_header = 0x7f090380;

        public static int sdm_myoffer_include_4_element = 0x7f090381;

        public static int sdm_myoffer_include_invalid_button_full_screen = 0x7f090382;

        public static int sdm_myoffer_inctask_answer_hint = 0x7f090383;

        public static int sdm_myoffer_inctask_answer_right = 0x7f090384;

        public static int sdm_myoffer_inctask_answer_wrong = 0x7f090385;

        public static int sdm_myoffer_inctask_close_view = 0x7f090386;

        public static int sdm_myoffer_inctask_container = 0x7f090387;

        public static int sdm_myoffer_inctask_cta = 0x7f090388;

        public static int sdm_myoffer_inctask_desc = 0x7f090389;

        public static int sdm_myoffer_inctask_double_second_reward_text = 0x7f09038a;

        public static int sdm_myoffer_inctask_icon = 0x7f09038b;

        public static int sdm_myoffer_inctask_overlay_subtitle = 0x7f09038c;

        public static int sdm_myoffer_inctask_overlay_title = 0x7f09038d;

        public static int sdm_myoffer_inctask_right_hint = 0x7f09038e;

        public static int sdm_myoffer_inctask_subtitle = 0x7f09038f;

        public static int sdm_myoffer_inctask_title = 0x7f090390;

        public static int sdm_myoffer_invalid_btn = 0x7f090391;

        public static int sdm_myoffer_iv_banner_icon = 0x7f090392;

        public static int sdm_myoffer_letter_icon = 0x7f090393;

        public static int sdm_myoffer_letter_top = 0x7f090394;

        public static int sdm_myoffer_ll_ad_mute = 0x7f090395;

        public static int sdm_myoffer_ll_jump_confirm_container = 0x7f090396;

        public static int sdm_myoffer_ll_red_packet_price = 0x7f090397;

        public static int sdm_myoffer_ll_title_desc_container = 0x7f090398;

        public static int sdm_myoffer_ll_top_content = 0x7f090399;

        public static int sdm_myoffer_loading_id = 0x7f09039a;

        public static int sdm_myoffer_main_resouce_container = 0x7f09039b;

        public static int sdm_myoffer_media_ad_bg_blur = 0x7f09039c;

        public static int sdm_myoffer_media_ad_container = 0x7f09039d;

        public static int sdm_myoffer_media_ad_cta = 0x7f09039e;

        public static int sdm_myoffer_media_ad_cta_container = 0x7f09039f;

        public static int sdm_myoffer_media_ad_icon = 0x7f0903a0;

        public static int sdm_myoffer_media_ad_main_image = 0x7f0903a1;

        public static int sdm_myoffer_media_ad_main_image_container = 0x7f0903a2;

        public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 0x7f0903a3;

        public static int sdm_myoffer_media_ad_video_player = 0x7f0903a4;

        public static int sdm_myoffer_panel_cta_layout = 0x7f0903a5;

        public static int sdm_myoffer_panel_view_blank = 0x7f0903a6;

        public static int sdm_myoffer_permission_manage = 0x7f0903a7;

        public static int sdm_myoffer_player_view_container_id = 0x7f0903a8;

        public static int sdm_myoffer_player_view_cover_icon_id = 0x7f0903a9;

        public static int sdm_myoffer_player_view_cover_img_id = 0x7f0903aa;

        public static int sdm_myoffer_player_view_fail_id = 0x7f0903ab;

        public static int sdm_myoffer_player_view_id = 0x7f0903ac;

        public static int sdm_myoffer_player_view_progress_bar_id = 0x7f0903ad;

        public static int sdm_myoffer_player_view_replay_img_id = 0x7f0903ae;

        public static int sdm_myoffer_player_view_resume_img_id = 0x7f0903af;

        public static int sdm_myoffer_privacy_agreement = 0x7f0903b0;

        public static int sdm_myoffer_publisher_name = 0x7f0903b1;

        public static int sdm_myoffer_red_packet_ad_bless = 0x7f0903b2;

        public static int sdm_myoffer_red_packet_ad_bless_2 = 0x7f0903b3;

        public static int sdm_myoffer_red_packet_ad_hint_link = 0x7f0903b4;

        public static int sdm_myoffer_red_packet_ad_icon = 0x7f0903b5;

        public static int sdm_myoffer_red_packet_ad_icon_2 = 0x7f0903b6;

        public static int sdm_myoffer_red_packet_ad_title = 0x7f0903b7;

        public static int sdm_myoffer_red_packet_ad_title_2 = 0x7f0903b8;

        public static int sdm_myoffer_red_packet_anim_open_icon = 0x7f0903b9;

        public static int sdm_myoffer_red_packet_cover = 0x7f0903ba;

        public static int sdm_myoffer_red_packet_cta = 0x7f0903bb;

        public static int sdm_myoffer_red_packet_half_bottombg = 0x7f0903bc;

        public static int sdm_myoffer_red_packet_half_topbg = 0x7f0903bd;

        public static int sdm_myoffer_red_packet_open_icon = 0x7f0903be;

        public static int sdm_myoffer_red_packet_receive_page = 0x7f0903bf;

        public static int sdm_myoffer_rl = 0x7f0903c0;

        public static int sdm_myoffer_rl_root = 0x7f0903c1;

        public static int sdm_myoffer_rl_title = 0x7f0903c2;

        public static int sdm_myoffer_rv_double_retention_btn_accept = 0x7f0903c3;

        public static int sdm_myoffer_rv_double_retention_tv_message = 0x7f0903c4;

        public static int sdm_myoffer_rv_double_retention_tv_reject = 0x7f0903c5;

        public static int sdm_myoffer_second_ec_ad_desc = 0x7f0903c6;

        public static int sdm_myoffer_second_ec_ad_icon = 0x7f0903c7;

        public static int sdm_myoffer_second_ec_ad_poster = 0x7f0903c8;

        public static int sdm_myoffer_second_ec_ad_title = 0x7f0903c9;

        public static int sdm_myoffer_second_ec_container = 0x7f0903ca;

        public static int sdm_myoffer_second_ec_cta = 0x7f0903cb;

        public static int sdm_myoffer_shake_border_view = 0x7f0903cc;

        public static int sdm_myoffer_shake_hint_text = 0x7f0903cd;

        public static int sdm_myoffer_shake_text_hint_img = 0x7f0903ce;

        public static int sdm_myoffer_shake_text_hint_title = 0x7f0903cf;

        public static int sdm_myoffer_simple_background = 0x7f0903d0;

        public static int sdm_myoffer_simple_main_image = 0x7f0903d1;

        public static int sdm_myoffer_special_cancel_text = 0x7f0903d2;

        public static int sdm_myoffer_special_countdown_text = 0x7f0903d3;

        public static int sdm_myoffer_splash_ad_bottom_bg = 0x7f0903d4;

        public static int sdm_myoffer_splash_ad_bottom_container = 0x7f0903d5;

        public static int sdm_myoffer_splash_ad_bottom_slide_hint = 0x7f0903d6;

        public static int sdm_myoffer_splash_ad_bottom_slide_icon = 0x7f0903d7;

        public static int sdm_myoffer_splash_ad_bottom_slide_title = 0x7f0903d8;

        public static int sdm_myoffer_splash_ad_content_image_area = 0x7f0903d9;

        public static int sdm_myoffer_splash_ad_cta_layout = 0x7f0903da;

        public static int sdm_myoffer_splash_ad_lable = 0x7f0903db;

        public static int sdm_myoffer_splash_ad_lable_area = 0x7f0903dc;

        public static int sdm_myoffer_splash_ad_title = 0x7f0903dd;

        public static int sdm_myoffer_splash_ambience_bg = 0x7f0903de;

        public static int sdm_myoffer_splash_bg = 0x7f0903df;

        public static int sdm_myoffer_splash_cta_shake = 0x7f0903e0;

        public static int sdm_myoffer_splash_cta_text = 0x7f0903e1;

        public static int sdm_myoffer_splash_desc = 0x7f0903e2;

        public static int sdm_myoffer_splash_endcard_count_down_text = 0x7f0903e3;

        public static int sdm_myoffer_splash_endcard_cta = 0x7f0903e4;

        public static int sdm_myoffer_splash_endcard_desc = 0x7f0903e5;

        public static int sdm_myoffer_splash_endcard_header_container = 0x7f0903e6;

        public static int sdm_myoffer_splash_endcard_icon = 0x7f0903e7;

        public static int sdm_myoffer_splash_endcard_shake_hint_text = 0x7f0903e8;

        public static int sdm_myoffer_splash_endcard_title = 0x7f0903e9;

        public static int sdm_myoffer_splash_endcard_top_bg = 0x7f0903ea;

        public static int sdm_myoffer_splash_enter_immediately = 0x7f0903eb;

        public static int sdm_myoffer_splash_enter_immediately_area = 0x7f0903ec;

        public static int sdm_myoffer_splash_enter_immediately_icon = 0x7f0903ed;

        public static int sdm_myoffer_splash_enter_immediately_row = 0x7f0903ee;

        public static int sdm_myoffer_splash_icon = 0x7f0903ef;

        public static int sdm_myoffer_splash_root = 0x7f0903f0;

        public static int sdm_myoffer_splash_shake_border_img = 0x7f0903f1;

        public static int sdm_myoffer_splash_shake_hint_text = 0x7f0903f2;

        public static int sdm_myoffer_splash_skip = 0x7f0903f3;

        public static int sdm_myoffer_splash_skip_area = 0x7f0903f4;

        public static int sdm_myoffer_template_bg_desc = 0x7f0903f5;

        public static int sdm_myoffer_title_desc = 0x7f0903f6;

        public static int sdm_myoffer_tv_banner_desc = 0x7f0903f7;

        public static int sdm_myoffer_tv_banner_desc2 = 0x7f0903f8;

        public static int sdm_myoffer_tv_banner_title = 0x7f0903f9;

        public static int sdm_myoffer_tv_countdown_text = 0x7f0903fa;

        public static int sdm_myoffer_tv_red_packet_number = 0x7f0903fb;

        public static int sdm_myoffer_tv_reward_tips_icon_id = 0x7f0903fc;

        public static int sdm_myoffer_tv_reward_tips_id = 0x7f0903fd;

        public static int sdm_myoffer_tv_reward_tips_ll_id = 0x7f0903fe;

        public static int sdm_myoffer_version_name = 0x7f0903ff;

        public static int sdm_myoffer_wave_anim_image = 0x7f090400;

        public static int sdm_myoffer_wave_anim_image2 = 0x7f090401;

        public static int sdm_swipe_arrow_horizontal_full = 0x7f090402;

        public static int sdm_swipe_arrow_vertical_full = 0x7f090403;

        public static int sdm_swipe_cross_horizontal_full = 0x7f090404;

        public static int sdm_swipe_cross_vertical_full = 0x7f090405;

        public static int sdm_swipe_finger_cross = 0x7f090406;

        public static int sdm_swipe_finger_horizontal = 0x7f090407;

        public static int sdm_swipe_finger_vertical = 0x7f090408;

        public static int sdm_swipe_hint_text = 0x7f090409;

        public static int sdm_swipe_interaction_host = 0x7f09040a;

        public static int sdm_swipe_stack_cross = 0x7f09040b;

        public static int sdm_swipe_stack_horizontal = 0x7f09040c;

        public static int sdm_swipe_stack_vertical = 0x7f09040d;

        public static int sdm_tv_splash_shake_hint_icon = 0x7f09040e;

        public static int sdm_tv_splash_shake_hint_text = 0x7f09040f;

        public static int sdm_tv_splash_shake_view_hint_text = 0x7f090410;

        public static int sdm_tv_splash_shake_view_icon = 0x7f090411;

        public static int sdm_twist_bottom_guide_container = 0x7f090412;

        public static int sdm_twist_main_title = 0x7f090413;

        public static int sdm_twist_phone_icon = 0x7f090414;

        public static int sdm_twist_subtitle = 0x7f090415;

        public static int sdm_web_load_fail_refresh = 0x7f090416;

        public static int view_main = 0x7f0904d5;

        private id() {}
    }

    public static final class layout {
        public static int sdm_base_myoffer_media_ad_view = 0x7f0c00d2;

        public static int sdm_confirm = 0x7f0c00d3;

        public static int sdm_myoffer_banner_ad_layout_300x250 = 0x7f0c00d4;

        public static int sdm_myoffer_banner_ad_layout_320x50 = 0x7f0c00d5;

        public static int sdm_myoffer_banner_ad_layout_320x90 = 0x7f0c00d6;

        public static int sdm_myoffer_banner_ad_layout_728x90 = 0x7f0c00d7;

        public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 0x7f0c00d8;

        public static int sdm_myoffer_banner_ad_layout_pure_picture = 0x7f0c00d9;

        public static int sdm_myoffer_banner_ad_layout_template = 0x7f0c00da;

        public static int sdm_myoffer_banner_native_ad_layout_300x250 = 0x7f0c00db;

        public static int sdm_myoffer_banner_native_ad_layout_320x50 = 0x7f0c00dc;

        public static int sdm_myoffer_banner_native_ad_layout_320x90 = 0x7f0c00dd;

        public static int sdm_myoffer_banner_native_ad_layout_728x90 = 0x7f0c00de;

        public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 0x7f0c00df;

        public static int sdm_myoffer_close_cta_button_layout = 0x7f0c00e0;

        public static int sdm_myoffer_close_header_view = 0x7f0c00e1;

        public static int sdm_myoffer_confirm_dialog = 0x7f0c00e2;

        public static int sdm_myoffer_cta_button_layout = 0x7f0c00e3;

        public static int sdm_myoffer_endcard_improve_red_packet = 0x7f0c00e4;

        public static int sdm_myoffer_endcard_improve_rp_second_endcard = 0x7f0c00e5;

        public static int sdm_myoffer_endcard_improve_second_endcard = 0x7f0c00e6;

        public static int sdm_myoffer_feedback = 0x7f0c00e7;

        public static int sdm_myoffer_feedback_button = 0x7f0c00e8;

        public static int sdm_myoffer_feedback_land = 0x7f0c00e9;

        public static int sdm_myoffer_full_screen = 0x7f0c00ea;

        public static int sdm_myoffer_full_screen_top_panel = 0x7f0c00eb;

        public static int sdm_myoffer_g2c_inner_count_down_view = 0x7f0c00ec;

        public static int sdm_myoffer_g2c_v2_chop_once = 0x7f0c00ed;

        public static int sdm_myoffer_g2c_v2_finger_slide_up = 0x7f0c00ee;

        public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 0x7f0c00ef;

        public static int sdm_myoffer_g2c_v2_full_orientation = 0x7f0c00f0;

        public static int sdm_myoffer_g2c_v2_gesture = 0x7f0c00f1;

        public static int sdm_myoffer_g2c_v2_gesture_v2 = 0x7f0c00f2;

        public static int sdm_myoffer_g2c_v2_hint_text = 0x7f0c00f3;

        public static int sdm_myoffer_g2c_v2_jump_confirm = 0x7f0c00f4;

        public static int sdm_myoffer_g2c_v2_lucky_bag = 0x7f0c00f5;

        public static int sdm_myoffer_g2c_v2_pic_vertify = 0x7f0c00f6;

        public static int sdm_myoffer_g2c_v2_puzzle_v2 = 0x7f0c00f7;

        public static int sdm_myoffer_g2c_v2_question_dialog = 0x7f0c00f8;

        public static int sdm_myoffer_guide_to_click = 0x7f0c00f9;

        public static int sdm_myoffer_guide_to_click_v2 = 0x7f0c00fa;

        public static int sdm_myoffer_h5_template_half_screen = 0x7f0c00fb;

        public static int sdm_myoffer_h5_template_splash = 0x7f0c00fc;

        public static int sdm_myoffer_half_screen_empty_info = 0x7f0c00fd;

        public static int sdm_myoffer_half_screen_horizontal = 0x7f0c00fe;

        public static int sdm_myoffer_half_screen_letter_vertical = 0x7f0c00ff;

        public static int sdm_myoffer_half_screen_vertical = 0x7f0c0100;

        public static int sdm_myoffer_include_4_element = 0x7f0c0101;

        public static int sdm_myoffer_include_4_element_banner = 0x7f0c0102;

        public static int sdm_myoffer_include_4_element_with_disclaimer = 0x7f0c0103;

        public static int sdm_myoffer_include_4_element_with_feedback = 0x7f0c0104;

        public static int sdm_myoffer_include_4_element_withbg = 0x7f0c0105;

        public static int sdm_myoffer_include_banner_video_play_fail = 0x7f0c0106;

        public static int sdm_myoffer_include_guide2click_container = 0x7f0c0107;

        public static int sdm_myoffer_include_guide2click_mask = 0x7f0c0108;

        public static int sdm_myoffer_include_invalid_button = 0x7f0c0109;

        public static int sdm_myoffer_include_splash_ad_layout_ad_label = 0x7f0c010a;

        public static int sdm_myoffer_include_splash_ad_layout_skip_area = 0x7f0c010b;

        public static int sdm_myoffer_include_video_play_fail = 0x7f0c010c;

        public static int sdm_myoffer_inctask_count_down_skip = 0x7f0c010d;

        public static int sdm_myoffer_inctask_count_down_skip_double = 0x7f0c010e;

        public static int sdm_myoffer_inctask_qa = 0x7f0c010f;

        public static int sdm_myoffer_large_cta_button_layout = 0x7f0c0110;

        public static int sdm_myoffer_letter_full_screen = 0x7f0c0111;

        public static int sdm_myoffer_letter_top_layout = 0x7f0c0112;

        public static int sdm_myoffer_media_ad_view = 0x7f0c0113;

        public static int sdm_myoffer_native_player_view = 0x7f0c0114;

        public static int sdm_myoffer_panel_view_bottom_banner = 0x7f0c0115;

        public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 0x7f0c0116;

        public static int sdm_myoffer_panel_view_empty_info = 0x7f0c0117;

        public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 0x7f0c0118;

        public static int sdm_myoffer_panel_view_endcard_landscape = 0x7f0c0119;

        public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 0x7f0c011a;

        public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 0x7f0c011b;

        public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 0x7f0c011c;

        public static int sdm_myoffer_panel_view_full_screen_empty_info = 0x7f0c011d;

        public static int sdm_myoffer_panel_view_horizontal = 0x7f0c011e;

        public static int sdm_myoffer_panel_view_horizontal_without_icon = 0x7f0c011f;

        public static int sdm_myoffer_panel_view_letter = 0x7f0c0120;

        public static int sdm_myoffer_panel_view_vertical = 0x7f0c0121;

        public static int sdm_myoffer_panel_view_vertical_without_icon = 0x7f0c0122;

        public static int sdm_myoffer_rv_double_task_retention_dialog = 0x7f0c0123;

        public static int sdm_myoffer_scale_first = 0x7f0c0124;

        public static int sdm_myoffer_scale_second = 0x7f0c0125;

        public static int sdm_myoffer_scale_third = 0x7f0c0126;

        public static int sdm_myoffer_shake_border_thumb = 0x7f0c0127;

        public static int sdm_myoffer_shake_native_border_thumb = 0x7f0c0128;

        public static int sdm_myoffer_shake_text_hint = 0x7f0c0129;

        public static int sdm_myoffer_shake_text_hint_splash = 0x7f0c012a;

        public static int sdm_myoffer_shake_text_hint_splash_bottom = 0x7f0c012b;

        public static int sdm_myoffer_shake_text_hint_white = 0x7f0c012c;

        public static int sdm_myoffer_simple_guide_to_click = 0x7f0c012d;

        public static int sdm_myoffer_simple_guide_to_click_cta = 0x7f0c012e;

        public static int sdm_myoffer_simple_guide_to_click_s = 0x7f0c012f;

        public static int sdm_myoffer_simple_media_ad_view = 0x7f0c0130;

        public static int sdm_myoffer_simple_player_banner_media_ad_view = 0x7f0c0131;

        public static int sdm_myoffer_simple_player_media_ad_view = 0x7f0c0132;

        public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 0x7f0c0133;

        public static int sdm_myoffer_special_note = 0x7f0c0134;

        public static int sdm_myoffer_special_note_simple = 0x7f0c0135;

        public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 0x7f0c0136;

        public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 0x7f0c0137;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 0x7f0c0138;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land_left_skip = 0x7f0c0139;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 0x7f0c013a;

        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port_left_skip = 0x7f0c013b;

        public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 0x7f0c013c;

        public static int sdm_myoffer_splash_ad_layout_single_land = 0x7f0c013d;

        public static int sdm_myoffer_splash_ad_layout_single_land_left_skip = 0x7f0c013e;

        public static int sdm_myoffer_splash_ad_layout_single_port = 0x7f0c013f;

        public static int sdm_myoffer_splash_ad_layout_single_port_left_skip = 0x7f0c0140;

        public static int sdm_myoffer_splash_endcard = 0x7f0c0141;

        public static int sdm_myoffer_splash_shake_button = 0x7f0c0142;

        public static int sdm_myoffer_splash_shake_hint_text = 0x7f0c0143;

        public static int sdm_myoffer_template_left_image = 0x7f0c0144;

        public static int sdm_myoffer_template_left_text = 0x7f0c0145;

        public static int sdm_myoffer_template_text_float = 0x7f0c0146;

        public static int sdm_myoffer_template_top_image = 0x7f0c0147;

        public static int sdm_myoffer_template_top_text = 0x7f0c0148;

        public static int sdm_myoffer_thirdparty_full_screen = 0x7f0c0149;

        public static int sdm_swipe_g2c_v2_guide = 0x7f0c014a;

        public static int sdm_twist_g2c_v2_guide = 0x7f0c014b;

        public static int sdm_web_load_fail_refresh = 0x7f0c014c;

        private layout() {}
    }

    public static final class string {
        public static int sdm_banner_interaction_shake_hint = 0x7f1000f8;

        public static int sdm_banner_interaction_twist_hint = 0x7f1000f9;

        public static int sdm_basead_ad_text = 0x7f1000fa;

        public static int sdm_basead_click_empty = 0x7f1000fb;

        public static int sdm_basead_click_fail = 0x7f1000fc;

        public static int sdm_btn_cancel = 0x7f1000fd;

        public static int sdm_btn_install = 0x7f1000fe;

        public static int sdm_btn_install_tip = 0x7f1000ff;

        public static int sdm_btn_open = 0x7f100100;

        public static int sdm_btn_open_tip = 0x7f100101;

        public static int sdm_confirm_dialog_application_desc = 0x7f100102;

        public static int sdm_confirm_dialog_application_permission = 0x7f100103;

        public static int sdm_confirm_dialog_download_now = 0x7f100104;

        public static int sdm_confirm_dialog_give_up = 0x7f100105;

        public static int sdm_confirm_dialog_install_give_up = 0x7f100106;

        public static int sdm_confirm_dialog_privacy_agreement = 0x7f100107;

        public static int sdm_confirm_dialog_publisher = 0x7f100108;

        public static int sdm_confirm_dialog_version = 0x7f100109;

        public static int sdm_cta_download_finished = 0x7f10010a;

        public static int sdm_cta_download_installed = 0x7f10010b;

        public static int sdm_cta_download_paused = 0x7f10010c;

        public static int sdm_cta_downloading = 0x7f10010d;

        public static int sdm_g2c_swipe_hint_text = 0x7f10010e;

        public static int sdm_g2c_twist_main_title = 0x7f10010f;

        public static int sdm_g2c_twist_subtitle = 0x7f100110;

        public static int sdm_location_allow = 0x7f100111;

        public static int sdm_location_ask_title = 0x7f100112;

        public static int sdm_location_deny = 0x7f100113;

        public static int sdm_myoffer_anim_reward_exit_confirm_continue = 0x7f100114;

        public static int sdm_myoffer_anim_reward_exit_confirm_msg = 0x7f100115;

        public static int sdm_myoffer_click_no_response = 0x7f100116;

        public static int sdm_myoffer_confirm_msg = 0x7f100117;

        public static int sdm_myoffer_continue = 0x7f100118;

        public static int sdm_myoffer_count_down_finish_rewarded = 0x7f100119;

        public static int sdm_myoffer_count_down_to_rewarded = 0x7f10011a;

        public static int sdm_myoffer_cta_install_now = 0x7f10011b;

        public static int sdm_myoffer_cta_learn_more = 0x7f10011c;

        public static int sdm_myoffer_feedback_abnormal = 0x7f10011d;

        public static int sdm_myoffer_feedback_black_white_screen = 0x7f10011e;

        public static int sdm_myoffer_feedback_can_not_close = 0x7f10011f;

        public static int sdm_myoffer_feedback_fraud_ads = 0x7f100120;

        public static int sdm_myoffer_feedback_hint = 0x7f100121;

        public static int sdm_myoffer_feedback_induce_click = 0x7f100122;

        public static int sdm_myoffer_feedback_not_interesting = 0x7f100123;

        public static int sdm_myoffer_feedback_plagiarism = 0x7f100124;

        public static int sdm_myoffer_feedback_report = 0x7f100125;

        public static int sdm_myoffer_feedback_submit = 0x7f100126;

        public static int sdm_myoffer_feedback_suggestion = 0x7f100127;

        public static int sdm_myoffer_feedback_text = 0x7f100128;

        public static int sdm_myoffer_feedback_video_freeze = 0x7f100129;

        public static int sdm_myoffer_feedback_violation_of_laws = 0x7f10012a;

        public static int sdm_myoffer_feedback_vulgar_porn = 0x7f10012b;

        public static int sdm_myoffer_g2c_chop_once_subtitle = 0x7f10012c;

        public static int sdm_myoffer_g2c_chop_once_title = 0x7f10012d;

        public static int sdm_myoffer_g2c_fuu_ori_hint = 0x7f10012e;

        public static int sdm_myoffer_g2c_fuu_ori_hint_small = 0x7f10012f;

        public static int sdm_myoffer_g2c_hint_text = 0x7f100130;

        public static int sdm_myoffer_g2c_inner_ct_cta = 0x7f100131;

        public static int sdm_myoffer_g2c_inner_ct_hint = 0x7f100132;

        public static int sdm_myoffer_g2c_inner_ct_subtitle = 0x7f100133;

        public static int sdm_myoffer_g2c_inner_ct_tile_end = 0x7f100134;

        public static int sdm_myoffer_g2c_inner_ct_tile_start = 0x7f100135;

        public static int sdm_myoffer_g2c_inner_ct_title = 0x7f100136;

        public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 0x7f100137;

        public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 0x7f100138;

        public static int sdm_myoffer_g2c_jump_confirm_ignore = 0x7f100139;

        public static int sdm_myoffer_g2c_lucky_bag_subtitle = 0x7f10013a;

        public static int sdm_myoffer_g2c_lucky_bag_title = 0x7f10013b;

        public static int sdm_myoffer_g2c_puzzle_v2_hint = 0x7f10013c;

        public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 0x7f10013d;

        public static int sdm_myoffer_g2c_puzzle_v2_title = 0x7f10013e;

        public static int sdm_myoffer_g2c_question_dialog_default_answer = 0x7f10013f;

        public static int sdm_myoffer_g2c_question_dialog_hint = 0x7f100140;

        public static int sdm_myoffer_g2c_question_dialog_title = 0x7f100141;

        public static int sdm_myoffer_g2c_seek_to_click = 0x7f100142;

        public static int sdm_myoffer_g2c_slide_to_click = 0x7f100143;

        public static int sdm_myoffer_g2c_slide_to_click2 = 0x7f100144;

        public static int sdm_myoffer_give_up = 0x7f100145;

        public static int sdm_myoffer_inctask_cts_completed = 0x7f100146;

        public static int sdm_myoffer_inctask_cts_completed_cta = 0x7f100147;

        public static int sdm_myoffer_inctask_cts_cta_text = 0x7f100148;

        public static int sdm_myoffer_inctask_cts_hint = 0x7f100149;

        public static int sdm_myoffer_inctask_cts_hint2 = 0x7f10014a;

        public static int sdm_myoffer_inctask_cts_subtitle = 0x7f10014b;

        public static int sdm_myoffer_inctask_cts_time = 0x7f10014c;

        public static int sdm_myoffer_inctask_cts_title = 0x7f10014d;

        public static int sdm_myoffer_inctask_double_completed_cta = 0x7f10014e;

        public static int sdm_myoffer_inctask_double_completed_title = 0x7f10014f;

        public static int sdm_myoffer_inctask_double_cta_continue = 0x7f100150;

        public static int sdm_myoffer_inctask_double_cta_continue_experience = 0x7f100151;

        public static int sdm_myoffer_inctask_double_cta_initial = 0x7f100152;

        public static int sdm_myoffer_inctask_double_overlay_subtitle = 0x7f100153;

        public static int sdm_myoffer_inctask_double_overlay_title = 0x7f100154;

        public static int sdm_myoffer_inctask_double_second_reward_hint = 0x7f100155;

        public static int sdm_myoffer_inctask_double_task_title_link14 = 0x7f100156;

        public static int sdm_myoffer_inctask_qa_default_wrong = 0x7f100157;

        public static int sdm_myoffer_inctask_qa_subtitle = 0x7f100158;

        public static int sdm_myoffer_inctask_qa_title = 0x7f100159;

        public static int sdm_myoffer_inctask_qa_toast_right = 0x7f10015a;

        public static int sdm_myoffer_inctask_qa_toast_wrong = 0x7f10015b;

        public static int sdm_myoffer_intercept_web_file_download = 0x7f10015c;

        public static int sdm_myoffer_minor_cta_text = 0x7f10015d;

        public static int sdm_myoffer_next_step = 0x7f10015e;

        public static int sdm_myoffer_panel_disclaimer = 0x7f10015f;

        public static int sdm_myoffer_panel_funtion = 0x7f100160;

        public static int sdm_myoffer_panel_permission = 0x7f100161;

        public static int sdm_myoffer_panel_privacy = 0x7f100162;

        public static int sdm_myoffer_panel_version = 0x7f100163;

        public static int sdm_myoffer_red_packet_bless_text = 0x7f100164;

        public static int sdm_myoffer_red_packet_cta_text = 0x7f100165;

        public static int sdm_myoffer_red_packet_currency = 0x7f100166;

        public static int sdm_myoffer_red_packet_hint_link4_text = 0x7f100167;

        public static int sdm_myoffer_red_packet_hint_linkother_text = 0x7f100168;

        public static int sdm_myoffer_red_packet_title_text = 0x7f100169;

        public static int sdm_myoffer_reward_exit_confirm_continue = 0x7f10016a;

        public static int sdm_myoffer_reward_exit_confirm_give_up = 0x7f10016b;

        public static int sdm_myoffer_reward_exit_confirm_msg = 0x7f10016c;

        public static int sdm_myoffer_reward_exit_tips_msg = 0x7f10016d;

        public static int sdm_myoffer_reward_tips = 0x7f10016e;

        public static int sdm_myoffer_reward_tips_rewarded = 0x7f10016f;

        public static int sdm_myoffer_rp_second_endcard_title = 0x7f100170;

        public static int sdm_myoffer_rp_second_hint_link4_text = 0x7f100171;

        public static int sdm_myoffer_rp_second_hint_linkother_text = 0x7f100172;

        public static int sdm_myoffer_rv_double_retention_leave = 0x7f100173;

        public static int sdm_myoffer_rv_double_retention_main_allow = 0x7f100174;

        public static int sdm_myoffer_rv_double_retention_main_disallow = 0x7f100175;

        public static int sdm_myoffer_rv_double_retention_stay = 0x7f100176;

        public static int sdm_myoffer_second_endcard_title = 0x7f100177;

        public static int sdm_myoffer_shake_desc = 0x7f100178;

        public static int sdm_myoffer_shake_full_title = 0x7f100179;

        public static int sdm_myoffer_shake_full_title_download_type = 0x7f10017a;

        public static int sdm_myoffer_shake_simple_title = 0x7f10017b;

        public static int sdm_myoffer_shake_simple_title2 = 0x7f10017c;

        public static int sdm_myoffer_shake_splash_line1_short = 0x7f10017d;

        public static int sdm_myoffer_shake_title = 0x7f10017e;

        public static int sdm_myoffer_slide_hint = 0x7f10017f;

        public static int sdm_myoffer_special_note_cancel = 0x7f100180;

        public static int sdm_myoffer_special_note_delay_click = 0x7f100181;

        public static int sdm_myoffer_special_note_delay_click_simple = 0x7f100182;

        public static int sdm_myoffer_splash_asseblem_card_cta_text = 0x7f100183;

        public static int sdm_myoffer_splash_asseblem_card_title = 0x7f100184;

        public static int sdm_myoffer_splash_bottom_hint = 0x7f100185;

        public static int sdm_myoffer_splash_bottom_hint2 = 0x7f100186;

        public static int sdm_myoffer_splash_enter_immediately = 0x7f100187;

        public static int sdm_myoffer_splash_left_count_hot_hint = 0x7f100188;

        public static int sdm_myoffer_splash_skip_text = 0x7f100189;

        public static int sdm_myoffer_sub_close_default_skip_text = 0x7f10018a;

        public static int sdm_myoffer_sub_close_default_text = 0x7f10018b;

        public static int sdm_myoffer_sub_close_default_title = 0x7f10018c;

        public static int sdm_myoffer_tap_for_detail = 0x7f10018d;

        public static int sdm_myoffer_tap_for_detail2 = 0x7f10018e;

        public static int sdm_myoffer_video_paly_fail_tips = 0x7f10018f;

        public static int sdm_notification_click_to_install = 0x7f100190;

        public static int sdm_notification_click_to_open = 0x7f100191;

        public static int sdm_notification_click_to_retry = 0x7f100192;

        public static int sdm_notification_continue_to_download = 0x7f100193;

        public static int sdm_notification_in_download = 0x7f100194;

        public static int sdm_notification_in_download_or_pause = 0x7f100195;

        public static int sdm_notification_waiting_for_download = 0x7f100196;

        public static int sdm_notification_waiting_for_download_or_pause = 0x7f100197;

        public static int sdm_sample_dialog_confirm = 0x7f100198;

        public static int sdm_sample_dialog_download_app = 0x7f100199;

        public static int sdm_sample_dialog_give_up = 0x7f10019a;

        public static int sdm_sample_dialog_install_app = 0x7f10019b;

        public static int sdm_web_download_file_cancel = 0x7f10019c;

        public static int sdm_web_download_file_confirm = 0x7f10019d;

        public static int sdm_web_download_file_confirm_title = 0x7f10019e;

        public static int sdm_web_land_page_dialog_stay = 0x7f10019f;

        public static int sdm_web_land_page_dialog_title = 0x7f1001a0;

        public static int sdm_web_land_page_dialog_yes = 0x7f1001a1;

        public static int sdm_web_load_fail_hint = 0x7f1001a2;

        public static int sdm_web_load_fail_refresh = 0x7f1001a3;

        private string() {}
    }

    public static final class style {
        public static int sdm_myoffer_banner_close_view = 0x7f110195;

        public static int sdm_myoffer_banner_privacy_text_style = 0x7f110196;

        public static int sdm_myoffer_banner_versionname_text_style = 0x7f110197;

        public static int sdm_myoffer_feedback_dialog = 0x7f110198;

        public static int sdm_myoffer_feedback_textview_style = 0x7f110199;

        public static int sdm_myoffer_feedback_textview_style_land = 0x7f11019a;

        public static int sdm_myoffer_feedback_title = 0x7f11019b;

        public static int sdm_myoffer_half_screen = 0x7f11019c;

        public static int sdm_myoffer_half_screen_fit_by_o = 0x7f11019d;

        public static int sdm_myoffer_single_line = 0x7f11019e;

        public static int sdm_myoffer_single_line_nofontpadding = 0x7f11019f;

        public static int sdm_style_full_screen_translucent_dialog = 0x7f1101a0;

        public static int sdm_system_dialog = 0x7f1101a1;

        private style() {}
    }

    public static final class xml {
        public static int sdm_file_paths = 0x7f13000a;

        private xml() {}
    }
}
