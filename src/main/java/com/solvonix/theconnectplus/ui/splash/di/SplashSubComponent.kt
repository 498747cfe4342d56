/*
 * Dagger subcomponent whose inject method fills SplashActivity's injected members from the graph.
 */
package com.solvonix.theconnectplus.ui.splash.di

import com.solvonix.theconnectplus.ui.splash.SplashActivity

import dagger.Subcomponent

@Subcomponent
interface SplashSubComponent{

    fun inject(splashActivity: SplashActivity)
}
