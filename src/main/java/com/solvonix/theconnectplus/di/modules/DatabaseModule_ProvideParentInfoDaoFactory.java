/*
 * Provides ParentInfoDao by combining two inputs: the DatabaseModule instance that builds the DAO
 * and a provider of the TcpNativeDb it is built from. get resolves the database, delegates to
 * provideParentInfoDao, and returns the DAO only if it is non-null.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideParentInfoDaoFactory implements Factory<ParentInfoDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideParentInfoDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ParentInfoDao get() {
    return provideParentInfoDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideParentInfoDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideParentInfoDaoFactory(module, databaseProvider);
  }

  public static ParentInfoDao provideParentInfoDao(DatabaseModule instance, TcpNativeDb database) {
    // checkNotNull returns its argument unchanged when it is non-null; otherwise it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideParentInfoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
