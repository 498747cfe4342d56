/*
 * Creates AuthenticationViewModel instances from a StudentDao and a UserLoginDao supplied by
 * Providers. get reads both Providers when it is called and passes the results to newInstance,
 * which calls the view model's constructor directly. create is a static shortcut for the
 * constructor.
 */
package com.solvonix.theconnectplus.ui.auth;

import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.db.user.student.StudentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  private final Provider<StudentDao> studentDaoProvider;

  private final Provider<UserLoginDao> userLoginDaoProvider;

  public AuthenticationViewModel_Factory(Provider<StudentDao> studentDaoProvider,
      Provider<UserLoginDao> userLoginDaoProvider) {
    this.studentDaoProvider = studentDaoProvider;
    this.userLoginDaoProvider = userLoginDaoProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Nothing is cached here, so every get call constructs a separate view model; whether those
    // view models share DAOs depends on what the Providers return.
    return newInstance(studentDaoProvider.get(), userLoginDaoProvider.get());
  }

  public static AuthenticationViewModel_Factory create(Provider<StudentDao> studentDaoProvider,
      Provider<UserLoginDao> userLoginDaoProvider) {
    return new AuthenticationViewModel_Factory(studentDaoProvider, userLoginDaoProvider);
  }

  public static AuthenticationViewModel newInstance(StudentDao studentDao,
      UserLoginDao userLoginDao) {
    return new AuthenticationViewModel(studentDao, userLoginDao);
  }
}
