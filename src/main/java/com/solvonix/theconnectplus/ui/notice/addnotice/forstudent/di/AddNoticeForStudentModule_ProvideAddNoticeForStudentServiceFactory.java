/*
 * Supplies an AddNoticeForStudentService by calling the module's provide method with a Moshi, an
 * OkHttpClient.Builder and a SharedPreferenceStorage. The module object is fixed when the factory
 * is built, while the three inputs are fetched from their providers on every get() call. The
 * static helper checks the module's result, so a null from the module fails immediately instead of
 * reaching the code that needs the service.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service.AddNoticeForStudentService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory implements Factory<AddNoticeForStudentService> {
  /**
   * One module object is held for the factory's whole life, so every service produced goes through
   * the same instance and any state it keeps.
   */
  private final AddNoticeForStudentModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory(
      AddNoticeForStudentModule module, Provider<Moshi> mochiProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  /**
   * Inputs are resolved in order: Moshi, then the builder, then the preference storage. A provider
   * that throws stops the later ones from being called.
   */
  @Override
  public AddNoticeForStudentService get() {
    return provideAddNoticeForStudentService(module, mochiProvider.get(), builderProvider.get(), preferenceStorageProvider.get());
  }

  public static AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory create(
      AddNoticeForStudentModule module, Provider<Moshi> mochiProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory(module, mochiProvider, builderProvider, preferenceStorageProvider);
  }

  /**
   * Static so the null check can be reused with a module and inputs the caller already holds,
   * without creating a factory.
   */
  public static AddNoticeForStudentService provideAddNoticeForStudentService(
      AddNoticeForStudentModule instance, Moshi mochi, OkHttpClient.Builder builder,
      SharedPreferenceStorage preferenceStorage) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null service.
    return Preconditions.checkNotNull(instance.provideAddNoticeForStudentService(mochi, builder, preferenceStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
