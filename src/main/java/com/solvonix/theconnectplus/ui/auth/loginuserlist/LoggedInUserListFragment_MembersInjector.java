/*
 * Fills the sharedPreferenceStorage field of an existing LoggedInUserListFragment. injectMembers
 * pulls one SharedPreferenceStorage from the held provider and hands it to the static
 * injectSharedPreferenceStorage, which writes the field directly, so that field must be visible
 * from this package.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedInUserListFragment_MembersInjector implements MembersInjector<LoggedInUserListFragment> {
  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public LoggedInUserListFragment_MembersInjector(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  public static MembersInjector<LoggedInUserListFragment> create(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new LoggedInUserListFragment_MembersInjector(sharedPreferenceStorageProvider);
  }

  @Override
  public void injectMembers(LoggedInUserListFragment instance) {
    // The provider is consulted on every injection, so injecting twice assigns whatever the
    // provider returns at that time.
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
  }

  public static void injectSharedPreferenceStorage(LoggedInUserListFragment instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }
}
