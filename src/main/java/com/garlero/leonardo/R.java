package com.garlero.leonardo;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int ic_model_absolute_reality_v1_6 = 2131231463;

    public static final int ic_model_anime_pastel_dream = 2131231464;

    public static final int ic_model_cute_characters = 2131231465;

    public static final int ic_model_d_animation_style = 2131231466;

    public static final int ic_model_diffusion_xl = 2131231467;

    public static final int ic_model_kino_xl = 2131231468;

    public static final int ic_model_photoreal = 2131231469;

    public static final int ic_model_pixel_art = 2131231470;

    public static final int ic_model_rpg_v5 = 2131231471;

    public static final int ic_model_sdxl_1_0 = 2131231472;

    public static final int ic_model_spirit_creatures = 2131231473;

    public static final int ic_model_vision_xl = 2131231474;

    public static final int image_style_anime = 2131231672;

    public static final int image_style_cinematic = 2131231673;

    public static final int image_style_creative = 2131231674;

    public static final int image_style_digital_art = 2131231675;

    public static final int image_style_environment = 2131231676;

    public static final int image_style_general = 2131231677;

    public static final int image_style_illustration = 2131231678;

    public static final int image_style_leonardo = 2131231679;

    public static final int image_style_none = 2131231680;

    public static final int image_style_photography = 2131231681;

    public static final int image_style_raytraced = 2131231682;

    public static final int image_style_raytraced_1 = 2131231683;

    public static final int image_style_sketch_bw = 2131231684;

    public static final int image_style_sketch_color = 2131231685;

    public static final int image_style_vibrant = 2131231686;

    public static final int image_style_vibrant_1 = 2131231687;

    private drawable() {
    }
  }
}
