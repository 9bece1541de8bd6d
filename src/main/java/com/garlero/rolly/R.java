package com.garlero.rolly;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int baseline_search_24 = 0x7f0803f3;
        public static final int buy_now_img = 0x7f080094;
        public static final int face_to_replace = 0x7f080478;
        public static final int ic_toolbar_logo_rolly = 0x7f08038a;
        public static final int img_rolly_splash_logo = 0x7f0803e4;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_background = 0x7f100001;
        public static final int ic_launcher_foreground = 0x7f100002;
        public static final int ic_launcher_round = 0x7f100003;

        private mipmap() {}
    }

    public static final class raw {
        public static final int buy_now_discount = 0x7f120000;
        public static final int buy_now_main = 0x7f120001;
        public static final int onboarding_screen1 = 0x7f120008;
        public static final int onboarding_screen2 = 0x7f120009;
        public static final int onboarding_screen3 = 0x7f12000a;
        public static final int onboarding_screen4 = 0x7f12000b;
        public static final int video_buy_now = 0x7f120015;

        private raw() {}
    }

    public static final class string {
        public static final int app_name_rolly_apps = 0x7f130044;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13012e;
        public static final int com_google_firebase_crashlytics_version_control_info = 0x7f13012f;
        public static final int default_web_client_id = 0x7f130154;
        public static final int gcm_defaultSenderId = 0x7f1301db;
        public static final int google_api_key = 0x7f1301e6;
        public static final int google_app_id = 0x7f1301e7;
        public static final int google_crash_reporting_api_key = 0x7f1301e8;
        public static final int google_storage_bucket = 0x7f1301e9;
        public static final int project_id = 0x7f13035f;
        public static final int search_text = 0x7f13043b;

        private string() {}
    }

    public static final class style {
        public static final int NightAdjusted_Theme_Rolly = 0x7f14016f;
        public static final int NightAdjusted_Theme_Splash = 0x7f140170;
        public static final int PlatformAdjusted_Theme_Rolly = 0x7f14017f;
        public static final int Theme_Rolly = 0x7f1402f0;
        public static final int Theme_Rolly_Splash = 0x7f1402f1;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160002;
        public static final int provider_paths = 0x7f160008;
        public static final int remote_config_defaults = 0x7f160009;

        private xml() {}
    }
}
