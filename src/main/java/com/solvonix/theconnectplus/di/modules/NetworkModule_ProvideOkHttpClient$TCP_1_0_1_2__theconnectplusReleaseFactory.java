/*
 * Gives callers an OkHttpClient taken from NetworkModule. The module method receives no arguments
 * here, so the client's settings come entirely from the module itself. get and the static helper
 * both pass through the same null check.
 */
package com.solvonix.theconnectplus.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClient$TCP_1_0_1_2__theconnectplusReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClient$TCP_1_0_1_2__theconnectplusReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$TCP_1_0_1_2__theconnectplusRelease(module);
  }

  public static NetworkModule_ProvideOkHttpClient$TCP_1_0_1_2__theconnectplusReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClient$TCP_1_0_1_2__theconnectplusReleaseFactory(module);
  }

  public static OkHttpClient provideOkHttpClient$TCP_1_0_1_2__theconnectplusRelease(
      NetworkModule instance) {
    // A null client from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$TCP_1_0_1_2__theconnectplusRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
