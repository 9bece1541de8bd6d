package com.garlero.apphudbuy;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_crown = 2131231371;
        public static final int ic_stars = 2131231561;
        public static final int ic_close = 2131231063;
        public static final int ic_buy_kolosok_left = 2131231010;
        public static final int ic_buy_kolosok_right = 2131231011;
        public static final int ic_buy_star = 2131231016;
        public static final int ic_buy_star_not_full = 2131231017;

        public static final int ic_pixie_buy_now_bonus_1     = 2131231504;
        public static final int ic_pixie_buy_now_bonus_2     = 2131231505;
        public static final int ic_pixie_buy_now_bonus_3     = 2131231506;
        public static final int ic_pixie_buy_now_bonus_4     = 2131231507;
        public static final int ic_pixie_buy_now_bonus_5     = 2131231508;

        public static final int icn_pixie_app                = 2131231670;
        public static final int pixie_buy_now_background     = 2131231809;

        private drawable() {
        }
    }
}
