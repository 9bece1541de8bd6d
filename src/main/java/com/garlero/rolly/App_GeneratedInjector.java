/*
 * Declares injectApp, which SingletonC takes on so the root component can fill an App instance's
 * fields.
 */
package com.garlero.rolly;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
