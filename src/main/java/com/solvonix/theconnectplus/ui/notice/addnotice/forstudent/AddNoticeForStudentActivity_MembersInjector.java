/*
 * Assigns dependencies to an AddNoticeForStudentActivity after the object exists, writing fields
 * instead of passing constructor arguments. injectMembers resolves the preference storage and the
 * ViewModelProvider.Factory from their providers and hands each one to a static setter. The
 * setters write the activity's fields directly, so those fields must be visible from this package.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent;

import androidx.lifecycle.ViewModelProvider;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNoticeForStudentActivity_MembersInjector implements MembersInjector<AddNoticeForStudentActivity> {
  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddNoticeForStudentActivity_MembersInjector(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddNoticeForStudentActivity> create(
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddNoticeForStudentActivity_MembersInjector(sharedPreferenceStorageProvider, viewModelFactoryProvider);
  }

  /**
   * The storage is set first, then the view model factory. Each value is fetched at call time, so
   * the provider's scope decides whether separate activities share it. Both fields stay unset
   * until this runs, so it must complete before the activity reads them.
   */
  @Override
  public void injectMembers(AddNoticeForStudentActivity instance) {
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters let other wiring inject a value it already holds without going through a
   * provider. Each one simply overwrites the field, so calling it again replaces the earlier
   * value.
   */
  public static void injectSharedPreferenceStorage(AddNoticeForStudentActivity instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }

  public static void injectViewModelFactory(AddNoticeForStudentActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
