/*
 * Declares injectMainActivity, which ActivityC takes on to fill a MainActivity's fields.
 */
package com.garlero.rolly;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
