/*
 * Provides a NoticeService by calling the provideNoticeService method of a NoticeModule. The
 * module is fixed when the factory is built and is reused by every get. On each call, get asks the
 * Moshi, OkHttpClient.Builder and SharedPreferenceStorage providers for values in that order and
 * forwards them through the static provideNoticeService.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.service.NoticeService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NoticeModule_ProvideNoticeServiceFactory implements Factory<NoticeService> {
  /**
   * Held as an instance rather than a provider because the method called on it is an instance
   * method.
   */
  private final NoticeModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public NoticeModule_ProvideNoticeServiceFactory(NoticeModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public NoticeService get() {
    return provideNoticeService(module, mochiProvider.get(), builderProvider.get(), preferenceStorageProvider.get());
  }

  public static NoticeModule_ProvideNoticeServiceFactory create(NoticeModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new NoticeModule_ProvideNoticeServiceFactory(module, mochiProvider, builderProvider, preferenceStorageProvider);
  }

  public static NoticeService provideNoticeService(NoticeModule instance, Moshi mochi,
      OkHttpClient.Builder builder, SharedPreferenceStorage preferenceStorage) {
    // A null result from the module makes Preconditions.checkNotNull throw a NullPointerException
    // with this message, so get either returns a non-null service or fails at injection time.
    return Preconditions.checkNotNull(instance.provideNoticeService(mochi, builder, preferenceStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
