package com.garlero.rolly.history;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_toolbar_logo_rolly;

    static {
      ic_toolbar_logo_rolly = 2131231626;
    }

    private drawable() {}
  }
}
