package com.garlero.rolly.tasks;

/**
 * Compile-time access to app resource ids.
 */
@SuppressWarnings("ALL")
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_edit_text = 2131231386;

        public static final int ic_prompt = 2131231514;

        public static final int ic_selector = 2131231541;

        private drawable() {
        }
    }

}
