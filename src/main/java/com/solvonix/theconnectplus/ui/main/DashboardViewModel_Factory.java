/*
 * Builds DashboardViewModel objects from five dependency providers: repository, service, yearly
 * events DAO, daily notes DAO and preference storage. get() resolves every provider and passes the
 * values to newInstance, which is the only place the view model constructor is called. create is a
 * static wrapper around the constructor. newInstance can also be called with ready-made values and
 * no providers.
 */
package com.solvonix.theconnectplus.ui.main;

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;
import com.solvonix.theconnectplus.db.events.YearlyEventsDao;
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository;
import com.solvonix.theconnectplus.ui.main.service.DashboardService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  private final Provider<DashboardService> dashboardServiceProvider;

  /**
   * The field names do not follow the type names: this one supplies the YearlyEventsDao, and
   * addNotesDaoProvider supplies the DailyNotesDao. The constructor's positional order is what
   * matters when wiring them.
   */
  private final Provider<YearlyEventsDao> yearlyEventProvider;

  private final Provider<DailyNotesDao> addNotesDaoProvider;

  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public DashboardViewModel_Factory(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<DashboardService> dashboardServiceProvider,
      Provider<YearlyEventsDao> yearlyEventProvider, Provider<DailyNotesDao> addNotesDaoProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.dashboardServiceProvider = dashboardServiceProvider;
    this.yearlyEventProvider = yearlyEventProvider;
    this.addNotesDaoProvider = addNotesDaoProvider;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Each call builds a new view model and asks each provider again. Java evaluates arguments
    // left to right, so the providers are resolved in the order repository, service, yearly events
    // DAO, daily notes DAO, preferences. A failure in an earlier provider stops the later ones
    // from being asked.
    return newInstance(dashboardRepositoryProvider.get(), dashboardServiceProvider.get(), yearlyEventProvider.get(), addNotesDaoProvider.get(), sharedPreferenceStorageProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<DashboardService> dashboardServiceProvider,
      Provider<YearlyEventsDao> yearlyEventProvider, Provider<DailyNotesDao> addNotesDaoProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new DashboardViewModel_Factory(dashboardRepositoryProvider, dashboardServiceProvider, yearlyEventProvider, addNotesDaoProvider, sharedPreferenceStorageProvider);
  }

  /**
   * Passes the arguments straight through in constructor order. If DashboardViewModel's
   * constructor signature changes, this method, get(), the fields and create must all change
   * together.
   */
  public static DashboardViewModel newInstance(DashboardRepository dashboardRepository,
      DashboardService dashboardService, YearlyEventsDao yearlyEvent, DailyNotesDao addNotesDao,
      SharedPreferenceStorage sharedPreferenceStorage) {
    return new DashboardViewModel(dashboardRepository, dashboardService, yearlyEvent, addNotesDao, sharedPreferenceStorage);
  }
}
