/*
 * Assigns the ViewModelProvider.Factory field of an AddCalenderNotesFragment. The injector keeps
 * only a provider. injectMembers resolves it at call time and forwards the result to the static
 * injectViewModelFactory, so the fragment's field holds whatever the provider returns at the
 * moment of injection.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCalenderNotesFragment_MembersInjector implements MembersInjector<AddCalenderNotesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddCalenderNotesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddCalenderNotesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddCalenderNotesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddCalenderNotesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddCalenderNotesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
