/*
 * Creates StudentAddressDao values on request. The constructor only stores the module and the
 * database provider. The work happens in get, which resolves TcpNativeDb, lets
 * DatabaseModule.provideStudentAddressDao build the DAO, and fails at once on null.
 */
package com.solvonix.theconnectplus.di.modules;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStudentAddressDaoFactory implements Factory<StudentAddressDao> {
  private final DatabaseModule module;

  private final Provider<TcpNativeDb> databaseProvider;

  public DatabaseModule_ProvideStudentAddressDaoFactory(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StudentAddressDao get() {
    // No result is kept, so repeated get calls each go back to the provider and then to the
    // module.
    return provideStudentAddressDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideStudentAddressDaoFactory create(DatabaseModule module,
      Provider<TcpNativeDb> databaseProvider) {
    return new DatabaseModule_ProvideStudentAddressDaoFactory(module, databaseProvider);
  }

  public static StudentAddressDao provideStudentAddressDao(DatabaseModule instance,
      TcpNativeDb database) {
    // The message names the rule being enforced: the module method is not marked nullable.
    return Preconditions.checkNotNull(instance.provideStudentAddressDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
