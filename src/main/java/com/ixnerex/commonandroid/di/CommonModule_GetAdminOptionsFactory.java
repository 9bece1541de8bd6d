/*
 * Supplies the AdminOption binding by delegating to CommonModule.getAdminOptions. Each get pulls
 * an AdminOptionImpl from its provider and passes it together with the stored module instance to
 * the static helper.
 */
package com.ixnerex.commonandroid.di;

import com.ixnerex.commonandroid.admin.AdminOption;
import com.ixnerex.commonandroid.admin.AdminOptionImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommonModule_GetAdminOptionsFactory implements Factory<AdminOption> {
  private final CommonModule module;

  /**
   * Source of the concrete implementation that the module method turns into the AdminOption
   * interface type.
   */
  private final Provider<AdminOptionImpl> adminOptionsProvider;

  private CommonModule_GetAdminOptionsFactory(CommonModule module,
      Provider<AdminOptionImpl> adminOptionsProvider) {
    this.module = module;
    this.adminOptionsProvider = adminOptionsProvider;
  }

  @Override
  public AdminOption get() {
    return getAdminOptions(module, adminOptionsProvider.get());
  }

  public static CommonModule_GetAdminOptionsFactory create(CommonModule module,
      Provider<AdminOptionImpl> adminOptionsProvider) {
    return new CommonModule_GetAdminOptionsFactory(module, adminOptionsProvider);
  }

  public static AdminOption getAdminOptions(CommonModule instance, AdminOptionImpl adminOptions) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.getAdminOptions(adminOptions));
  }
}
