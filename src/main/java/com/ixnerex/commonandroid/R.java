package com.ixnerex.commonandroid;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black_25 = 0x7f060022;
        public static final int black_35 = 0x7f060023;
        public static final int black_50 = 0x7f060024;
        public static final int colorAccent = 0x7f060037;
        public static final int colorPrimary = 0x7f060038;
        public static final int colorPrimaryDark = 0x7f060039;
        public static final int colorTabDef = 0x7f06003a;
        public static final int colorTabDef_30 = 0x7f06003b;
        public static final int colorTabSelected = 0x7f06003c;
        public static final int color_icon_def_tint = 0x7f06003d;
        public static final int dark = 0x7f060049;
        public static final int dark1 = 0x7f06004a;
        public static final int dark2 = 0x7f06004b;
        public static final int dark2_0 = 0x7f06004c;
        public static final int dark2_25 = 0x7f06004d;
        public static final int dark2_50 = 0x7f06004e;
        public static final int dark3 = 0x7f06004f;
        public static final int east_bay = 0x7f06007a;
        public static final int gray = 0x7f060086;
        public static final int gray1 = 0x7f060087;
        public static final int onboardingBack = 0x7f0603c5;
        public static final int purple = 0x7f0603ce;
        public static final int purple_20 = 0x7f0603cf;
        public static final int rose = 0x7f0603d2;
        public static final int rose_20 = 0x7f0603d3;
        public static final int semidark = 0x7f0603d8;
        public static final int sunglow = 0x7f0603d9;
        public static final int systemBlue = 0x7f0603e0;
        public static final int systemBlue_50 = 0x7f0603e1;
        public static final int tcRatioText = 0x7f0603e2;
        public static final int tcRatioTextSelected = 0x7f0603e3;
        public static final int textDarkTheme = 0x7f0603e4;
        public static final int textLightTheme = 0x7f0603e5;
        public static final int white = 0x7f060403;
        public static final int whiteSemi = 0x7f060404;
        public static final int white_25 = 0x7f060405;
        public static final int white_30 = 0x7f060406;
        public static final int white_50 = 0x7f060407;
        public static final int white_75 = 0x7f060408;
        public static final int white_8 = 0x7f060409;
        public static final int windowBack = 0x7f06040a;
        public static final int windowBack_0 = 0x7f06040b;
        public static final int windowBack_50 = 0x7f06040c;
        public static final int windowBack_95 = 0x7f06040d;
        public static final int yellow = 0x7f06040e;
    }

    public static final class dimen {
        private dimen() {}

        public static final int round_corner_radius_normal = 0x7f070424;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_dark2_rectangle_rounded_small = 0x7f080089;
        public static final int bg_slider_track = 0x7f08008b;
        public static final int ic_btn_share = 0x7f08011f;
        public static final int ic_check_done = 0x7f080152;
        public static final int ic_close = 0x7f080157;
        public static final int ic_color_picker = 0x7f08027b;
        public static final int ic_color_type = 0x7f08027c;
        public static final int ic_copy_to_clipboard = 0x7f080284;
        public static final int ic_delete = 0x7f08028c;
        public static final int ic_down_arrow = 0x7f080290;
        public static final int ic_download = 0x7f080291;
        public static final int ic_drawer_email = 0x7f080294;
        public static final int ic_drawer_help_center = 0x7f080295;
        public static final int ic_drawer_premium = 0x7f080296;
        public static final int ic_drawer_rate = 0x7f080297;
        public static final int ic_drawer_terms = 0x7f080298;
        public static final int ic_facebook = 0x7f08029e;
        public static final int ic_facebook_mono = 0x7f08029f;
        public static final int ic_instagram = 0x7f0802d6;
        public static final int ic_instagram_fill = 0x7f0802d7;
        public static final int ic_instagram_monochrome = 0x7f0802d8;
        public static final int ic_line = 0x7f0802dc;
        public static final int ic_linkedin = 0x7f0802dd;
        public static final int ic_mail = 0x7f0802e3;
        public static final int ic_nocolor = 0x7f0802fe;
        public static final int ic_open_in_editor = 0x7f080301;
        public static final int ic_pause = 0x7f080306;
        public static final int ic_phone = 0x7f080308;
        public static final int ic_photoshop = 0x7f08030c;
        public static final int ic_play = 0x7f080315;
        public static final int ic_rename = 0x7f080327;
        public static final int ic_save_to_gallery = 0x7f08032f;
        public static final int ic_search = 0x7f080332;
        public static final int ic_slack = 0x7f08033e;
        public static final int ic_slider_left_arrow = 0x7f08033f;
        public static final int ic_slider_right_arrow = 0x7f080340;
        public static final int ic_snapchat = 0x7f080341;
        public static final int ic_snapchat_mono = 0x7f080342;
        public static final int ic_tab_fav = 0x7f080358;
        public static final int ic_tab_stickers = 0x7f080365;
        public static final int ic_telegram = 0x7f080370;
        public static final int ic_telegram_mono = 0x7f080371;
        public static final int ic_text_size = 0x7f080381;
        public static final int ic_threads = 0x7f080382;
        public static final int ic_tick = 0x7f080383;
        public static final int ic_tiktok = 0x7f080385;
        public static final int ic_twitter = 0x7f08038d;
        public static final int ic_viber = 0x7f080399;
        public static final int ic_vk = 0x7f08039a;
        public static final int ic_wechat = 0x7f0803a0;
        public static final int ic_wechat_mono = 0x7f0803a1;
        public static final int ic_whatsapp = 0x7f0803a2;
        public static final int ic_youtube = 0x7f0803b5;
        public static final int img_branding_splash = 0x7f0803c8;
        public static final int placeholder = 0x7f080442;
    }

    public static final class layout {
        private layout() {}

        public static final int texture_player_view = 0x7f0d007b;
    }

    public static final class style {
        private style() {}

        public static final int AppText = 0x7f14000b;
        public static final int MusicRangeSlider = 0x7f14016b;
        public static final int MyTooltip = 0x7f14016c;
        public static final int MyTooltip_Shape = 0x7f14016d;
        public static final int MyTooltip_TextAppearance = 0x7f14016e;
        public static final int Slider = 0x7f1401ec;
        public static final int SliderLabel = 0x7f1401ed;
        public static final int SliderValueLabel = 0x7f1401ee;
    }
}
