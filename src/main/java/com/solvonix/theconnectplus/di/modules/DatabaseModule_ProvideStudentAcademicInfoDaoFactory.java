/*
 * Yields StudentAcademicInfoDao objects. get asks databaseProvider for the TcpNativeDb, then
 * passes it with the stored DatabaseModule into the static provideStudentAcademicInfoDao, which
 * calls the module and checks the result. Because that static method needs no factory object, code
 * that already holds a module and a database can call it directly.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStudentAcademicInfoDaoFactory implements Factory<StudentAcademicInfoDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideStudentAcademicInfoDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StudentAcademicInfoDao get() {
    return provideStudentAcademicInfoDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideStudentAcademicInfoDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideStudentAcademicInfoDaoFactory(module, databaseProvider);
  }

  public static StudentAcademicInfoDao provideStudentAcademicInfoDao(DatabaseModule instance,
      TcpNativeDb database) {
    // A null from the module throws NullPointerException here, so callers can rely on getting a
    // non-null DAO.
    return Preconditions.checkNotNull(instance.provideStudentAcademicInfoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
