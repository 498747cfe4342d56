/*
 * Exposes the Moshi instance built by NetworkModule's
 * provideMoshi$TCP_1_0_1_2__theconnectplusRelease method. It needs no other bindings, so get
 * simply forwards the stored module to the static helper, which calls the module and enforces a
 * non-null result.
 */
package com.solvonix.theconnectplus.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi$TCP_1_0_1_2__theconnectplusRelease(module);
  }

  public static NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory(module);
  }

  public static Moshi provideMoshi$TCP_1_0_1_2__theconnectplusRelease(NetworkModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideMoshi$TCP_1_0_1_2__theconnectplusRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
