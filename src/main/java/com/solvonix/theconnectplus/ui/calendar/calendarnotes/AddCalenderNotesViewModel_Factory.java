/*
 * Creates AddCalenderNotesViewModel objects around a DailyNotesDao. get() resolves the DAO
 * provider and forwards the result to newInstance, which only calls the constructor. create() and
 * the constructor only store the provider.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes;

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCalenderNotesViewModel_Factory implements Factory<AddCalenderNotesViewModel> {
  private final Provider<DailyNotesDao> addNotesDaoProvider;

  public AddCalenderNotesViewModel_Factory(Provider<DailyNotesDao> addNotesDaoProvider) {
    this.addNotesDaoProvider = addNotesDaoProvider;
  }

  @Override
  public AddCalenderNotesViewModel get() {
    return newInstance(addNotesDaoProvider.get());
  }

  public static AddCalenderNotesViewModel_Factory create(
      Provider<DailyNotesDao> addNotesDaoProvider) {
    return new AddCalenderNotesViewModel_Factory(addNotesDaoProvider);
  }

  /**
   * This can be used without a provider when a DAO is already at hand.
   */
  public static AddCalenderNotesViewModel newInstance(DailyNotesDao addNotesDao) {
    return new AddCalenderNotesViewModel(addNotesDao);
  }
}
