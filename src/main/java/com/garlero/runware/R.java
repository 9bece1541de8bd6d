package com.garlero.runware;

public final class R {
    private R() {
    }
}
