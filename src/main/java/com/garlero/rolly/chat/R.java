package com.garlero.rolly.chat;

public final class R {
  private R() {
  }
}
