/*
 * Builds LoggedInUserListViewModel instances from a StudentDao and a UserLoginDao. The constructor
 * and create() only keep the two providers. get() resolves both and passes them to newInstance,
 * which calls the view model constructor with the student DAO first and the user-login DAO second.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist;

import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.db.user.student.StudentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggedInUserListViewModel_Factory implements Factory<LoggedInUserListViewModel> {
  private final Provider<StudentDao> studentDaoProvider;

  private final Provider<UserLoginDao> userLoginDaoProvider;

  public LoggedInUserListViewModel_Factory(Provider<StudentDao> studentDaoProvider,
      Provider<UserLoginDao> userLoginDaoProvider) {
    this.studentDaoProvider = studentDaoProvider;
    this.userLoginDaoProvider = userLoginDaoProvider;
  }

  @Override
  public LoggedInUserListViewModel get() {
    // Each get() builds a fresh view model from freshly resolved DAOs, and nothing here caches
    // one.
    return newInstance(studentDaoProvider.get(), userLoginDaoProvider.get());
  }

  public static LoggedInUserListViewModel_Factory create(
      Provider<StudentDao> studentDaoProvider, Provider<UserLoginDao> userLoginDaoProvider) {
    return new LoggedInUserListViewModel_Factory(studentDaoProvider, userLoginDaoProvider);
  }

  public static LoggedInUserListViewModel newInstance(StudentDao studentDao,
      UserLoginDao userLoginDao) {
    return new LoggedInUserListViewModel(studentDao, userLoginDao);
  }
}
