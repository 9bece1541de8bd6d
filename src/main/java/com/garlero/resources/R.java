package com.garlero.resources;

public final class R {
    private R() {
    }

    public static final class array {

        private array() {
        }

        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903044;
    }


    public static final class color {

        private color() {
        }

        public static final int bg_splash = 2131099681;
    }


    public static final class drawable {
        public static final int ic_voice_edit = 0x7f080600;

        private drawable() {
        }

        public static final int apple_music_bagde = 2131230851;
        public static final int arrow_long_vertical = 2131230852;
        public static final int bg_login_atuner = 2131230858;
        public static final int ic_add_1 = 2131230981;
        public static final int ic_add_border = 2131230982;
        public static final int ic_add_clip = 2131230983;
        public static final int ic_add_layer_reelix = 2131230984;
        public static final int ic_add_media_reelix = 2131230985;
        public static final int ic_amazing = 2131230986;
        public static final int ic_anims = 2131230987;
        public static final int ic_arrow_back = 2131230988;
        public static final int ic_arrow_bottom = 2131230990;
        public static final int ic_arrow_down = 2131230991;
        public static final int ic_arrow_next = 2131230992;
        public static final int ic_arrow_right = 2131230993;
        public static final int ic_arrow_top = 2131230994;
        public static final int ic_arrown_down = 2131230995;
        public static final int ic_attention = 2131230996;
        public static final int ic_atuner_download = 2131230997;
        public static final int ic_backward = 2131230998;
        public static final int ic_bin = 2131230999;
        public static final int ic_boomerang = 2131231000;
        public static final int ic_brandy = 2131231001;
        public static final int ic_buy_done = 2131231009;
        public static final int ic_buy_now_not_selected = 2131231012;
        public static final int ic_buy_now_not_selected_tomark = 2131231013;
        public static final int ic_buy_now_selected = 2131231014;
        public static final int ic_buy_now_selected_tomark = 2131231015;
        public static final int ic_buynow_support = 2131231018;
        public static final int ic_cancel_anytime = 2131231025;
        public static final int ic_chat_advice = 2131231026;
        public static final int ic_chat_biology = 2131231027;
        public static final int ic_chat_brandy = 2131231028;
        public static final int ic_chat_chemistry = 2131231029;
        public static final int ic_chat_computer = 2131231030;
        public static final int ic_chat_dish = 2131231031;
        public static final int ic_chat_email = 2131231032;
        public static final int ic_chat_explain = 2131231033;
        public static final int ic_chat_geography = 2131231034;
        public static final int ic_chat_gin = 2131231035;
        public static final int ic_chat_history = 2131231036;
        public static final int ic_chat_ideas = 2131231037;
        public static final int ic_chat_joke = 2131231038;
        public static final int ic_chat_literature = 2131231039;
        public static final int ic_chat_math = 2131231040;
        public static final int ic_chat_physics = 2131231041;
        public static final int ic_chat_rum = 2131231042;
        public static final int ic_chat_social = 2131231043;
        public static final int ic_chat_tequila = 2131231044;
        public static final int ic_chat_translate = 2131231045;
        public static final int ic_chat_vodka = 2131231046;
        public static final int ic_chat_whiskey = 2131231047;
        public static final int ic_chat_wine_basis = 2131231048;
        public static final int ic_chat_wine_food = 2131231049;
        public static final int ic_chat_wine_regions = 2131231050;
        public static final int ic_chat_wine_selection = 2131231051;
        public static final int ic_chat_wine_serving = 2131231052;
        public static final int ic_chat_wine_storage = 2131231053;
        public static final int ic_chat_wine_tasting = 2131231054;
        public static final int ic_chat_wine_terminology = 2131231055;
        public static final int ic_chat_write = 2131231056;
        public static final int ic_check = 2131231057;
        public static final int ic_check_done = 2131231058;
        public static final int ic_chip_history = 2131231059;
        public static final int ic_clock = 2131231061;
        public static final int ic_close = 2131231063;
        public static final int ic_color_picker = 2131231355;
        public static final int ic_color_type = 2131231356;
        public static final int ic_control_margin = 2131231357;
        public static final int ic_control_rotation = 2131231358;
        public static final int ic_control_scale = 2131231359;
        public static final int ic_control_type = 2131231360;
        public static final int ic_control_type_diagonal = 2131231361;
        public static final int ic_control_type_straight = 2131231362;
        public static final int ic_copy = 2131231363;
        public static final int ic_crown = 2131231371;
        public static final int ic_done = 2131231373;
        public static final int ic_done_green = 2131231374;
        public static final int ic_done_red = 2131231375;
        public static final int ic_download = 2131231377;
        public static final int ic_download_share = 2131231378;
        public static final int ic_drawer = 2131231379;
        public static final int ic_drawer_email = 2131231380;
        public static final int ic_drawer_premium = 2131231382;
        public static final int ic_drawer_rate = 2131231383;
        public static final int ic_drawer_terms = 2131231384;
        public static final int ic_edit = 2131231385;
        public static final int ic_empty = 2131231387;
        public static final int ic_fav = 2131231392;
        public static final int ic_fav_filled = 2131231393;
        public static final int ic_favourite_empty = 2131231394;
        public static final int ic_fire_rating = 2131231395;
        public static final int ic_flag_ar = 2131231396;
        public static final int ic_flag_bn = 2131231397;
        public static final int ic_flag_ce = 2131231398;
        public static final int ic_flag_de = 2131231399;
        public static final int ic_flag_dot = 2131231400;
        public static final int ic_flag_elv = 2131231401;
        public static final int ic_flag_en = 2131231402;
        public static final int ic_flag_eo = 2131231403;
        public static final int ic_flag_es = 2131231404;
        public static final int ic_flag_fr = 2131231405;
        public static final int ic_flag_hi = 2131231406;
        public static final int ic_flag_hiv = 2131231407;
        public static final int ic_flag_id = 2131231408;
        public static final int ic_flag_it = 2131231409;
        public static final int ic_flag_ja = 2131231410;
        public static final int ic_flag_jbo = 2131231411;
        public static final int ic_flag_jv = 2131231412;
        public static final int ic_flag_ko = 2131231413;
        public static final int ic_flag_nl = 2131231414;
        public static final int ic_flag_pa = 2131231415;
        public static final int ic_flag_pl = 2131231416;
        public static final int ic_flag_pt = 2131231417;
        public static final int ic_flag_ru = 2131231418;
        public static final int ic_flag_sw = 2131231419;
        public static final int ic_flag_ta = 2131231420;
        public static final int ic_flag_tlh = 2131231421;
        public static final int ic_flag_tr = 2131231422;
        public static final int ic_flag_uk = 2131231423;
        public static final int ic_flag_vi = 2131231424;
        public static final int ic_flag_zh = 2131231425;
        public static final int ic_fontly = 2131231427;
        public static final int ic_forward = 2131231428;
        public static final int ic_fps = 2131231429;
        public static final int ic_gallery = 2131231435;
        public static final int ic_gallery_add = 2131231436;
        public static final int ic_generate_random = 2131231437;
        public static final int ic_gif_big = 2131231438;
        public static final int ic_gif_small = 2131231439;
        public static final int ic_gifmaker = 2131231440;
        public static final int ic_gin = 2131231441;
        public static final int ic_giphy = 2131231442;
        public static final int ic_google_logo = 2131231443;
        public static final int ic_help = 2131231444;
        public static final int ic_horizontal = 2131231445;
        public static final int ic_instagram_monochrome = 2131231448;
        public static final int ic_interpolator = 2131231449;
        public static final int ic_itunes = 2131231450;
        public static final int ic_logo = 2131231454;
        public static final int ic_loop = 2131231455;
        public static final int ic_media = 2131231460;
        public static final int ic_media_1 = 2131231461;
        public static final int ic_menu_more = 2131231462;
        public static final int ic_money_back = 2131231475;
        public static final int ic_music = 2131231481;
        public static final int ic_music_buy_now = 2131231482;
        public static final int ic_muted = 2131231483;
        public static final int ic_new_ai = 2131231484;
        public static final int ic_no_layout = 2131231485;
        public static final int ic_nocolor = 2131231486;
        public static final int ic_not_selected = 2131231487;
        public static final int ic_oddy = 2131231488;
        public static final int ic_pencil = 2131231495;
        public static final int ic_phone_credits = 2131231497;
        public static final int ic_photo = 2131231498;
        public static final int ic_photo_camera = 2131231499;
        public static final int ic_picture_style = 2131231501;
        public static final int ic_pin_location = 2131231502;
        public static final int ic_pixi = 2131231503;
        public static final int ic_play_store = 2131231510;
        public static final int ic_playstore_color = 2131231511;
        public static final int ic_plus = 2131231512;
        public static final int ic_projects_folder = 2131231513;
        public static final int ic_promt_in = 2131231515;
        public static final int ic_promt_inst = 2131231516;
        public static final int ic_promt_tt = 2131231517;
        public static final int ic_promt_twitter = 2131231518;
        public static final int ic_ratio_16_9 = 2131231519;
        public static final int ic_ratio_1_1 = 2131231520;
        public static final int ic_ratio_3_4 = 2131231521;
        public static final int ic_ratio_9_16 = 2131231522;
        public static final int ic_read = 2131231523;
        public static final int ic_record = 2131231524;
        public static final int ic_reely = 2131231525;
        public static final int ic_reely_splash_logo = 2131231526;
        public static final int ic_render = 2131231528;
        public static final int ic_replace_media = 2131231529;
        public static final int ic_report = 2131231530;
        public static final int ic_restart = 2131231531;
        public static final int ic_rocket = 2131231532;
        public static final int ic_rolly = 2131231533;
        public static final int ic_rum = 2131231534;
        public static final int ic_scissors = 2131231536;
        public static final int ic_scroll_down = 2131231537;
        public static final int ic_search = 2131231538;
        public static final int ic_searchh = 2131231540;
        public static final int ic_send = 2131231542;
        public static final int ic_sent_ok = 2131231543;
        public static final int ic_settings = 2131231544;
        public static final int ic_settings_1 = 2131231545;
        public static final int ic_settings_rate = 2131231546;
        public static final int ic_share = 2131231547;
        public static final int ic_share_reelix = 2131231548;
        public static final int ic_sidly = 2131231549;
        public static final int ic_social = 2131231555;
        public static final int ic_sort_new = 2131231556;
        public static final int ic_sort_popular = 2131231557;
        public static final int ic_sorting = 2131231558;
        public static final int ic_speed_flash = 2131231559;
        public static final int ic_star = 2131231560;
        public static final int ic_sticker = 2131231562;
        public static final int ic_style_for_line = 2131231563;
        public static final int ic_sync_music = 2131231564;
        public static final int ic_tab_add_round = 2131231565;
        public static final int ic_tab_add_sq = 2131231566;
        public static final int ic_tab_ai_helper = 2131231567;
        public static final int ic_tab_ai_image = 2131231568;
        public static final int ic_tab_ai_images = 2131231569;
        public static final int ic_tab_ai_photo = 2131231570;
        public static final int ic_tab_ai_videos = 2131231571;
        public static final int ic_tab_chat = 2131231572;
        public static final int ic_tab_chat_selected = 2131231573;
        public static final int ic_tab_color = 2131231574;
        public static final int ic_tab_discover = 2131231575;
        public static final int ic_tab_generation = 2131231577;
        public static final int ic_tab_gif_memes = 2131231578;
        public static final int ic_tab_giphy_memes = 2131231579;
        public static final int ic_tab_history = 2131231580;
        public static final int ic_tab_history_folder = 2131231581;
        public static final int ic_tab_history_list = 2131231582;
        public static final int ic_tab_history_selected = 2131231583;
        public static final int ic_tab_projects = 2131231584;
        public static final int ic_tab_recent_projects = 2131231585;
        public static final int ic_tab_resolve = 2131231586;
        public static final int ic_tab_scan = 2131231587;
        public static final int ic_tab_search = 2131231588;
        public static final int ic_tab_tasks = 2131231590;
        public static final int ic_tab_tasks_selected = 2131231591;
        public static final int ic_tab_templates = 2131231592;
        public static final int ic_tab_tutor = 2131231593;
        public static final int ic_task_business = 2131231594;
        public static final int ic_task_creator = 2131231595;
        public static final int ic_task_email = 2131231596;
        public static final int ic_task_personal = 2131231597;
        public static final int ic_task_social = 2131231598;
        public static final int ic_task_write = 2131231599;
        public static final int ic_templates = 2131231612;
        public static final int ic_templates_1 = 2131231613;
        public static final int ic_tequila = 2131231614;
        public static final int ic_text = 2131231615;
        public static final int ic_text_chat = 2131231616;
        public static final int ic_tick = 2131231619;
        public static final int ic_tick_1 = 2131231620;
        public static final int ic_tiktok_monochrome = 2131231622;
        public static final int ic_tool_duration = 2131231623;
        public static final int ic_tool_mode_spacing = 2131231624;
        public static final int ic_toolbar_logo_rolly_night = 2131231627;
        public static final int ic_type_ai_gif = 2131231630;
        public static final int ic_type_compress_gif = 2131231631;
        public static final int ic_type_edit_gif = 2131231632;
        public static final int ic_type_photo_gif = 2131231633;
        public static final int ic_type_video_gif = 2131231634;
        public static final int ic_umuted = 2131231635;
        public static final int ic_undo = 2131231636;
        public static final int ic_undone = 2131231637;
        public static final int ic_unlimited_downloads = 2131231638;
        public static final int ic_user_settings = 2131231639;
        public static final int ic_vertical = 2131231640;
        public static final int ic_vodka = 2131231643;
        public static final int ic_warning = 2131231644;
        public static final int ic_watermark = 2131231645;
        public static final int ic_watermark_c = 2131231646;
        public static final int ic_watermark_icon = 2131231647;
        public static final int ic_whiskey = 2131231651;
        public static final int ic_whiskey_id_rating = 2131231652;
        public static final int ic_wine = 2131231653;
        public static final int ic_wine_dessert = 2131231654;
        public static final int ic_wine_facts = 2131231655;
        public static final int ic_wine_id_rating = 2131231656;
        public static final int ic_wine_info = 2131231657;
        public static final int ic_wine_label = 2131231658;
        public static final int ic_wine_name = 2131231659;
        public static final int ic_wine_rating = 2131231660;
        public static final int ic_wine_red = 2131231661;
        public static final int ic_wine_region = 2131231662;
        public static final int ic_wine_rose = 2131231663;
        public static final int ic_wine_sparkling = 2131231664;
        public static final int ic_wine_taste = 2131231665;
        public static final int ic_wine_wine = 2131231666;
        public static final int ic_wine_year = 2131231667;
        public static final int ic_write_text = 2131231668;
        public static final int img_buy_0 = 2131231689;
        public static final int img_buy_0_blue = 2131231690;
        public static final int img_buy_1 = 2131231691;
        public static final int img_buy_1_blue = 2131231692;
        public static final int img_buy_2 = 2131231693;
        public static final int img_buy_3 = 2131231694;
        public static final int img_gender_female = 2131231695;
        public static final int img_gender_male = 2131231696;
        public static final int img_image_style_3d_model = 2131231697;
        public static final int img_image_style_analog_film = 2131231698;
        public static final int img_image_style_anime = 2131231699;
        public static final int img_image_style_cinematic = 2131231700;
        public static final int img_image_style_comic_book = 2131231701;
        public static final int img_image_style_digital_art = 2131231702;
        public static final int img_image_style_enchance = 2131231703;
        public static final int img_image_style_fantasy_art = 2131231704;
        public static final int img_image_style_isometric = 2131231705;
        public static final int img_image_style_line_art = 2131231706;
        public static final int img_image_style_low_poly = 2131231707;
        public static final int img_image_style_neon_punk = 2131231708;
        public static final int img_image_style_origami = 2131231709;
        public static final int img_image_style_photographic = 2131231710;
        public static final int img_image_style_pixel_art = 2131231711;
        public static final int img_image_style_plasticine = 2131231712;
        public static final int img_onboard_buy_0 = 2131231713;
        public static final int img_onboard_buy_2 = 2131231714;
        public static final int img_promo_buy = 2131231715;
        public static final int img_splash_brand = 2131231717;
        public static final int img_style_back = 2131231718;
        public static final int img_style_bounce = 2131231719;
        public static final int img_style_loop = 2131231720;
        public static final int img_style_slomo = 2131231721;
        public static final int img_whiskey = 2131231722;
        public static final int placeholder_simple = 2131231811;
        public static final int ratio_instagram = 2131231812;
        public static final int ratio_instagram_second = 2131231813;
        public static final int ratio_tiktok = 2131231814;
        public static final int ratio_youtube = 2131231815;
        public static final int reely_icon = 2131231816;
        public static final int rolly_ic_done = 2131231818;
        public static final int rolly_ic_undone = 2131231819;
        public static final int rolly_img_buy_1 = 2131231820;
        public static final int rolly_img_onboard_buy_0 = 2131231821;
        public static final int rolly_img_onboard_buy_2 = 2131231822;
        public static final int sidly_img_buy_0 = 2131231824;
        public static final int sidly_img_buy_1 = 2131231825;
        public static final int sidly_img_buy_2 = 2131231826;
        public static final int sidly_img_buy_3 = 2131231827;
        public static final int watermark_icon = 2131231850;
        public static final int wine_ic_done_buy_now = 2131231851;
        public static final int wine_img_buy_1 = 2131231852;
        public static final int wine_img_onboard_buy_0 = 2131231853;
    }


    public static final class font {

        private font() {
        }

        public static final int roboto = 2131296256;
        public static final int roboto_bold = 2131296257;
        public static final int roboto_light = 2131296258;
        public static final int roboto_medium = 2131296259;
    }

    public static final class string {
        public static final int app_name_launcher = 0x7f130600;
        public static final int buy_now_facebook_id = 0x7f130601;
        public static final int buy_now_facebook_callback_id = 0x7f130602;
    }
}
