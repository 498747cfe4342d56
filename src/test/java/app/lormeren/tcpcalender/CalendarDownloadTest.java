/*
 * Checks the calendar library's download under Robolectric, from PeaceCalendar.calendarEvent or
 * DemoPeaceCalendarVM.getCalenderResponse through to the days stored in its database and the view
 * model's LiveData. awaitWork finds the download's WorkManager job by the tag EventSubmitWorker's
 * class name, and CalendarTestRule.await is given a supplier that returns null until the awaited
 * state appears. setUp creates the manifest's content providers and a validated network before
 * each test, and tearDown clears WorkManager's static instances after it. assertDayIs checks each
 * stored day against Converter, so its BS date must match the AD date stored with it.
 */
package app.lormeren.tcpcalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static app.lormeren.tcpcalender.CalendarTestRule.clearStatic;
import static app.lormeren.tcpcalender.CalendarTestRule.offMainThread;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.MonthsEntity;
import app.lormeren.tcpcalender.db.YearWithMonths;
import app.lormeren.tcpcalender.vm.DemoPeaceCalendarVM;
import app.lormeren.tcpcalender.worker.EventSubmitWorker;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubserver.StubServer;

/** The calendar library's download, its database and its view model, against the calendar server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDownloadTest {

    /**
     * Owns calendar.stub, the server the library downloads from; one test stops it.
     */
    @Rule public final CalendarTestRule calendar = new CalendarTestRule();

    private final Converter converter = new Converter();
    private Application app;
    /**
     * Today's BS date, which the expected years and months are measured from.
     */
    private NepaliDate today;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers, WorkManager's initializer among them, at start.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                .create(provider);
        }
        // A validated network, which WorkManager's CONNECTED constraint asks for.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Taken in Kathmandu time, so the expected BS year and month do not depend on the
        // machine's time zone near midnight.
        LocalDate date = LocalDate.now(ZoneId.of("Asia/Kathmandu"));
        today = converter.getNepaliDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @After
    public void tearDown() {
        // WorkManager is a process singleton: the next test gets a new one.
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
    }

    @Test
    public void calendarEventStoresThreeYearsFromTheServer() throws Exception {
        // C_INIT with an empty Bundle is expected to start the download awaited below.
        PeaceCalendar.calendarEvent(PeaceCalendar.Event.C_INIT, new Bundle());

        // SUCCEEDED, not a retry: the download had to go through on its first run.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork().getState());
        List<YearWithMonths> years = offMainThread(
            () -> PeaceCalendar.Companion.getDatabase().yearDao().getYearDataOnce());
        // One YearWithMonths per BS year and month: three years, the one before today's, today's
        // and the next, times twelve months gives 36.
        assertEquals(36, years.size());
        for (YearWithMonths year : years) {
            int bsYear = year.getYearEntity().getYear();
            int bsMonth = year.getYearEntity().getMonthsId();
            assertTrue(Math.abs(bsYear - today.getSaal()) <= 1);
            // Each month holds exactly its own number of days by NepaliDate, so a 30-day month
            // gives 30 entries.
            assertEquals(new NepaliDate().getDaysOf(bsYear, bsMonth), year.getMonthsEntity().size());
            for (MonthsEntity day : year.getMonthsEntity()) {
                assertDayIs(bsYear, bsMonth, day);
                assertEquals(bsMonth, day.getNepMonths());
            }
        }
    }

    @Test
    public void viewModelGivesTheMonthFromTheDatabaseAfterFetchingItFromTheServer() throws Exception {
        DemoPeaceCalendarVM viewModel = new DemoPeaceCalendarVM();
        LiveData<List<MonthsEntity>> month = viewModel.getAllDataFromDbForParticularYearAndMonth(
            String.valueOf(today.getSaal()), today.getMahinaInWords());
        List<List<MonthsEntity>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; every emission is appended to seen in order.
        month.observeForever(seen::add);
        await(() -> seen.isEmpty() ? null : seen);
        // The first emission is empty, so the test needs a database with no days stored yet.
        assertTrue(seen.get(0).isEmpty());

        // Triggers the download; the month LiveData observed above is expected to emit again once
        // the days are stored.
        viewModel.getCalenderResponse(true);

        // Waits on the newest emission, since empty ones can arrive before the filled one.
        List<MonthsEntity> days = await(() -> seen.get(seen.size() - 1).isEmpty() ? null : seen.get(seen.size() - 1));
        assertEquals(new NepaliDate().getDaysOf(today.getSaal(), today.getMahina()), days.size());
        for (MonthsEntity day : days) {
            assertDayIs(today.getSaal(), today.getMahina(), day);
            assertEquals(today.getMahina(), day.getNepMonths());
        }
        // Once the month has arrived, success is true and loading is back to false.
        assertEquals(Boolean.TRUE, viewModel.getCalendarSuccessLiveData().getValue());
        assertEquals(Boolean.FALSE, viewModel.getCalendarLoadingLiveData().getValue());
    }

    @Test
    public void withTheServerDownTheWorkerRetriesAndTheViewModelReportsTheFailure() throws Exception {
        // With the server stopped, the requests of this test fail.
        calendar.stub.stop();

        PeaceCalendar.calendarEvent(PeaceCalendar.Event.C_UPDATE, new Bundle());
        DemoPeaceCalendarVM viewModel = new DemoPeaceCalendarVM();
        List<String> failures = new ArrayList<>();
        viewModel.getCalendarFailureLiveData().observeForever(failures::add);
        viewModel.getCalenderResponse(true);

        WorkInfo work = awaitWork();
        // ENQUEUED with one attempt means the worker asked for a retry after its first failure;
        // awaitWork returns it without waiting for the retry.
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1, work.getRunAttemptCount());
        await(() -> failures.isEmpty() ? null : failures);
        // On failure the view model still turns loading off.
        assertEquals(Boolean.FALSE, viewModel.getCalendarLoadingLiveData().getValue());
    }

    @Test
    public void aReplyThatIsNotTheCalendarIsReportedAsAFailure() throws Exception {
        // Port 0 lets the system pick a free port; with no handler registered the server answers
        // each request with 404.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.start();
        // The library takes its server address from this property, so the view model's request
        // goes to the other server.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:" + other.getAddress().getPort());
        try {
            DemoPeaceCalendarVM viewModel = new DemoPeaceCalendarVM();
            List<String> failures = new ArrayList<>();
            viewModel.getCalendarFailureLiveData().observeForever(failures::add);
            viewModel.getCalenderResponse(true);

            await(() -> failures.isEmpty() ? null : failures);
            // A failed reply does not set success, so it stays null rather than FALSE.
            assertNull(viewModel.getCalendarSuccessLiveData().getValue());
        } finally {
            // stop(0) closes at once, even when an assertion failed.
            other.stop(0);
        }
    }

    /** A stored day of BS year/month: its BS date and its AD date are the same day by the converter. */
    private void assertDayIs(int bsYear, int bsMonth, MonthsEntity day) {
        // eFullDate is "yyyy-MM-dd", so the parts are year, month and day in order.
        String[] ad = day.getEFullDate().split("-");
        NepaliDate bs = converter.getNepaliDate(
            Integer.parseInt(ad[0]), Integer.parseInt(ad[1]), Integer.parseInt(ad[2]));
        // Each message below carries both dates of the day that failed.
        String label = day.getNFullDate() + " / " + day.getEFullDate();
        assertEquals(label, bsYear, bs.getSaal());
        assertEquals(label, bsMonth, bs.getMahina());
        assertEquals(label, bs.getGatey(), day.getNDate());
        // NDate is the BS day, EDate the AD day of the month.
        assertEquals(label, bs.getEngDay(), day.getEDate());
        assertEquals(label, bsYear, day.getNepYear());
        // nFullDate is the year, month name and day joined by spaces.
        assertEquals(label, bs.getSaal() + " " + bs.getMahinaInWords() + " " + bs.getGatey(), day.getNFullDate());
    }

    /** The download's work once it has run: finished, or back in the queue for a retry. */
    private WorkInfo awaitWork() throws Exception {
        return await(() -> {
            List<WorkInfo> works = WorkManager.getInstance(app)
                .getWorkInfosByTag(EventSubmitWorker.class.getName()).get();
            if (works.isEmpty()) return null;
            WorkInfo work = works.get(0);
            // A run count above zero tells a job waiting for a retry from one that has not run
            // yet: ENQUEUED with 0 runs keeps waiting, ENQUEUED with 1 run is returned.
            boolean retried = work.getState() == WorkInfo.State.ENQUEUED && work.getRunAttemptCount() > 0;
            // Any finished state, SUCCEEDED or FAILED, ends the wait.
            return work.getState().isFinished() || retried ? work : null;
        });
    }
}
