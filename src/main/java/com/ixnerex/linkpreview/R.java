package com.ixnerex.linkpreview;

public final class R {
  private R() {}
}
