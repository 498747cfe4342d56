/*
 * Builds EventsViewModel objects from four dependency providers: repository, events service,
 * yearly events DAO and preference storage. get() resolves each provider and delegates to
 * newInstance, the single place where the view model constructor is called. create is a static
 * wrapper around the constructor, and newInstance accepts ready-made values without any providers.
 */
package com.solvonix.theconnectplus.ui.main;

import com.solvonix.theconnectplus.db.events.YearlyEventsDao;
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository;
import com.solvonix.theconnectplus.ui.main.service.EventsService;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<DashboardRepository> dashboardRepositoryProvider;

  /**
   * Supplies EventsService, the events-specific service, in the position where the dashboard
   * factory takes DashboardService. The repository, however, is the same DashboardRepository type.
   */
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<YearlyEventsDao> yearlyEventProvider;

  private final Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  public EventsViewModel_Factory(Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<YearlyEventsDao> yearlyEventProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    this.dashboardRepositoryProvider = dashboardRepositoryProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.yearlyEventProvider = yearlyEventProvider;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  @Override
  public EventsViewModel get() {
    // Each call resolves the providers in argument order and returns a new view model. Any sharing
    // of the repository or DAO between instances comes from the providers, not from this class.
    return newInstance(dashboardRepositoryProvider.get(), eventsServiceProvider.get(), yearlyEventProvider.get(), sharedPreferenceStorageProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<DashboardRepository> dashboardRepositoryProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<YearlyEventsDao> yearlyEventProvider,
      Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider) {
    return new EventsViewModel_Factory(dashboardRepositoryProvider, eventsServiceProvider, yearlyEventProvider, sharedPreferenceStorageProvider);
  }

  public static EventsViewModel newInstance(DashboardRepository dashboardRepository,
      EventsService eventsService, YearlyEventsDao yearlyEvent,
      SharedPreferenceStorage sharedPreferenceStorage) {
    // Argument order must match EventsViewModel's constructor. Changing that signature requires
    // updating this method, get(), the fields and create together.
    return new EventsViewModel(dashboardRepository, eventsService, yearlyEvent, sharedPreferenceStorage);
  }
}
