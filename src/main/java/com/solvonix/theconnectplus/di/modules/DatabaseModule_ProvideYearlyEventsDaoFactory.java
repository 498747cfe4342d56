/*
 * Produces YearlyEventsDao for injection. The stored DatabaseModule does the actual construction
 * from a TcpNativeDb, which get fetches through databaseProvider on every call.
 * provideYearlyEventsDao wraps that module call in a non-null check, so it can also be used
 * without a factory instance.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.events.YearlyEventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideYearlyEventsDaoFactory implements Factory<YearlyEventsDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideYearlyEventsDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public YearlyEventsDao get() {
    return provideYearlyEventsDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideYearlyEventsDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideYearlyEventsDaoFactory(module, databaseProvider);
  }

  public static YearlyEventsDao provideYearlyEventsDao(DatabaseModule instance,
      TcpNativeDb database) {
    // Null from provideYearlyEventsDao ends here as a NullPointerException bearing this message.
    return Preconditions.checkNotNull(instance.provideYearlyEventsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
