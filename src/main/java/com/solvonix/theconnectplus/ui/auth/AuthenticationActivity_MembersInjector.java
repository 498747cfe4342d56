/*
 * Sets the view-model factory field of an AuthenticationActivity. create wraps a Provider in an
 * injector, injectMembers asks that Provider for a factory, and injectViewModelFactory writes the
 * factory straight into the activity's field.
 */
package com.solvonix.theconnectplus.ui.auth;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AuthenticationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // The Provider is queried on each injection, not in the constructor, so no factory is fetched
    // until an activity is actually injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AuthenticationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
