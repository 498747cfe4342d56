/*
 * Dagger module with no provider methods, so it adds no bindings.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.di

import dagger.Module

@Module
class AddCalenderNotesModule {

}
