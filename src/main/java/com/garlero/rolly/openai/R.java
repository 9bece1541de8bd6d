package com.garlero.rolly.openai;

/**
 * Compile-time access to app resource ids.
 */
@SuppressWarnings("ALL")
public final class R {
    private R() {
    }

}
