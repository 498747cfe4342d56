/*
 * Supplies TcpNativeDb, the type each DAO factory in this package takes as input. get resolves a
 * Context from contextProvider and asks DatabaseModule.providesFixItDatabase to build the database
 * from it, then rejects null. create and the static method offer the same path without calling the
 * constructor directly.
 */
package com.solvonix.theconnectplus.di.modules;

import android.content.Context;

import com.solvonix.theconnectplus.db.TcpNativeDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesFixItDatabaseFactory implements Factory<TcpNativeDb> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesFixItDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TcpNativeDb get() {
    // This class keeps no reference to a built database; each get call invokes the module method
    // once more.
    return providesFixItDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidesFixItDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesFixItDatabaseFactory(module, contextProvider);
  }

  public static TcpNativeDb providesFixItDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesFixItDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
