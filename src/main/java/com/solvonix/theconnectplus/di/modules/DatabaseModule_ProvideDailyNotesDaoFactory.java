/*
 * Hands out DailyNotesDao instances. get first obtains the TcpNativeDb from the injected provider,
 * then asks DatabaseModule.provideDailyNotesDao to derive the DAO from it. The static create and
 * provideDailyNotesDao methods let callers build the factory or reach the module call directly.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDailyNotesDaoFactory implements Factory<DailyNotesDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideDailyNotesDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DailyNotesDao get() {
    return provideDailyNotesDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDailyNotesDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideDailyNotesDaoFactory(module, databaseProvider);
  }

  public static DailyNotesDao provideDailyNotesDao(DatabaseModule instance, TcpNativeDb database) {
    // A null DAO from the module fails here with a NullPointerException carrying this message
    // instead of reaching the code that asked for it.
    return Preconditions.checkNotNull(instance.provideDailyNotesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
