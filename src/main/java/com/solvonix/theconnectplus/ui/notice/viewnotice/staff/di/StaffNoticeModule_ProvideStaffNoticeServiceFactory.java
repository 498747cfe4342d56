/*
 * Supplies a StaffNoticeService by delegating to the provideStaffNoticeService method of a
 * StaffNoticeModule. On each call, get resolves the Moshi, OkHttpClient.Builder and
 * SharedPreferenceStorage providers in that order. It then passes the three values and the module
 * to the static provideStaffNoticeService. The module instance is fixed at construction and shared
 * by every get call, while the three dependencies are fetched anew each time.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service.StaffNoticeService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class StaffNoticeModule_ProvideStaffNoticeServiceFactory implements Factory<StaffNoticeService> {
  private final StaffNoticeModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public StaffNoticeModule_ProvideStaffNoticeServiceFactory(StaffNoticeModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public StaffNoticeService get() {
    return provideStaffNoticeService(module, mochiProvider.get(), builderProvider.get(), preferenceStorageProvider.get());
  }

  public static StaffNoticeModule_ProvideStaffNoticeServiceFactory create(
      StaffNoticeModule module, Provider<Moshi> mochiProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new StaffNoticeModule_ProvideStaffNoticeServiceFactory(module, mochiProvider, builderProvider, preferenceStorageProvider);
  }

  public static StaffNoticeService provideStaffNoticeService(StaffNoticeModule instance,
      Moshi mochi, OkHttpClient.Builder builder, SharedPreferenceStorage preferenceStorage) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null, so a caller of get never receives a null service; the module method alone
    // decides how the Moshi, client builder and storage are used.
    return Preconditions.checkNotNull(instance.provideStaffNoticeService(mochi, builder, preferenceStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
