/*
 * Supplies an OkHttpClient.Builder from NetworkModule without any injected inputs. get delegates
 * to the static helper, which invokes the module method and refuses null.
 */
package com.solvonix.theconnectplus.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // This class caches nothing, so every get call goes back to the module method. Whether one
    // mutable Builder is shared between callers is decided by the module, not here.
    return provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusRelease(module);
  }

  public static NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusRelease(
      NetworkModule instance) {
    // A null builder from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
