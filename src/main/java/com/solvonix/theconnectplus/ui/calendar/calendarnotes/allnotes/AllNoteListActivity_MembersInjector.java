/*
 * Sets the ViewModelProvider.Factory and SharedPreferenceStorage fields of an AllNoteListActivity.
 * injectMembers resolves the two stored providers in turn and hands each value to its static
 * helper, which assigns the matching field directly. Until injectMembers runs, both fields keep
 * whatever value the activity gave them.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes;

import androidx.lifecycle.ViewModelProvider;

import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllNoteListActivity_MembersInjector implements MembersInjector<AllNoteListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public AllNoteListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  public static MembersInjector<AllNoteListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new AllNoteListActivity_MembersInjector(viewModelFactoryProvider, sharedPreferenceStorageProvider);
  }

  @Override
  public void injectMembers(AllNoteListActivity instance) {
    // The factory is set before the storage, and each provider is resolved just before its own
    // assignment. A failing storage provider therefore leaves the factory already assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferenceStorage(instance, sharedPreferenceStorageProvider.get());
  }

  public static void injectViewModelFactory(AllNoteListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This overwrites any existing storage reference without checking for null.
   */
  public static void injectSharedPreferenceStorage(AllNoteListActivity instance,
      SharedPreferenceStorage sharedPreferenceStorage) {
    instance.sharedPreferenceStorage = sharedPreferenceStorage;
  }
}
