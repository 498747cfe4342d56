/*
 * Stand-in for the calendar server of the calendar library (CalenderApi; base URL
 * https://native.school-portal.example/api/, see api.ApiClient), which can't be had here. It answers the
 * three routes the library calls, in the JSON shape its parsers read:
 *   GET /api/v1/get-three-calendar-year        data {previous, current, next}: the 12 months of the BS
 *                                              years before, of and after today's (Nepal time)
 *   GET /api/v1/get-calendar-filter?year=&month=   data: that BS month (month 1..12)
 *   GET /api/v1/get-yearly-calendar            data: the 12 months of today's BS year
 * Every month is computed from the project's own BS calendar (dateconverter.Converter and NepaliDate):
 * its days in Sunday-first weeks, each with the BS date ("nep_day": year, month name, day), the AD date
 * ("eng_date", yyyy-MM-dd) and the tithi; holidays and tithi names come from calendar.json beside it.
 * Weeks hold only the month's own days (the first and last week may be short): cells of the neighbouring
 * months would carry the same (nep_day, eng_date) as those months' own days, which the library's
 * months_tbl keys on, and replace them there.
 */
package stubserver;

import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;
import app.lormeren.tcpcalender.dateconverter.NepaliDate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CalendarStub {

    private static final ZoneId NEPAL = ZoneId.of("Asia/Kathmandu");
    private static final double LUNAR_MONTH_DAYS = 29.530588853;

    private final Converter converter = new Converter();
    private final JSONArray holidays;
    private final JSONArray tithis;
    private final Instant newMoon;

    private CalendarStub(JSONObject data) throws JSONException {
        holidays = data.getJSONArray("holidays");
        tithis = data.getJSONArray("tithis");
        newMoon = Instant.parse(data.getString("new_moon"));
    }

    /** Adds the calendar server's routes to the stand-in server. */
    static void register(HttpServer server) throws IOException {
        CalendarStub stub;
        try {
            stub = new CalendarStub(new JSONObject(StubServer.resource("calendar.json")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.createContext("/api/v1/get-three-calendar-year", exchange -> stub.reply(exchange, query -> {
            int year = stub.today().getSaal();
            return new JSONObject()
                .put("previous", stub.year(year - 1))
                .put("current", stub.year(year))
                .put("next", stub.year(year + 1));
        }));
        server.createContext("/api/v1/get-calendar-filter", exchange -> stub.reply(exchange,
            query -> stub.month(Integer.parseInt(query.get("year")), Integer.parseInt(query.get("month")))));
        server.createContext("/api/v1/get-yearly-calendar", exchange -> stub.reply(exchange,
            query -> stub.year(stub.today().getSaal())));
    }

    private interface Route {
        Object data(Map<String, String> query) throws JSONException;
    }

    /** The envelope the parsers read; a year or month the BS calendar doesn't hold gets response_code 400. */
    private void reply(HttpExchange exchange, Route route) throws IOException {
        try {
            JSONObject body;
            try {
                body = new JSONObject().put("response_code", 200).put("status", "success")
                    .put("data", route.data(StubServer.query(exchange)));
            } catch (RuntimeException e) {
                body = new JSONObject().put("response_code", 400).put("status", "no such BS year or month");
            }
            StubServer.send(exchange, 200, body.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private NepaliDate today() {
        LocalDate today = LocalDate.now(NEPAL);
        return converter.getNepaliDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
    }

    /** The 12 months of a BS year, from the first month on. */
    private JSONArray year(int year) throws JSONException {
        JSONArray months = new JSONArray();
        for (int month = 1; month <= 12; month++) {
            months.put(month(year, month));
        }
        return months;
    }

    private JSONObject month(int year, int month) throws JSONException {
        EnglishDate first = converter.getEnglishDate(year, month, 1);
        LocalDate firstDay = LocalDate.of(first.getYear(), first.getMonth(), first.getDate());
        String name = converter.getNepaliDate(first.getYear(), first.getMonth(), first.getDate()).getMahinaInWords();
        int length = new NepaliDate().getDaysOf(year, month);
        JSONArray weeks = new JSONArray();
        JSONArray days = null;
        for (int day = 1; day <= length; day++) {
            LocalDate date = firstDay.plusDays(day - 1);
            if (days == null || date.getDayOfWeek() == DayOfWeek.SUNDAY) {
                days = new JSONArray();
                weeks.put(new JSONObject().put("days", days));
            }
            JSONObject holiday = holiday(month, day);
            days.put(new JSONObject()
                .put("day", day)
                .put("en_day", date.getDayOfMonth())
                .put("nep_day", year + " " + name + " " + day)
                .put("eng_date", date.toString())
                .put("tithi", tithi(date))
                .put("is_holiday", holiday == null ? "No" : "Yes")
                .put("description", holiday == null ? "" : holiday.getString("description")));
        }
        LocalDate lastDay = firstDay.plusDays(length - 1);
        return new JSONObject()
            .put("month", name)
            .put("year", year)
            .put("start_month", firstDay.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
            .put("end_month", lastDay.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH))
            .put("eyear", String.valueOf(firstDay.getYear()))
            .put("weeks", weeks);
    }

    private JSONObject holiday(int month, int day) throws JSONException {
        for (int i = 0; i < holidays.length(); i++) {
            JSONObject holiday = holidays.getJSONObject(i);
            if (holiday.getInt("month") == month && holiday.getInt("day") == day) return holiday;
        }
        return null;
    }

    /**
     * The tithi at sunrise in Nepal (about 00:15 UTC), from the mean age of the moon: 30 tithis a lunar
     * month, the 15th of each half named by its own entry (full moon, new moon).
     */
    private String tithi(LocalDate date) throws JSONException {
        Instant sunrise = date.atTime(0, 15).toInstant(ZoneOffset.UTC);
        double age = (sunrise.getEpochSecond() - newMoon.getEpochSecond()) / 86400.0 % LUNAR_MONTH_DAYS;
        if (age < 0) age += LUNAR_MONTH_DAYS;
        int tithi = (int) (age / LUNAR_MONTH_DAYS * 30);
        if (tithi == 14) return tithis.getString(14);
        if (tithi == 29) return tithis.getString(15);
        return tithis.getString(tithi % 15);
    }
}
