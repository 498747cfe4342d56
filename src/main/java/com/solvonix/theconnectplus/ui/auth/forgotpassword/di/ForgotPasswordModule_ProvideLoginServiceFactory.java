/*
 * Yields a ForgotPasswordService by calling ForgotPasswordModule.provideLoginService with a Moshi
 * instance and an OkHttpClient.Builder. The constructor and create only store the module and two
 * Providers. get draws both dependencies when it is called and passes them to the static
 * provideLoginService, which is the one place the module method runs and which refuses a null
 * service.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.service.ForgotPasswordService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ForgotPasswordModule_ProvideLoginServiceFactory implements Factory<ForgotPasswordService> {
  private final ForgotPasswordModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ForgotPasswordModule_ProvideLoginServiceFactory(ForgotPasswordModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ForgotPasswordService get() {
    return provideLoginService(module, mochiProvider.get(), builderProvider.get());
  }

  public static ForgotPasswordModule_ProvideLoginServiceFactory create(ForgotPasswordModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new ForgotPasswordModule_ProvideLoginServiceFactory(module, mochiProvider, builderProvider);
  }

  public static ForgotPasswordService provideLoginService(ForgotPasswordModule module, Moshi mochi,
      OkHttpClient.Builder builder) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(module.provideLoginService(mochi, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
