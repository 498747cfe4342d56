/*
 * Binds LoginRepository to LoginRepositoryImpl, so any class injecting the interface receives the
 * implementation Dagger builds.
 */
package com.solvonix.theconnectplus.di.modules

import com.solvonix.theconnectplus.data.repository.LoginRepository
import com.solvonix.theconnectplus.data.repository.LoginRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindLoginRepository(repository: LoginRepositoryImpl): LoginRepository

}
