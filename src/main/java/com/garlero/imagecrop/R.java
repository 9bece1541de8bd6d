package com.garlero.imagecrop;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_crop_fb = 2131231365;

    public static final int ic_crop_free = 2131231366;

    public static final int ic_crop_original = 2131231367;

    public static final int ic_crop_post = 2131231368;

    public static final int ic_crop_story = 2131231369;

    public static final int ic_crop_storylong = 2131231370;

    public static final int ic_tool_rotate = 2131231625;

    public static final int ic_toolbar_mirror = 2131231628;

    private drawable() {
    }
  }
}
