/*
 * Builds the app's object graph: a builder collects the modules, fills in defaults for every
 * module except the Android one, and the private constructor wires one provider per dependency in
 * initialize. The database and every DAO are wrapped so that each component keeps one instance of
 * each. Services, view models and preference storage are produced again on every request. Each of
 * the nine subcomponent methods returns a new inner object that reaches back into this component's
 * providers to fill fields on activities and fragments. Those fields mostly receive a
 * ViewModelFactory, built from an eleven-entry map of view-model classes to providers, and
 * SharedPreferenceStorage instances. Because the constructor runs initialize before build()
 * returns, every provider is already set when any inject method runs.
 */
package com.solvonix.theconnectplus.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.Moshi;
import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;
import com.solvonix.theconnectplus.db.events.YearlyEventsDao;
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao;
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao;
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao;
import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.db.user.student.StudentDao;
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity;
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.auth.AuthenticationViewModel;
import com.solvonix.theconnectplus.ui.auth.AuthenticationViewModel_Factory;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordFragment;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordViewModel;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordViewModel_Factory;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.di.ForgotPasswordModule;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.di.ForgotPasswordModule_ProvideLoginServiceFactory;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.di.ForgotPasswordSubComponent;
import com.solvonix.theconnectplus.ui.auth.forgotpassword.service.ForgotPasswordService;
import com.solvonix.theconnectplus.ui.auth.login.LoginFragment;
import com.solvonix.theconnectplus.ui.auth.login.LoginFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.auth.login.LoginViewModel;
import com.solvonix.theconnectplus.ui.auth.login.LoginViewModel_Factory;
import com.solvonix.theconnectplus.ui.auth.login.di.LoginModule;
import com.solvonix.theconnectplus.ui.auth.login.di.LoginModule_ProvideLoginServiceFactory;
import com.solvonix.theconnectplus.ui.auth.login.di.LoginSubComponent;
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService;
import com.solvonix.theconnectplus.ui.auth.loginuserlist.LoggedInUserListFragment;
import com.solvonix.theconnectplus.ui.auth.loginuserlist.LoggedInUserListFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity;
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.calendar.CalendarFragment;
import com.solvonix.theconnectplus.ui.calendar.CalendarFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesViewModel;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesViewModel_Factory;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteViewModel;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteViewModel_Factory;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.NotesDetailActivity;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.di.AddCalenderNotesModule;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.di.AddCalenderNotesSubComponent;
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity;
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.main.DashboardViewModel;
import com.solvonix.theconnectplus.ui.main.DashboardViewModel_Factory;
import com.solvonix.theconnectplus.ui.main.EventsViewModel;
import com.solvonix.theconnectplus.ui.main.EventsViewModel_Factory;
import com.solvonix.theconnectplus.ui.main.MainActivity;
import com.solvonix.theconnectplus.ui.main.MainActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule_ProvideDashboardServiceFactory;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule_ProvideEventsServiceFactory;
import com.solvonix.theconnectplus.ui.main.di.DashboardSubComponent;
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository;
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository_Factory;
import com.solvonix.theconnectplus.ui.main.service.DashboardService;
import com.solvonix.theconnectplus.ui.main.service.EventsService;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentViewModel;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentModule;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentSubComponent;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service.AddNoticeForStudentService;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherFragment_MembersInjector;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherViewModel;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherModule;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherModule_ProvideAddNoticeForTeacherServiceFactory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherSubComponent;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.service.AddNoticeForTeacherService;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeViewModel;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeModule;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeModule_ProvideStaffNoticeServiceFactory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeSubComponent;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service.StaffNoticeService;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeViewModel;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeModule;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeModule_ProvideNoticeServiceFactory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeSubComponent;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.service.NoticeService;
import com.solvonix.theconnectplus.ui.splash.SplashActivity;
import com.solvonix.theconnectplus.ui.splash.SplashActivity_MembersInjector;
import com.solvonix.theconnectplus.ui.splash.di.SplashSubComponent;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage_Factory;
import com.solvonix.theconnectplus.utils.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements MainComponent and can only be created through builder(). Every provider field below
 * is assigned once inside initialize, so the graph is fully wired before any subcomponent can be
 * requested.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * View-model providers are unscoped. Each get() runs the matching _Factory, which resolves that
   * view model's arguments from their providers at that moment and builds a new view model.
   */
  private Provider<AddCalenderNotesViewModel> addCalenderNotesViewModelProvider;

  private Provider<AddNoticeForStudentViewModel> addNoticeForStudentViewModelProvider;

  private Provider<AddNoticeForTeacherViewModel> addNoticeForTeacherViewModelProvider;

  private Provider<AllNoteViewModel> allNoteViewModelProvider;

  private Provider<AuthenticationViewModel> authenticationViewModelProvider;

  /**
   * Shared by the dashboard and events view-model providers but not scoped, so each of those view
   * models gets its own repository. All of those repositories draw on the same cached DAOs.
   */
  private Provider<DashboardRepository> dashboardRepositoryProvider;

  private Provider<DashboardViewModel> dashboardViewModelProvider;

  private Provider<EventsViewModel> eventsViewModelProvider;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<NoticeViewModel> noticeViewModelProvider;

  private Provider<AddNoticeForStudentService> provideAddNoticeForStudentServiceProvider;

  private Provider<AddNoticeForTeacherService> provideAddNoticeForTeacherServiceProvider;

  /**
   * Reads the Context from the Android module on each get(). Both the preference-storage factory
   * and the database factory take this provider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<DailyNotesDao> provideDailyNotesDaoProvider;

  private Provider<DashboardService> provideDashboardServiceProvider;

  private Provider<EventsService> provideEventsServiceProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<ForgotPasswordService> provideForgotPasswordServiceProvider;

  /**
   * The Moshi and OkHttpClient.Builder providers are unscoped, so NetworkModule's provide methods
   * run once for every service that is built. Whether they return shared objects is decided inside
   * NetworkModule.
   */
  private Provider<Moshi> provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider;

  private Provider<StudentDao> provideNormalUserDaoProvider;

  private Provider<NoticeService> provideNoticeServiceProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider;

  private Provider<StaffNoticeService> provideStaffNoticeServiceProvider;

  private Provider<StudentAcademicInfoDao> provideStudentAcademicInfoDaoProvider;

  private Provider<StudentAddressDao> provideStudentAddressDaoProvider;

  private Provider<StudentCategoryDao> provideStudentCategoryDaoProvider;

  private Provider<UserLoginDao> provideUserLoginDaoProvider;

  private Provider<YearlyEventsDao> provideYearlyEventsDaoProvider;

  /**
   * Wrapped with DoubleCheck, so the database factory runs at most once per component, lazily on
   * the first get(), under double-checked locking. Every DAO provider reads through this wrapper,
   * which makes all DAOs come from one database.
   */
  private Provider<TcpNativeDb> providesFixItDatabaseProvider;

  /**
   * Unscoped: each get() constructs a new SharedPreferenceStorage from the Context. This provider
   * feeds five of the service providers and the login, dashboard and events view models.
   */
  private Provider<SharedPreferenceStorage> sharedPreferenceStorageProvider;

  private Provider<StaffNoticeViewModel> staffNoticeViewModelProvider;

  /**
   * Kept as a field because getSharedPreferenceStorage and SplashSubComponentImpl read the Context
   * from it directly, outside the provider graph.
   */
  private final AndroidModule androidModule;

  private DaggerMainComponent(AndroidModule androidModuleParam,
      NetworkModule networkModuleParam, DatabaseModule databaseModuleParam,
      LoginModule loginModuleParam, DashboardModule dashboardModuleParam,
      AddNoticeForStudentModule addNoticeForStudentModuleParam,
      NoticeModule noticeModuleParam, StaffNoticeModule staffNoticeModuleParam,
      AddNoticeForTeacherModule addNoticeForTeacherModuleParam,
      ForgotPasswordModule forgotPasswordModuleParam) {
    this.androidModule = androidModuleParam;
    // Builder.build has already replaced every missing optional module with a default and rejected
    // a missing Android module, so no argument here is null.
    initialize(androidModuleParam, networkModuleParam, databaseModuleParam, loginModuleParam, dashboardModuleParam, addNoticeForStudentModuleParam, noticeModuleParam, staffNoticeModuleParam, addNoticeForTeacherModuleParam, forgotPasswordModuleParam);
  }

  /**
   * Entry point for creating the component. The caller must set androidModule before calling
   * build(); all other modules may be left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the eleven view-model classes to its provider; newMapBuilder is given that entry
   * count. The raw Provider casts let each typed provider be stored under Provider<ViewModel>,
   * since Java generics are invariant. For example, a lookup of LoginViewModel.class yields
   * loginViewModelProvider, and its get() builds a LoginViewModel from a new preference storage, a
   * service produced by the login module, and the cached user-login DAO. A view-model class that
   * is not put here has no entry in the map.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(11).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(DashboardViewModel.class, (Provider) dashboardViewModelProvider).put(EventsViewModel.class, (Provider) eventsViewModelProvider).put(AuthenticationViewModel.class, (Provider) authenticationViewModelProvider).put(AddNoticeForStudentViewModel.class, (Provider) addNoticeForStudentViewModelProvider).put(NoticeViewModel.class, (Provider) noticeViewModelProvider).put(StaffNoticeViewModel.class, (Provider) staffNoticeViewModelProvider).put(AddNoticeForTeacherViewModel.class, (Provider) addNoticeForTeacherViewModelProvider).put(AddCalenderNotesViewModel.class, (Provider) addCalenderNotesViewModelProvider).put(AllNoteViewModel.class, (Provider) allNoteViewModelProvider).put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider).build();
  }

  /**
   * Builds a new map and a new factory on every call, so each injected screen holds its own
   * ViewModelFactory. The providers inside that factory are still this component's shared fields.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Constructs a new storage on each call straight from the Android module's Context. It builds
   * the same kind of object that sharedPreferenceStorageProvider.get() yields, but without going
   * through the provider.
   */
  private SharedPreferenceStorage getSharedPreferenceStorage() {
    return new SharedPreferenceStorage(AndroidModule_ProvideContextFactory.provideContext(androidModule));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AndroidModule androidModuleParam,
      final NetworkModule networkModuleParam, final DatabaseModule databaseModuleParam,
      final LoginModule loginModuleParam, final DashboardModule dashboardModuleParam,
      final AddNoticeForStudentModule addNoticeForStudentModuleParam,
      final NoticeModule noticeModuleParam, final StaffNoticeModule staffNoticeModuleParam,
      final AddNoticeForTeacherModule addNoticeForTeacherModuleParam,
      final ForgotPasswordModule forgotPasswordModuleParam) {
    // Order matters throughout this method. Each create call receives the provider objects passed
    // to it at that moment, so a field must be assigned before any later line hands it on. For
    // example, this context provider must exist before the preference-storage and database
    // factories are created; moving it lower would pass null to both.
    this.provideContextProvider = AndroidModule_ProvideContextFactory.create(androidModuleParam);
    this.sharedPreferenceStorageProvider = SharedPreferenceStorage_Factory.create(provideContextProvider);
    // The Moshi and OkHttpClient.Builder providers set here and on the next line are passed to all
    // seven service factories that follow.
    this.provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider = NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory.create(networkModuleParam);
    this.provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider = NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory.create(networkModuleParam);
    // The login service takes only the network providers and the login module. Unlike the
    // dashboard, events and notice services, it receives no preference storage.
    this.provideLoginServiceProvider = LoginModule_ProvideLoginServiceFactory.create(loginModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider);
    this.providesFixItDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidesFixItDatabaseFactory.create(databaseModuleParam, provideContextProvider));
    // This cached DAO is shared by LoginViewModel, DashboardRepository and
    // AuthenticationViewModel, so all three operate on the same DAO object.
    this.provideUserLoginDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideUserLoginDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    this.loginViewModelProvider = LoginViewModel_Factory.create(sharedPreferenceStorageProvider, provideLoginServiceProvider, provideUserLoginDaoProvider);
    this.provideNormalUserDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideNormalUserDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    this.provideStudentCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideStudentCategoryDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    this.provideStudentAcademicInfoDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideStudentAcademicInfoDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    this.provideStudentAddressDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideStudentAddressDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    // Every one of the five DAO providers passed here is DoubleCheck-wrapped. A new repository is
    // therefore built for each request, but it always sits over the same DAOs.
    this.dashboardRepositoryProvider = DashboardRepository_Factory.create(provideNormalUserDaoProvider, provideStudentCategoryDaoProvider, provideStudentAcademicInfoDaoProvider, provideStudentAddressDaoProvider, provideUserLoginDaoProvider);
    // Dashboard, events, student-notice, notice, staff-notice and teacher-notice services all
    // receive preference storage alongside the network providers.
    this.provideDashboardServiceProvider = DashboardModule_ProvideDashboardServiceFactory.create(dashboardModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    this.provideYearlyEventsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideYearlyEventsDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    this.provideDailyNotesDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideDailyNotesDaoFactory.create(databaseModuleParam, providesFixItDatabaseProvider));
    // Each dashboard view model gets a fresh repository and service. Its yearly-events and
    // daily-notes DAOs are the same cached objects used by the events and calendar-note view
    // models.
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create(dashboardRepositoryProvider, provideDashboardServiceProvider, provideYearlyEventsDaoProvider, provideDailyNotesDaoProvider, sharedPreferenceStorageProvider);
    this.provideEventsServiceProvider = DashboardModule_ProvideEventsServiceFactory.create(dashboardModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    // Reuses the repository provider and the yearly-events DAO declared for the dashboard, paired
    // with the events service.
    this.eventsViewModelProvider = EventsViewModel_Factory.create(dashboardRepositoryProvider, provideEventsServiceProvider, provideYearlyEventsDaoProvider, sharedPreferenceStorageProvider);
    // Built from the student and user-login DAOs alone; no network provider or preference storage
    // is involved.
    this.authenticationViewModelProvider = AuthenticationViewModel_Factory.create(provideNormalUserDaoProvider, provideUserLoginDaoProvider);
    this.provideAddNoticeForStudentServiceProvider = AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory.create(addNoticeForStudentModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    // Like the notice, staff-notice and teacher-notice view models below, this one takes only its
    // matching service provider.
    this.addNoticeForStudentViewModelProvider = AddNoticeForStudentViewModel_Factory.create(provideAddNoticeForStudentServiceProvider);
    this.provideNoticeServiceProvider = NoticeModule_ProvideNoticeServiceFactory.create(noticeModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    this.noticeViewModelProvider = NoticeViewModel_Factory.create(provideNoticeServiceProvider);
    this.provideStaffNoticeServiceProvider = StaffNoticeModule_ProvideStaffNoticeServiceFactory.create(staffNoticeModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    this.staffNoticeViewModelProvider = StaffNoticeViewModel_Factory.create(provideStaffNoticeServiceProvider);
    this.provideAddNoticeForTeacherServiceProvider = AddNoticeForTeacherModule_ProvideAddNoticeForTeacherServiceFactory.create(addNoticeForTeacherModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider, sharedPreferenceStorageProvider);
    this.addNoticeForTeacherViewModelProvider = AddNoticeForTeacherViewModel_Factory.create(provideAddNoticeForTeacherServiceProvider);
    // The add-note and all-notes view models both take the cached daily-notes DAO, so notes
    // written through one are read from the same DAO by the other.
    this.addCalenderNotesViewModelProvider = AddCalenderNotesViewModel_Factory.create(provideDailyNotesDaoProvider);
    this.allNoteViewModelProvider = AllNoteViewModel_Factory.create(provideDailyNotesDaoProvider);
    // Forgot-password service is produced by ForgotPasswordModule_ProvideLoginServiceFactory from
    // the forgot-password module and the two network providers, without preference storage.
    this.provideForgotPasswordServiceProvider = ForgotPasswordModule_ProvideLoginServiceFactory.create(forgotPasswordModuleParam, provideMoshi$TCP_1_0_1_2__theconnectplusReleaseProvider, provideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(provideForgotPasswordServiceProvider);
  }

  /**
   * Each subcomponent method returns a new object on every call. The subcomponents keep no state
   * of their own and read everything from this component, so separate instances behave the same.
   */
  @Override
  public SplashSubComponent splashSubComponent() {
    return new SplashSubComponentImpl();
  }

  @Override
  public LoginSubComponent loginSubComponent() {
    return new LoginSubComponentImpl();
  }

  @Override
  public DashboardSubComponent dashboardSubComponent() {
    return new DashboardSubComponentImpl();
  }

  @Override
  public AddNoticeForStudentSubComponent addNoticeForStudentSubComponent() {
    return new AddNoticeForStudentSubComponentImpl();
  }

  @Override
  public NoticeSubComponent noticeSubComponent() {
    return new NoticeSubComponentImpl();
  }

  @Override
  public StaffNoticeSubComponent staffNoticeSubComponent() {
    return new StaffNoticeSubComponentImpl();
  }

  @Override
  public AddNoticeForTeacherSubComponent addNoticeForTeacherSubComponent() {
    return new AddNoticeForTeacherSubComponentImpl();
  }

  @Override
  public AddCalenderNotesSubComponent addCalenderNotesSubComponent() {
    return new AddCalenderNotesSubComponentImpl();
  }

  @Override
  public ForgotPasswordSubComponent forgotPasswordSubComponent() {
    return new ForgotPasswordSubComponentImpl();
  }

  /**
   * Collects module instances before the component is built. Each setter rejects null through
   * Preconditions.checkNotNull, which throws NullPointerException, and a later call to the same
   * setter replaces the earlier module.
   */
  public static final class Builder {
    private AddNoticeForStudentModule addNoticeForStudentModule;

    private AddNoticeForTeacherModule addNoticeForTeacherModule;

    private AndroidModule androidModule;

    private DashboardModule dashboardModule;

    private DatabaseModule databaseModule;

    private ForgotPasswordModule forgotPasswordModule;

    private LoginModule loginModule;

    private NetworkModule networkModule;

    private NoticeModule noticeModule;

    private StaffNoticeModule staffNoticeModule;

    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      // This is the only module without a default in build(), because it is the source of the
      // Context used by the database and preference storage.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder dashboardModule(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder addNoticeForStudentModule(AddNoticeForStudentModule addNoticeForStudentModule) {
      this.addNoticeForStudentModule = Preconditions.checkNotNull(addNoticeForStudentModule);
      return this;
    }

    public Builder noticeModule(NoticeModule noticeModule) {
      this.noticeModule = Preconditions.checkNotNull(noticeModule);
      return this;
    }

    public Builder staffNoticeModule(StaffNoticeModule staffNoticeModule) {
      this.staffNoticeModule = Preconditions.checkNotNull(staffNoticeModule);
      return this;
    }

    public Builder addNoticeForTeacherModule(
        AddNoticeForTeacherModule addNoticeForTeacherModule) {
      this.addNoticeForTeacherModule = Preconditions.checkNotNull(addNoticeForTeacherModule);
      return this;
    }

    @Deprecated
    public Builder addCalenderNotesModule(
        AddCalenderNotesModule addCalenderNotesModule) {
      Preconditions.checkNotNull(addCalenderNotesModule);
      return this;
    }

    public Builder forgotPasswordModule(ForgotPasswordModule forgotPasswordModule) {
      this.forgotPasswordModule = Preconditions.checkNotNull(forgotPasswordModule);
      return this;
    }

    /**
     * Throws IllegalStateException if androidModule was never set. Calling build() twice reuses
     * the same module objects but yields two independent components, each with its own DoubleCheck
     * wrappers and so its own database instance.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (dashboardModule == null) {
        this.dashboardModule = new DashboardModule();
      }
      if (addNoticeForStudentModule == null) {
        this.addNoticeForStudentModule = new AddNoticeForStudentModule();
      }
      if (noticeModule == null) {
        this.noticeModule = new NoticeModule();
      }
      if (staffNoticeModule == null) {
        this.staffNoticeModule = new StaffNoticeModule();
      }
      if (addNoticeForTeacherModule == null) {
        this.addNoticeForTeacherModule = new AddNoticeForTeacherModule();
      }
      if (forgotPasswordModule == null) {
        this.forgotPasswordModule = new ForgotPasswordModule();
      }
      // By this point every optional module field is non-null, either as supplied by the caller or
      // as a default constructed above.
      return new DaggerMainComponent(androidModule, networkModule, databaseModule, loginModule, dashboardModule, addNoticeForStudentModule, noticeModule, staffNoticeModule, addNoticeForTeacherModule, forgotPasswordModule);
    }
  }

  /**
   * Injects only preference storage into the splash screen. Its helper builds the storage from the
   * outer component's Android module, in the same way as the outer getSharedPreferenceStorage.
   */
  private final class SplashSubComponentImpl implements SplashSubComponent {
    private SharedPreferenceStorage getSharedPreferenceStorage() {
      return new SharedPreferenceStorage(AndroidModule_ProvideContextFactory.provideContext(DaggerMainComponent.this.androidModule));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each injection receives a newly constructed storage object rather than one shared with
      // other screens.
      SplashActivity_MembersInjector.injectPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }
  }

  /**
   * Covers four login-area targets. Its MainActivity injection sets the same two fields as
   * DashboardSubComponentImpl's, so either subcomponent can prepare MainActivity.
   */
  private final class LoginSubComponentImpl implements LoginSubComponent {
    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(AuthenticationActivity authenticationActivity) {
      injectAuthenticationActivity(authenticationActivity);
    }

    @Override
    public void inject(LoggedInUserListFragment loggedInUserListFragment) {
      injectLoggedInUserListFragment(loggedInUserListFragment);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // getViewModelFactory is called here, so every LoginFragment injection gets its own factory
      // over the shared providers.
      LoginFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      // MainActivity receives both a view-model factory and a new preference storage; the two are
      // independent, so the order of these two calls has no effect.
      MainActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }

    private AuthenticationActivity injectAuthenticationActivity(
        AuthenticationActivity instance) {
      AuthenticationActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private LoggedInUserListFragment injectLoggedInUserListFragment(LoggedInUserListFragment instance) {
      // This fragment receives only preference storage, not a view-model factory.
      LoggedInUserListFragment_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }
  }

  /**
   * Injects calendar screens and MainActivity. Each target gets a fresh ViewModelFactory, and
   * three of them also get a new preference storage.
   */
  private final class DashboardSubComponentImpl implements DashboardSubComponent {
    @Override
    public void inject(CalendarFragment calendarFragment) {
      injectCalendarFragment(calendarFragment);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(CalendarForAllActivity calendarForAllActivity) {
      injectCalendarForAllActivity(calendarForAllActivity);
    }

    @Override
    public void inject(DayDetailInformationActivity dayDetailInformationActivity) {
      injectDayDetailInformationActivity(dayDetailInformationActivity);
    }

    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      // CalendarFragment receives only the view-model factory; through the shared map it can reach
      // any of the eleven view models.
      CalendarFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }

    private CalendarForAllActivity injectCalendarForAllActivity(
        CalendarForAllActivity instance) {
      CalendarForAllActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      CalendarForAllActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }

    private DayDetailInformationActivity injectDayDetailInformationActivity(
        DayDetailInformationActivity instance) {
      DayDetailInformationActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      DayDetailInformationActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }
  }

  /**
   * Each of the four single-target subcomponents that follow injects preference storage first and
   * then the view-model factory, with no dependency between the two calls.
   */
  private final class AddNoticeForStudentSubComponentImpl implements AddNoticeForStudentSubComponent {
    @Override
    public void inject(AddNoticeForStudentActivity addNoticeForStudentActivity) {
      injectAddNoticeForStudentActivity(addNoticeForStudentActivity);
    }

    private AddNoticeForStudentActivity injectAddNoticeForStudentActivity(
        AddNoticeForStudentActivity instance) {
      AddNoticeForStudentActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      AddNoticeForStudentActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Fills NoticeActivity's fields, and its factory can build NoticeViewModel from the notice
   * service provider.
   */
  private final class NoticeSubComponentImpl implements NoticeSubComponent {
    @Override
    public void inject(NoticeActivity noticeActivity) {
      injectNoticeActivity(noticeActivity);
    }

    private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
      NoticeActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      NoticeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Fills StaffNoticeActivity's fields, and its factory can build StaffNoticeViewModel from the
   * staff-notice service provider.
   */
  private final class StaffNoticeSubComponentImpl implements StaffNoticeSubComponent {
    @Override
    public void inject(StaffNoticeActivity staffNoticeActivity) {
      injectStaffNoticeActivity(staffNoticeActivity);
    }

    private StaffNoticeActivity injectStaffNoticeActivity(StaffNoticeActivity instance) {
      StaffNoticeActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      StaffNoticeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Fills AddNoticeForTeacherFragment's fields, and its factory can build
   * AddNoticeForTeacherViewModel from the teacher-notice service provider.
   */
  private final class AddNoticeForTeacherSubComponentImpl implements AddNoticeForTeacherSubComponent {
    @Override
    public void inject(AddNoticeForTeacherFragment addNoticeForTeacherFragment) {
      injectAddNoticeForTeacherFragment(addNoticeForTeacherFragment);
    }

    private AddNoticeForTeacherFragment injectAddNoticeForTeacherFragment(
        AddNoticeForTeacherFragment instance) {
      AddNoticeForTeacherFragment_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      AddNoticeForTeacherFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Serves the note screens. The add-note fragment and the all-notes list both receive a factory
   * whose note view models sit over the single cached daily-notes DAO.
   */
  private final class AddCalenderNotesSubComponentImpl implements AddCalenderNotesSubComponent {
    @Override
    public void inject(AddCalenderNotesFragment addCalenderNotesFragment) {
      injectAddCalenderNotesFragment(addCalenderNotesFragment);
    }

    // Nothing to inject into NotesDetailActivity.
    @Override
    public void inject(NotesDetailActivity notesDetailActivity) {
    }

    @Override
    public void inject(AllNoteListActivity allNoteListActivity) {
      injectAllNoteListActivity(allNoteListActivity);
    }

    private AddCalenderNotesFragment injectAddCalenderNotesFragment(
        AddCalenderNotesFragment instance) {
      AddCalenderNotesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private AllNoteListActivity injectAllNoteListActivity(AllNoteListActivity instance) {
      // The all-notes list receives a new preference storage in addition to the factory; the
      // add-note fragment above receives only the factory.
      AllNoteListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      AllNoteListActivity_MembersInjector.injectSharedPreferenceStorage(instance, getSharedPreferenceStorage());
      return instance;
    }
  }

  /**
   * Injects only the forgot-password fragment, giving it a ViewModelFactory whose
   * ForgotPasswordViewModel entry uses the forgot-password service provider.
   */
  private final class ForgotPasswordSubComponentImpl implements ForgotPasswordSubComponent {
    @Override
    public void inject(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment(forgotPasswordFragment);
    }

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }
}
