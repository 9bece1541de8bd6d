package com.garlero.rolly.common;

public final class R {
    private R() {}
}
