/*
 * Builds the app's services and view models directly from their generated Dagger factories and
 * runs them under Robolectric against a local StubServer. The Moshi, OkHttp builder, preferences
 * and database providers are wired by hand for each test. startServer starts the server and sets
 * the server URL property before any test builds a service; stopServer undoes each step, including
 * the static SchoolStub clock. Most tests first log in through logIn so preferences hold a token.
 * Each then triggers a view model and awaits the Event its LiveData posts by idling the main
 * looper.
 */
package com.solvonix.theconnectplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.db.DailyNotesEntity;

import com.solvonix.theconnectplus.db.TcpNativeDb;
import com.solvonix.theconnectplus.di.modules.DatabaseModule;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideDailyNotesDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideNormalUserDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideStudentAcademicInfoDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideStudentAddressDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideStudentCategoryDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideUserLoginDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvideYearlyEventsDaoFactory;
import com.solvonix.theconnectplus.di.modules.DatabaseModule_ProvidesFixItDatabaseFactory;
import com.solvonix.theconnectplus.di.modules.NetworkModule;
import com.solvonix.theconnectplus.di.modules.NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory;
import com.solvonix.theconnectplus.di.modules.NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory;
import com.solvonix.theconnectplus.ui.auth.login.LoginViewModel;
import com.solvonix.theconnectplus.ui.auth.login.LoginViewModel_Factory;
import com.solvonix.theconnectplus.ui.auth.login.di.LoginModule;
import com.solvonix.theconnectplus.ui.auth.login.di.LoginModule_ProvideLoginServiceFactory;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesViewModel;
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesViewModel_Factory;
import com.solvonix.theconnectplus.ui.main.EventsViewModel;
import com.solvonix.theconnectplus.ui.main.EventsViewModel_Factory;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule_ProvideDashboardServiceFactory;
import com.solvonix.theconnectplus.ui.main.di.DashboardModule_ProvideEventsServiceFactory;
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository_Factory;
import com.solvonix.theconnectplus.ui.main.service.DashboardService;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentViewModel;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddNoticeForStudentViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentModule;
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.di.AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherViewModel;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.AddNoticeForTeacherViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherModule;
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.di.AddNoticeForTeacherModule_ProvideAddNoticeForTeacherServiceFactory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeViewModel;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeModule;
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.di.StaffNoticeModule_ProvideStaffNoticeServiceFactory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeViewModel;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeViewModel_Factory;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.StudentViewNoticeModel;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeModule;
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.di.NoticeModule_ProvideNoticeServiceFactory;
import com.solvonix.theconnectplus.utils.livedata.Event;
import com.solvonix.theconnectplus.utils.retrofit.Response;
import com.solvonix.theconnectplus.utils.retrofit.RetrofitException;
import com.solvonix.theconnectplus.utils.retrofit.Status;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage;
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage_Factory;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SchoolStub;
import stubserver.StubServer;

