/*
 * Copies a SharedPreferenceStorage and a ViewModelProvider.Factory into the matching fields of a
 * StaffNoticeActivity. A Dagger component gets the injector through create and then calls
 * injectMembers on an activity. That call takes one value from each provider and hands it to the
 * static setter for that field, storage first and factory second. The static setters assign the
 * fields directly, so those fields cannot be private in the activity, and code that already holds
 * the values can call the setters without any provider.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff;

import androidx.lifecycle.ViewModelProvider;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffNoticeActivity_MembersInjector implements MembersInjector<StaffNoticeActivity> {
  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StaffNoticeActivity_MembersInjector(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StaffNoticeActivity> create(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StaffNoticeActivity_MembersInjector(sharedPreferenceStorageProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StaffNoticeActivity instance) {
    // Each provider is asked for its value when injection runs, not when the injector is built.
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSharedPreferenceStorage(StaffNoticeActivity instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }

  public static void injectViewModelFactory(StaffNoticeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
