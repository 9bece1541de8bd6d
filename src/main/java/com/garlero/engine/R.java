package com.garlero.engine;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int delete_frame = 0x7f0804f0;
        public static final int effectcandidate = 0x7f0804f1;
        public static final int ic_frame_delete = 0x7f0804f2;
    }
}
