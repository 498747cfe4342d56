/*
 * Returns UserLoginDao instances built from the app database. get obtains TcpNativeDb from its
 * provider, passes it to DatabaseModule.provideUserLoginDao, and checks the result for null. The
 * factory itself holds only the module and provider references.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.user.UserLoginDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserLoginDaoFactory implements Factory<UserLoginDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideUserLoginDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserLoginDao get() {
    return provideUserLoginDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserLoginDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideUserLoginDaoFactory(module, databaseProvider);
  }

  public static UserLoginDao provideUserLoginDao(DatabaseModule instance, TcpNativeDb database) {
    // If the module yields null, a NullPointerException with this message is thrown and no DAO is
    // returned.
    return Preconditions.checkNotNull(instance.provideUserLoginDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
