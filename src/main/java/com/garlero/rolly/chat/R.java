package com.garlero.rolly.chat;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_rolly_face = 2131232258;

    private drawable() {}
  }

  public static final class string {
    public static final int predefined_prompt_items_header = 2131953214;
    public static final int prompt_what_is_rolly = 2131953215;
    public static final int prompt_what_custom_components = 2131953216;
    public static final int prompt_what_ui_components = 2131953217;
    public static final int prompt_what_principles_slogan = 2131953218;
    public static final int prompt_what_philosophy = 2131953219;
    public static final int prompt_what_about_rolly = 2131953220;

    private string() {}
  }
}
