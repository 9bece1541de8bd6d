/*
 * Holds, as a string, the OnboardingVm class key used by KeyModule.provide.
 */
package com.garlero.rolly.onboarding;

public final class OnboardingVm_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static OnboardingVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.onboarding.OnboardingVm";
}
