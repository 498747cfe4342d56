/*
 * Builds a PreferenceStorage by pulling a Context from the injected provider and handing it to
 * AndroidModule.providesPreferenceStorage, then rejecting a null result. The constructor only
 * stores the module and provider. No storage object is kept here, so each get call asks the module
 * again.
 */
package com.solvonix.theconnectplus.di.modules;

import android.content.Context;

import com.solvonix.theconnectplus.utils.sharedpref.PreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesPreferenceStorageFactory implements Factory<PreferenceStorage> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesPreferenceStorageFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStorage get() {
    // The Context is resolved here rather than in the constructor, so the provider is not touched
    // until a PreferenceStorage is actually requested.
    return providesPreferenceStorage(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesPreferenceStorageFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesPreferenceStorageFactory(module, contextProvider);
  }

  public static PreferenceStorage providesPreferenceStorage(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesPreferenceStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
