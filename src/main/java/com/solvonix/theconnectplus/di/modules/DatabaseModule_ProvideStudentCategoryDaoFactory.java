/*
 * Binds StudentCategoryDao. Control runs from get through databaseProvider.get to
 * DatabaseModule.provideStudentCategoryDao. The returned DAO passes a null check before it reaches
 * the caller. create is a static shorthand for the constructor.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStudentCategoryDaoFactory implements Factory<StudentCategoryDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideStudentCategoryDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StudentCategoryDao get() {
    // Resolving the database inside get fixes the order: TcpNativeDb first and the DAO second,
    // since the module needs the database to build the DAO.
    return provideStudentCategoryDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideStudentCategoryDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideStudentCategoryDaoFactory(module, databaseProvider);
  }

  public static StudentCategoryDao provideStudentCategoryDao(DatabaseModule instance,
      TcpNativeDb database) {
    return Preconditions.checkNotNull(instance.provideStudentCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
