/*
 * Produces AllNoteViewModel instances from a DailyNotesDao. get() resolves the DAO provider and
 * passes the result to newInstance, which calls the view model constructor. create() and the
 * constructor only store the provider, so no DAO is obtained until get() is called.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes;

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllNoteViewModel_Factory implements Factory<AllNoteViewModel> {
  private final Provider<DailyNotesDao> dailyNotesDaoProvider;

  public AllNoteViewModel_Factory(Provider<DailyNotesDao> dailyNotesDaoProvider) {
    this.dailyNotesDaoProvider = dailyNotesDaoProvider;
  }

  @Override
  public AllNoteViewModel get() {
    return newInstance(dailyNotesDaoProvider.get());
  }

  public static AllNoteViewModel_Factory create(Provider<DailyNotesDao> dailyNotesDaoProvider) {
    return new AllNoteViewModel_Factory(dailyNotesDaoProvider);
  }

  public static AllNoteViewModel newInstance(DailyNotesDao dailyNotesDao) {
    return new AllNoteViewModel(dailyNotesDao);
  }
}
