/*
 * Supplies a LoginService by delegating to LoginModule.provideLoginService with a Moshi instance
 * and an OkHttpClient.Builder taken from their providers. create() and the constructor only store
 * the module and the two providers, so nothing is resolved until get() runs. get() resolves both
 * providers and passes them, with the held module, to the static provideLoginService.
 */
package com.solvonix.theconnectplus.ui.auth.login.di;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LoginModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final LoginModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public LoginModule_ProvideLoginServiceFactory(LoginModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public LoginService get() {
    // Both providers are asked again on each call, so whether the Moshi and builder are shared
    // depends on how those providers are scoped.
    return provideLoginService(module, mochiProvider.get(), builderProvider.get());
  }

  public static LoginModule_ProvideLoginServiceFactory create(LoginModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider) {
    return new LoginModule_ProvideLoginServiceFactory(module, mochiProvider, builderProvider);
  }

  public static LoginService provideLoginService(LoginModule instance, Moshi mochi,
      OkHttpClient.Builder builder) {
    // A null from the module method throws here with this message, so callers of get() never
    // receive a null LoginService.
    return Preconditions.checkNotNull(instance.provideLoginService(mochi, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
