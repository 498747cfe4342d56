/*
 * Sets the view-model factory field of a ForgotPasswordFragment. injectMembers fetches a factory
 * from the stored Provider, and injectViewModelFactory assigns it to the fragment's field. create
 * builds the injector around that Provider.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field assignment, so the fragment's viewModelFactory field must be reachable
    // from this package, and the value is stored exactly as given, null included.
    instance.viewModelFactory = viewModelFactory;
  }
}
