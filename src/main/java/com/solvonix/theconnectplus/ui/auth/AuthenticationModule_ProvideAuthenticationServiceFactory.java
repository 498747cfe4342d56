/*
 * Builds an AuthenticationService by delegating to
 * AuthenticationModule.provideAuthenticationService with a Moshi instance and an
 * OkHttpClient.Builder drawn from two Providers. The constructor and create only store the module
 * and the Providers. get pulls both dependencies when it is called and hands them to the static
 * provideAuthenticationService, which rejects a null result.
 */
package com.solvonix.theconnectplus.ui.auth;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthenticationModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final AuthenticationModule module;

  private final Provider<Moshi> mochiProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public AuthenticationModule_ProvideAuthenticationServiceFactory(AuthenticationModule module,
      Provider<Moshi> mochiProvider, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.mochiProvider = mochiProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public AuthenticationService get() {
    // Both Providers are read only when get runs, the Moshi Provider first and then the builder
    // Provider.
    return provideAuthenticationService(module, mochiProvider.get(), builderProvider.get());
  }

  public static AuthenticationModule_ProvideAuthenticationServiceFactory create(
      AuthenticationModule module, Provider<Moshi> mochiProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new AuthenticationModule_ProvideAuthenticationServiceFactory(module, mochiProvider, builderProvider);
  }

  public static AuthenticationService provideAuthenticationService(AuthenticationModule module,
      Moshi mochi, OkHttpClient.Builder builder) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideAuthenticationService(mochi, builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
