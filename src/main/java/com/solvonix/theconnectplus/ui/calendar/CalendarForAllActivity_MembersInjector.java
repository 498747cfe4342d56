/*
 * Sets two fields on a created CalendarForAllActivity: the ViewModelProvider.Factory it uses to
 * obtain view models and a SharedPreferenceStorage. injectMembers resolves each provider and
 * routes the value through a static per-field helper that assigns the field directly. The static
 * helpers can also be called on their own to set a single field.
 */
package com.solvonix.theconnectplus.ui.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarForAllActivity_MembersInjector implements MembersInjector<CalendarForAllActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public CalendarForAllActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  public static MembersInjector<CalendarForAllActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new CalendarForAllActivity_MembersInjector(viewModelFactoryProvider, sharedPreferenceStorageProvider);
  }

  @Override
  public void injectMembers(CalendarForAllActivity instance) {
    // Fields are filled factory first, then storage. Neither helper reads the other field, so the
    // order carries no dependency between them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
  }

  /**
   * This writes straight to the field, so that field must not be private in
   * CalendarForAllActivity.
   */
  public static void injectViewModelFactory(CalendarForAllActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSharedPreferenceStorage(CalendarForAllActivity instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }
}
