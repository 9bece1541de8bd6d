package com.garlero.rolly.image;

public final class R {
  private R() {}
}
