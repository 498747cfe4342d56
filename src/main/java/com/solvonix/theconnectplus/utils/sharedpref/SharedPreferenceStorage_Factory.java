/*
 * Supplies SharedPreferenceStorage to Dagger: get() takes a Context from contextProvider on each
 * call and passes it to the constructor through newInstance.
 */
package com.solvonix.theconnectplus.utils.sharedpref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new SharedPreferenceStorage over the same preferences file.
 */
public final class SharedPreferenceStorage_Factory implements Factory<SharedPreferenceStorage> {
  /**
   * The Context is fetched in get(), not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public SharedPreferenceStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceStorage get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get().
   */
  public static SharedPreferenceStorage_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferenceStorage_Factory(contextProvider);
  }

  public static SharedPreferenceStorage newInstance(Context context) {
    return new SharedPreferenceStorage(context);
  }
}
