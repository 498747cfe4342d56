/*
 * Creates ForgotPasswordViewModel instances around a ForgotPasswordService. get reads the service
 * from the Provider each time and hands it to newInstance, which invokes the view model's
 * constructor. create only wraps the constructor.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword;

import com.solvonix.theconnectplus.ui.auth.forgotpassword.service.ForgotPasswordService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ForgotPasswordService> forgotPasswordRepositoryProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<ForgotPasswordService> forgotPasswordRepositoryProvider) {
    this.forgotPasswordRepositoryProvider = forgotPasswordRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Each call builds a separate view model; whether those view models share one service depends
    // on what the Provider returns.
    return newInstance(forgotPasswordRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ForgotPasswordService> forgotPasswordRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(forgotPasswordRepositoryProvider);
  }

  public static ForgotPasswordViewModel newInstance(
      ForgotPasswordService forgotPasswordRepository) {
    return new ForgotPasswordViewModel(forgotPasswordRepository);
  }
}