/**
 * The app's services, built as their Dagger modules build them, against the school server's
 * stand-in on this machine. Users, classes and notices are those of stubs/data/school.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /**
     * The student account logIn signs in with; its password here is "asha-2078".
     */
    private static final String STUDENT = "asha@himal-school.example";

    /**
     * One module instance feeds every database and DAO factory of a test.
     */
    private final DatabaseModule databaseModule = new DatabaseModule();
    /**
     * Started on port 0 in startServer, its actual address read back through url().
     */
    private StubServer server;
    private Provider<Moshi> moshi;
    private Provider<OkHttpClient.Builder> builder;
    /**
     * Each get yields the storage the services read the token from and the tests check.
     */
    private Provider<SharedPreferenceStorage> preferences;
    /**
     * Opened in startServer and closed in stopServer, so each test starts with its own handle.
     */
    private TcpNativeDb database;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any service factory's get runs in a test.
        System.setProperty(StubServer.SERVER_PROPERTY, server.url());
        Context context = RuntimeEnvironment.getApplication();
        NetworkModule network = new NetworkModule();
        moshi = NetworkModule_ProvideMoshi$TCP_1_0_1_2__theconnectplusReleaseFactory.create(network);
        builder = NetworkModule_ProvideOkHttpClientBuilder$TCP_1_0_1_2__theconnectplusReleaseFactory.create(network);
        preferences = SharedPreferenceStorage_Factory.create(() -> context);
        // Built eagerly here, unlike in the account tests, because every DAO factory below takes
        // it.
        database = DatabaseModule_ProvidesFixItDatabaseFactory.create(databaseModule, () -> context).get();
    }

    @After
    public void stopServer() {
        // The clock is static on SchoolStub, so a test that shifts it would otherwise make later
        // tests' tokens look expired.
        SchoolStub.clock = Clock.systemUTC();
        database.close();
        System.clearProperty(StubServer.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void eventsAreDownloadedIntoTheEventTableOnce() {
        // Asked for the school of the user who logged in.
        logIn(STUDENT, "asha-2078");
        // The view model is built and run twice over the same database; the final table check then
        // shows the second download added no duplicate rows.
        for (int download = 0; download < 2; download++) {
            EventsViewModel viewModel = EventsViewModel_Factory.create(
                    DashboardRepository_Factory.create(
                            DatabaseModule_ProvideNormalUserDaoFactory.create(databaseModule, () -> database),
                            DatabaseModule_ProvideStudentCategoryDaoFactory.create(databaseModule, () -> database),
                            DatabaseModule_ProvideStudentAcademicInfoDaoFactory.create(databaseModule, () -> database),
                            DatabaseModule_ProvideStudentAddressDaoFactory.create(databaseModule, () -> database),
                            DatabaseModule_ProvideUserLoginDaoFactory.create(databaseModule, () -> database)),
                    DashboardModule_ProvideEventsServiceFactory.create(new DashboardModule(), moshi, builder, preferences),
                    DatabaseModule_ProvideYearlyEventsDaoFactory.create(databaseModule, () -> database),
                    preferences).get();
            // Each run must report SUCCESS through its event LiveData.
            assertEquals(Status.SUCCESS, await(viewModel.getEventSuccessLiveData()).getStatus());
        }

        // The app asks for the calendar's three BS years: each of the school's four yearly events once a year.
        int today = CalendarTestRule.today().getSaal();
        // Three BS years around today's, four events each, gives 12 expected rows.
        List<String> expected = new ArrayList<>();
        for (int year = today - 1; year <= today + 1; year++) {
            for (String event : new String[] {"1 1 New Year", "5 6 Parents' day", "6 21 Vijaya Dashami", "9 15 Annual sports week"}) {
                // A limit of 3 keeps spaces inside the title: "5 6 Parents' day" splits into 5, 6
                // and "Parents' day".
                String[] parts = event.split(" ", 3);
                // Converter maps the BS year, month and day to the Gregorian date stored in
                // fullDate.
                EnglishDate day = new Converter().getEnglishDate(year, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
                // Rows read as zero-padded date, title, then BS year and month; the list is built
                // year by year and event by event, which must match the date order the query
                // returns.
                expected.add(String.format("%04d-%02d-%02d %s %d/%s", day.getYear(), day.getMonth(), day.getDate(), parts[2], year, parts[0]));
            }
        }
        List<String> stored = new ArrayList<>();
        // Ordering by the zero-padded yyyy-mm-dd text sorts the rows by date.
        try (Cursor rows = database.getOpenHelper().getReadableDatabase()
                .query("SELECT fullDate, title, nepyear, nepmonth FROM event_tbl ORDER BY fullDate")) {
            while (rows.moveToNext()) {
                stored.add(rows.getString(0) + " " + rows.getString(1) + " " + rows.getString(2) + "/" + rows.getString(3));
            }
        }
        assertEquals(expected, stored);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallSucceeds() {
        // Logging in stores the first token in preferences.
        logIn(STUDENT, "asha-2078");
        String oldToken = preferences.get().getUserToken();
        // Moving the stub's clock two hours ahead makes the stored token expired for the server,
        // so the notice call has to refresh it and retry.
        SchoolStub.clock = Clock.offset(Clock.systemUTC(), Duration.ofHours(2));

        // Exactly one notice belongs to this student once the call succeeds.
        assertEquals(1, noticesOfTheUser().size());

        String newToken = preferences.get().getUserToken();
        // The refreshed token replaced the old one in preferences and is longer than 10
        // characters.
        assertNotEquals(oldToken, newToken);
        assertTrue(newToken.length() > 10);
    }

    @Test
    public void aTokenTheServerWillNotRefreshEndsEachCallWithItsRefusal() {
        // Unknown to the server: refused, and so is its refresh; each service gives up once.
        preferences.get().setUserToken("unknown");
        // No login runs in this test, so every service built below sends the unknown token.
        DashboardService service = DashboardModule_ProvideDashboardServiceFactory.create(
                new DashboardModule(), moshi, builder, preferences).get();
        // Called directly, the API surfaces the refusal as a RetrofitException from blockingFirst,
        // bounded by a 10 s timeout.
        RetrofitException refused = assertThrows(RetrofitException.class,
                () -> service.getDashboardApi().getStudentProfile().timeout(10, TimeUnit.SECONDS).blockingFirst());
        // The message is the server's refusal text.
        assertEquals("Token is invalid", refused.getMessage());
        // View models report the same refusal as their event's error instead of throwing.
        NoticeViewModel notices = NoticeViewModel_Factory.create(NoticeModule_ProvideNoticeServiceFactory.create(
                new NoticeModule(), moshi, builder, preferences)).get();
        assertEquals("Token is invalid", await(notices.getNoticeList()).getError());
        StaffNoticeViewModel staffNotices = StaffNoticeViewModel_Factory.create(StaffNoticeModule_ProvideStaffNoticeServiceFactory.create(
                new StaffNoticeModule(), moshi, builder, preferences)).get();
        assertEquals("Token is invalid", await(staffNotices.getNoticeList()).getError());
        AddNoticeForStudentViewModel studentForm = AddNoticeForStudentViewModel_Factory.create(
                AddNoticeForStudentModule_ProvideAddNoticeForStudentServiceFactory.create(
                        new AddNoticeForStudentModule(), moshi, builder, preferences)).get();
        assertEquals("Token is invalid", await(studentForm.getFaculty()).getError());
        AddNoticeForTeacherViewModel staffForm = AddNoticeForTeacherViewModel_Factory.create(
                AddNoticeForTeacherModule_ProvideAddNoticeForTeacherServiceFactory.create(
                        new AddNoticeForTeacherModule(), moshi, builder, preferences)).get();
        assertEquals("Token is invalid", await(staffForm.getStaffList()).getError());
    }

    @Test
    public void aNoteDeletedThroughTheNotesViewModelIsGone() throws Exception {
        AddCalenderNotesViewModel viewModel = AddCalenderNotesViewModel_Factory.create(
                DatabaseModule_ProvideDailyNotesDaoFactory.create(databaseModule, () -> database)).get();
        // The same instance goes to add and then to delete.
        DailyNotesEntity note = new DailyNotesEntity("2024-04-13", 2081, 1, "New year picnic");
        viewModel.addNotes(note);
        // The save event must carry a data status of true before the delete is issued.
        assertTrue(await(viewModel.getDatabaseSaveObserver()).getData().getStatus());
        viewModel.deleteNotes(note);
        // The supplier gives true once daily_notes_tbl is empty and null while any row is left.
        CalendarTestRule.await(() -> {
            try (Cursor rows = database.getOpenHelper().getReadableDatabase().query("SELECT * FROM daily_notes_tbl")) {
                return rows.getCount() == 0 ? true : null;
            }
        });
    }

    private Response<Boolean> logIn(String email, String password) {
        // Logging in leaves its token in preferences and its account in the user-login table,
        // which later calls rely on.
        LoginViewModel viewModel = LoginViewModel_Factory.create(preferences,
                LoginModule_ProvideLoginServiceFactory.create(new LoginModule(), moshi, builder),
                DatabaseModule_ProvideUserLoginDaoFactory.create(databaseModule, () -> database)).get();
        viewModel.login(email, password);
        return await(viewModel.getLogInObserver());
    }

    private List<StudentViewNoticeModel> noticesOfTheUser() {
        NoticeViewModel viewModel = NoticeViewModel_Factory.create(NoticeModule_ProvideNoticeServiceFactory.create(
                new NoticeModule(), moshi, builder, preferences)).get();
        // A view model built per call, so each call fetches the notice list again.
        Response<List<StudentViewNoticeModel>> answer = await(viewModel.getNoticeList());
        // The server's error is the assertion message, so a failed call shows why.
        assertEquals(answer.getError(), Status.SUCCESS, answer.getStatus());
        return answer.getData();
    }

    /** Runs the main looper until the view model posts its answer (10 s at most). */
    private static <T> T await(LiveData<Event<T>> answer) {
        // At most 500 rounds of a 20 ms sleep, about 10 s; idling runs the main-looper tasks
        // through which the view model's posted value reaches the LiveData.
        for (int i = 0; i < 500 && answer.getValue() == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A view model that never posts fails here with the 10 s message rather than a
        // NullPointerException.
        assertNotNull("no answer within 10 s", answer.getValue());
        return answer.getValue().getContentIfNotHandled();
    }
}
