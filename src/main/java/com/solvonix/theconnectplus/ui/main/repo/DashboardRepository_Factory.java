/*
 * Builds DashboardRepository objects for Dagger from five DAO providers covering students, student
 * categories, academic info, addresses and user logins. Each get() call reads one value from every
 * provider and passes them to a new repository, so this factory caches nothing itself. Whether the
 * DAOs or repositories are shared depends on how the providers are scoped. create() does the same
 * job as the constructor, and newInstance() skips providers for callers that already hold the
 * DAOs.
 */
package com.solvonix.theconnectplus.ui.main.repo;

import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao;
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao;
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao;
import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.db.user.student.StudentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardRepository_Factory implements Factory<DashboardRepository> {
  /**
   * The provider fields are only read inside get(), never at construction, so a DAO is not
   * resolved until a repository is actually requested.
   */
  private final Provider<StudentDao> studentDaoProvider;

  private final Provider<StudentCategoryDao> studentCategoryDaoProvider;

  private final Provider<StudentAcademicInfoDao> studentAcademicInfoDaoProvider;

  private final Provider<StudentAddressDao> studentAddressDaoProvider;

  private final Provider<UserLoginDao> userLoginDaoProvider;

  public DashboardRepository_Factory(Provider<StudentDao> studentDaoProvider,
      Provider<StudentCategoryDao> studentCategoryDaoProvider,
      Provider<StudentAcademicInfoDao> studentAcademicInfoDaoProvider,
      Provider<StudentAddressDao> studentAddressDaoProvider,
      Provider<UserLoginDao> userLoginDaoProvider) {
    this.studentDaoProvider = studentDaoProvider;
    this.studentCategoryDaoProvider = studentCategoryDaoProvider;
    this.studentAcademicInfoDaoProvider = studentAcademicInfoDaoProvider;
    this.studentAddressDaoProvider = studentAddressDaoProvider;
    this.userLoginDaoProvider = userLoginDaoProvider;
  }

  @Override
  public DashboardRepository get() {
    // The argument order matches the DashboardRepository constructor. Providers are queried left
    // to right, so if one throws, the later providers are never called for that request.
    return newInstance(studentDaoProvider.get(), studentCategoryDaoProvider.get(), studentAcademicInfoDaoProvider.get(), studentAddressDaoProvider.get(), userLoginDaoProvider.get());
  }

  /**
   * This static entry point builds the same factory as the public constructor and stores the five
   * providers unchanged for later get() calls.
   */
  public static DashboardRepository_Factory create(Provider<StudentDao> studentDaoProvider,
      Provider<StudentCategoryDao> studentCategoryDaoProvider,
      Provider<StudentAcademicInfoDao> studentAcademicInfoDaoProvider,
      Provider<StudentAddressDao> studentAddressDaoProvider,
      Provider<UserLoginDao> userLoginDaoProvider) {
    return new DashboardRepository_Factory(studentDaoProvider, studentCategoryDaoProvider, studentAcademicInfoDaoProvider, studentAddressDaoProvider, userLoginDaoProvider);
  }

  /**
   * Takes DAOs that are already resolved and makes no null checks, so any null passed in goes
   * straight to the DashboardRepository constructor.
   */
  public static DashboardRepository newInstance(StudentDao studentDao,
      StudentCategoryDao studentCategoryDao, StudentAcademicInfoDao studentAcademicInfoDao,
      StudentAddressDao studentAddressDao, UserLoginDao userLoginDao) {
    return new DashboardRepository(studentDao, studentCategoryDao, studentAcademicInfoDao, studentAddressDao, userLoginDao);
  }
}
