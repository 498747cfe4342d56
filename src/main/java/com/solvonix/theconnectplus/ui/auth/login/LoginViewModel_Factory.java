/*
 * Creates LoginViewModel instances from three dependencies: a SharedPreferenceStorage, a
 * LoginService and a UserLoginDao, each held behind a Provider. get reads the three Providers when
 * it is called and passes the values to newInstance, which calls the view model's constructor with
 * the arguments in that same order. create is a static equivalent of the constructor.
 */
package com.solvonix.theconnectplus.ui.auth.login;

import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SharedPreferenceStorage> preferenceStorageProvider;

  private final Provider<LoginService> loginRepositoryProvider;

  private final Provider<UserLoginDao> userLoginDaoProvider;

  public LoginViewModel_Factory(Provider<SharedPreferenceStorage> preferenceStorageProvider,
      Provider<LoginService> loginRepositoryProvider, Provider<UserLoginDao> userLoginDaoProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userLoginDaoProvider = userLoginDaoProvider;
  }

  @Override
  public LoginViewModel get() {
    // The Providers are read left to right, preferences first, then the service, then the DAO, and
    // nothing is cached, so every get builds a separate view model.
    return newInstance(preferenceStorageProvider.get(), loginRepositoryProvider.get(), userLoginDaoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SharedPreferenceStorage> preferenceStorageProvider,
      Provider<LoginService> loginRepositoryProvider, Provider<UserLoginDao> userLoginDaoProvider) {
    return new LoginViewModel_Factory(preferenceStorageProvider, loginRepositoryProvider, userLoginDaoProvider);
  }

  public static LoginViewModel newInstance(SharedPreferenceStorage preferenceStorage,
      LoginService loginRepository, UserLoginDao userLoginDao) {
    return new LoginViewModel(preferenceStorage, loginRepository, userLoginDao);
  }
}
