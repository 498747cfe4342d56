/*
 * Sets the preferenceStorage field of a SplashActivity from a single SharedPreferenceStorage
 * provider: injectMembers fetches a value each time it runs and passes it to the static
 * injectPreferenceStorage. That method assigns the field directly, so the field cannot be private
 * and can also be set without a provider.
 */
package com.solvonix.theconnectplus.ui.splash;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  public SplashActivity_MembersInjector(
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferenceStorage> preferenceStorageProvider) {
    return new SplashActivity_MembersInjector(preferenceStorageProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectPreferenceStorage(instance, preferenceStorageProvider.get());
  }

  public static void injectPreferenceStorage(SplashActivity instance,
      SharedPreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }
}
