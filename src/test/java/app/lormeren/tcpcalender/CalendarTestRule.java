package app.lormeren.tcpcalender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;
import app.lormeren.tcpcalender.db.AppDatabase;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Each test's calendar server stand-in, the library pointed at it; after it, the library's database is dropped. */
public class CalendarTestRule extends ExternalResource {

    private static final Converter CONVERTER = new Converter();

    public StubServer stub;

    @Override
    protected void before() throws Throwable {
        stub = StubServer.start(0);
        System.setProperty(StubServer.SERVER_PROPERTY, stub.url());
        PeaceCalendar.initialize(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        stub.stop();
        System.clearProperty(StubServer.SERVER_PROPERTY);
        // The library's database is a process singleton: the next test gets a new one.
        PeaceCalendar.Companion.getDatabase().close();
        clearStatic(AppDatabase.class, "INSTANCE");
    }

    /** Today by the device's clock and time zone, as the calendar screens take it. */
    public static NepaliDate today() {
        Calendar now = Calendar.getInstance();
        return CONVERTER.getNepaliDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Runs the main looper until the probe gives a value. */
    public static <T> T await(Callable<T> probe) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.call();
            if (value != null) return value;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Room refuses queries on the main thread. */
    public static <T> T offMainThread(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    /**
     * The calendar screen shows BS month/year: title, and a grid of whole Sunday-first weeks whose day 1 is
     * in the column of its weekday and whose cells of the month (the others drawn faint) are its days.
     */
    public static void assertGridShows(View screen, int year, int month) {
        EnglishDate ad = CONVERTER.getEnglishDate(year, month, 1);
        NepaliDate first = CONVERTER.getNepaliDate(ad.getYear(), ad.getMonth(), ad.getDate());
        assertEquals(first.getMahinaInWords() + " " + year,
            ((TextView) screen.findViewById(R.id.monthTitle)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.calendarGrid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        int cellCount = grid.getAdapter().getItemCount();
        String[] cells = new String[cellCount];
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = grid.getChildAt(i).findViewById(R.id.calendar_date_id);
            cells[grid.getChildAdapterPosition(grid.getChildAt(i))] = day.getAlpha() < 1f ? "" : day.getText().toString();
        }
        int column = LocalDate.of(ad.getYear(), ad.getMonth(), ad.getDate()).getDayOfWeek().getValue() % 7;
        int days = new NepaliDate().getDaysOf(year, month);
        assertEquals(0, cellCount % 7);
        assertEquals((column + days + 6) / 7 * 7, cellCount);
        for (int i = 0; i < cellCount; i++) {
            int day = i - column + 1;
            assertEquals("cell " + i, day >= 1 && day <= days ? String.format("%02d", day) : "", cells[i]);
        }
    }

    /** Turns a picker wheel as a user would: its value, then its listener. */
    public static void turnWheel(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    public static void clearStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
