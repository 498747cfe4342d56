/*
 * Exposes DashboardModule.provideEventsService as a factory. It stores the module plus providers
 * for Moshi, an OkHttpClient.Builder and preference storage. get() resolves these providers and
 * calls the static provideEventsService, which calls the module method and rejects a null result.
 * The dependencies match the dashboard service factory; only the module method and return type
 * differ.
 */
package com.solvonix.theconnectplus.ui.main.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.main.service.EventsService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DashboardModule_ProvideEventsServiceFactory implements Factory<EventsService> {
  /**
   * The same module object serves every get() call because it is stored directly, not behind a
   * provider.
   */
  private final DashboardModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public DashboardModule_ProvideEventsServiceFactory(DashboardModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public EventsService get() {
    // Resolves the Moshi, builder and preference providers in that order on every call. A new
    // service is produced only if the module method creates one each time.
    return provideEventsService(module, mochiProvider.get(), builderProvider.get(), preferenceStorageProvider.get());
  }

  public static DashboardModule_ProvideEventsServiceFactory create(DashboardModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new DashboardModule_ProvideEventsServiceFactory(module, mochiProvider, builderProvider, preferenceStorageProvider);
  }

  public static EventsService provideEventsService(DashboardModule instance, Moshi mochi,
      OkHttpClient.Builder builder, SharedPreferenceStorage preferenceStorage) {
    // A null from the module method causes a NullPointerException with this message instead of a
    // null service being returned.
    return Preconditions.checkNotNull(instance.provideEventsService(mochi, builder, preferenceStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
