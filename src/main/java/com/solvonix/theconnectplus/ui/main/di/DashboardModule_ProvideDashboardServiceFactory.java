/*
 * Exposes DashboardModule.provideDashboardService as a factory. It keeps the module object plus
 * providers for Moshi, an OkHttpClient.Builder and preference storage. get() resolves the three
 * providers and calls the static provideDashboardService, which calls the module method and
 * rejects a null result. The static method can also be used with ready-made arguments.
 */
package com.solvonix.theconnectplus.ui.main.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.main.service.DashboardService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DashboardModule_ProvideDashboardServiceFactory implements Factory<DashboardService> {
  /**
   * Held directly rather than through a provider, so every get() call goes to the same module
   * object.
   */
  private final DashboardModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public DashboardModule_ProvideDashboardServiceFactory(DashboardModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public DashboardService get() {
    // A builder is requested from its provider on each call. If that provider hands out a shared
    // builder, changes the module makes to it are seen by later users.
    return provideDashboardService(module, mochiProvider.get(), builderProvider.get(), preferenceStorageProvider.get());
  }

  public static DashboardModule_ProvideDashboardServiceFactory create(DashboardModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new DashboardModule_ProvideDashboardServiceFactory(module, mochiProvider, builderProvider, preferenceStorageProvider);
  }

  public static DashboardService provideDashboardService(DashboardModule instance, Moshi mochi,
      OkHttpClient.Builder builder, SharedPreferenceStorage preferenceStorage) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // right here, rather than letting the null fail later where the service is used.
    return Preconditions.checkNotNull(instance.provideDashboardService(mochi, builder, preferenceStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
