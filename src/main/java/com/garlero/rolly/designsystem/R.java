package com.garlero.rolly.designsystem;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_arrow_right = 0x7f080111;
        public static final int ic_copy_icon = 0x7f0803f4;

        private drawable() {}
    }
}
