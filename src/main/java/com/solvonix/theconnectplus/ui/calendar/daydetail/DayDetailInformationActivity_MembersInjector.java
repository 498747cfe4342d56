/*
 * Sets the two injected fields of a DayDetailInformationActivity once the activity object exists.
 * The providers are stored at construction or through create. Each injectMembers call asks both
 * providers for a value and hands each one to a static setter. The setters write the activity's
 * fields directly, so those fields must be visible from this package.
 */
package com.solvonix.theconnectplus.ui.calendar.daydetail;

import androidx.lifecycle.ViewModelProvider;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayDetailInformationActivity_MembersInjector implements MembersInjector<DayDetailInformationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public DayDetailInformationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  /**
   * Static alternative to the constructor that returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<DayDetailInformationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new DayDetailInformationActivity_MembersInjector(viewModelFactoryProvider, sharedPreferenceStorageProvider);
  }

  @Override
  public void injectMembers(DayDetailInformationActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
  }

  public static void injectViewModelFactory(DayDetailInformationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment, so renaming the activity's field or making it private breaks this
    // setter.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPreferenceStorage(DayDetailInformationActivity instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }
}
