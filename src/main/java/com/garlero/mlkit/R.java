package com.garlero.mlkit;

public final class R {
  private R() {
  }
}
