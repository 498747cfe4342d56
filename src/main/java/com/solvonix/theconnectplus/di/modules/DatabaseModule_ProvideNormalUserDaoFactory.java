/*
 * Supplies the StudentDao binding, which the module method provideNormalUserDao produces from a
 * TcpNativeDb. Each get call looks up the database through its provider and passes it to that
 * method. This class holds no DAO between calls.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.user.student.StudentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNormalUserDaoFactory implements Factory<StudentDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideNormalUserDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StudentDao get() {
    // Constructing this factory never calls databaseProvider.get; the lookup happens only here,
    // when a StudentDao is requested.
    return provideNormalUserDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideNormalUserDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideNormalUserDaoFactory(module, databaseProvider);
  }

  public static StudentDao provideNormalUserDao(DatabaseModule instance, TcpNativeDb database) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNormalUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
