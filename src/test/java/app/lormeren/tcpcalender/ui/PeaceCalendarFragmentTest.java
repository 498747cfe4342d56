/*
 * Runs the library's one-year calendar fragment under Robolectric in a bare FragmentActivity. The
 * first test waits until the grid has one cell per day of today's BS month, then checks the title.
 * The second points the library at a local server that holds every request until released and then
 * answers 404. It removes a fragment while its request waits and then checks that a later fragment
 * shows the error view.
 */
package app.lormeren.tcpcalender.ui;

import static app.lormeren.tcpcalender.CalendarTestRule.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.lormeren.tcpcalender.CalendarTestRule;
import app.lormeren.tcpcalender.R;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.vm.CalenderViewModel;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The library's one-year calendar (PeaceCalendarView in its fragment) in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class PeaceCalendarFragmentTest {

    @Rule public final CalendarTestRule calendarServer = new CalendarTestRule();

    private final NepaliDate today = CalendarTestRule.today();

    @Test
    public void fetchesTodaysYearAndShowsTodaysMonth() throws Exception {
        PeaceCalendarFragment calendar = show();

        RecyclerView grid = calendar.requireView().findViewById(R.id.calendarGrid);
        int days = new NepaliDate().getDaysOf(today.getSaal(), today.getMahina());
        // This grid has exactly as many cells as the month has days, with no padding to whole
        // weeks.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == days ? grid : null);
        assertEquals(today.getMahinaInWords() + ", " + today.getSaal(),
            ((TextView) calendar.requireView().findViewById(R.id.displayCurrentDate)).getText().toString());
    }

    @Test
    public void aServerErrorIsShownAndAFragmentRemovedWhileItLoadsIsLeftAlone() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system choose a free port.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            try {
                // Each request waits here until the latch opens, which keeps the first fragment
                // loading.
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        other.start();
        // Overrides the rule's stub URL for this test; the rule clears the property afterwards.
        System.setProperty(StubServer.SERVER_PROPERTY, "http://127.0.0.1:" + other.getAddress().getPort());
        try {
            PeaceCalendarFragment removed = show();
            // The ViewModel is taken from the fragment's own store, so its loading state can be
            // watched.
            CalenderViewModel download = new ViewModelProvider(removed).get(CalenderViewModel.class);
            // Returns at the first loading value that is posted.
            await(() -> download.getCalendarLoadingLiveData().getValue());
            removed.requireActivity().getSupportFragmentManager().beginTransaction().remove(removed).commitNow();
            // The request gets its 404 only after the fragment has been removed.
            answer.countDown();
            // A false loading flag shows that the request finished after its fragment was gone.
            await(() -> Boolean.FALSE.equals(download.getCalendarLoadingLiveData().getValue()) ? download : null);

            // The latch is already open, so this fragment's request gets its 404 at once.
            View error = show().requireView().findViewById(R.id.errorMessage);
            await(() -> error.getVisibility() == View.VISIBLE ? error : null);
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            other.stop(0);
        }
    }

    private PeaceCalendarFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PeaceCalendarFragment calendar = new PeaceCalendarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        return calendar;
    }
}
