/*
 * Stand-in for the school's server (the app's /api/v1/ endpoints), which can't be had here: a small
 * working replacement over the seed data in stubs/data/school.json. It checks passwords and bearer
 * tokens, issues and refreshes tokens, answers the school's yearly events (each on its BS month and day
 * every year) that fall between the dates asked, lists each user's notices, stores the notices posted
 * to it with their photos' names and deletes them (in memory, for the life of the server). Every reply
 * has the server's envelope {status, server_time, response_code, message, data}.
 */
package stubserver;

import app.lormeren.tcpcalender.dateconverter.Converter;
import app.lormeren.tcpcalender.dateconverter.EnglishDate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchoolStub {

    /** The server's clock: tokens expire by it. Tests may move it on to let time pass. */
    public static volatile Clock clock = Clock.systemUTC();

    private final JSONObject client;
    private final JSONArray users;
    private final JSONArray events;
    private final List<JSONObject> notices = new ArrayList<>();
    private int lastNoticeId;
    private final Duration tokenLifetime;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Converter converter = new Converter();

    private static final class Session {
        final JSONObject user;
        final Instant expires;

        Session(JSONObject user, Instant expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /** A refusal: the reply is this status code with this message. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Route {
        JSONObject answer(HttpExchange exchange) throws Exception;
    }

    private interface UserRoute {
        JSONObject answer(HttpExchange exchange, JSONObject user) throws Exception;
    }

    private SchoolStub(JSONObject seed) throws JSONException {
        client = seed.getJSONObject("client");
        users = seed.getJSONArray("users");
        events = seed.getJSONArray("events");
        JSONArray seeded = seed.getJSONArray("notices");
        for (int i = 0; i < seeded.length(); i++) {
            notices.add(seeded.getJSONObject(i));
            lastNoticeId = Math.max(lastNoticeId, seeded.getJSONObject(i).getInt("id"));
        }
        tokenLifetime = Duration.ofMinutes(seed.getLong("token_lifetime_minutes"));
    }

    /** Adds the school's endpoints to the server. */
    static void register(HttpServer server) throws IOException {
        SchoolStub school;
        try {
            school = new SchoolStub(new JSONObject(StubServer.resource("school.json")));
        } catch (JSONException e) {
            throw new IOException("stubs/data/school.json: " + e.getMessage(), e);
        }
        school.route(server, "POST", "login", school::login);
        school.route(server, "POST", "forgot", school::forgot);
        school.route(server, "POST", "refresh-token", school::refreshToken);
        school.route(server, "GET", "events", school::events);
        school.userRoute(server, "GET", "profile", school::profile);
        school.userRoute(server, "GET", "notification", school::notification);
        school.userRoute(server, "DELETE", "notification/", school::deleteNotice);
        school.userRoute(server, "GET", "client-faculties", school::faculties);
        school.userRoute(server, "GET", "client-levels", school::levels);
        school.userRoute(server, "GET", "client-courses-or-classes", school::classes);
        school.userRoute(server, "GET", "client-student-lists", school::students);
        school.userRoute(server, "POST", "student-notice/create", school::createNotice);
    }

    private void route(HttpServer server, String method, String path, Route route) {
        server.createContext("/api/v1/" + path, exchange -> {
            int code = 200;
            String message = "Success";
            JSONObject data = null;
            try {
                if (!exchange.getRequestMethod().equals(method)) throw new Refused(405, "Method not allowed");
                data = route.answer(exchange);
                if (data.has("message")) message = (String) data.remove("message");
            } catch (Refused e) {
                code = e.code;
                message = e.getMessage();
            } catch (Exception e) {
                code = 500;
                message = "Server error: " + e;
            }
            try {
                JSONObject reply = new JSONObject()
                        .put("status", code == 200 ? "success" : "error")
                        .put("server_time", clock.instant().getEpochSecond())
                        .put("response_code", code)
                        .put("message", message)
                        .put("data", data == null ? JSONObject.NULL : data);
                StubServer.send(exchange, code, reply.toString());
            } catch (JSONException e) {
                StubServer.send(exchange, 500, "{}");
            }
        });
    }

    private void userRoute(HttpServer server, String method, String path, UserRoute route) {
        route(server, method, path, exchange -> route.answer(exchange, user(exchange, false)));
    }

    // --- tokens

    /** The user whose bearer token the request carries; an expired token passes only when allowed. */
    private synchronized JSONObject user(HttpExchange exchange, boolean expiredAllowed) throws Refused {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new Refused(401, "Unauthenticated");
        Session session = sessions.get(header.substring("Bearer ".length()).trim());
        if (session == null) throw new Refused(401, "Token is invalid");
        if (!expiredAllowed && !clock.instant().isBefore(session.expires)) throw new Refused(401, "Token has expired");
        return session.user;
    }

    private synchronized String issueToken(JSONObject user) {
        String token = new BigInteger(160, random).toString(36);
        sessions.put(token, new Session(user, clock.instant().plus(tokenLifetime)));
        return token;
    }

    // --- endpoints without a token

    private JSONObject login(HttpExchange exchange) throws Exception {
        JSONObject body = new JSONObject(StubServer.body(exchange));
        JSONObject user = userByEmail(body.optString("username"));
        if (user == null || !user.getString("password").equals(body.optString("password"))) {
            throw new Refused(401, "Invalid username or password");
        }
        JSONObject shown = new JSONObject();
        for (String key : new String[] {"user_id", "email", "full_name", "photo", "user_type_id", "user_type"}) {
            shown.put(key, user.getString(key));
        }
        return new JSONObject()
                .put("message", "Logged in successfully")
                .put("client_id", client.getString("id"))
                .put("client", new JSONObject().put("title", client.getString("title")).put("logo", client.getString("logo")))
                .put("token", issueToken(user))
                .put("user", shown);
    }

    private JSONObject forgot(HttpExchange exchange) throws Exception {
        String address = new JSONObject(StubServer.body(exchange)).optString("username");
        if (userByEmail(address) == null) throw new Refused(404, "We can't find a user with that email address");
        return new JSONObject().put("message", "We have emailed your password reset link to " + address);
    }

    /**
     * The token, expired or not, is exchanged for a new one. The old one is kept, so that a saved
     * account's login token brought back by an account switch can be refreshed again.
     */
    private JSONObject refreshToken(HttpExchange exchange) throws Exception {
        JSONObject user = user(exchange, true);
        return new JSONObject().put("message", "Token refreshed").put("token", issueToken(user));
    }

    private JSONObject events(HttpExchange exchange) throws Exception {
        Map<String, String> query = StubServer.query(exchange);
        String clientId = query.get("client_id");
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(query.get("start_date"));
            end = LocalDate.parse(query.get("end_date"));
        } catch (RuntimeException e) {
            throw new Refused(422, "client_id, start_date and end_date (yyyy-MM-dd) are required");
        }
        JSONArray found = new JSONArray();
        int firstYear = converter.getNepaliDate(start.getYear(), start.getMonthValue(), start.getDayOfMonth()).getSaal();
        int lastYear = converter.getNepaliDate(end.getYear(), end.getMonthValue(), end.getDayOfMonth()).getSaal();
        for (int year = firstYear; year <= lastYear; year++) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                int month = event.getInt("nep_month");
                int date = event.getInt("nep_date");
                EnglishDate ad = converter.getEnglishDate(year, month, date);
                LocalDate day = LocalDate.of(ad.getYear(), ad.getMonth(), ad.getDate());
                if (event.getString("client_id").equals(clientId) && !day.isBefore(start) && !day.isAfter(end)) {
                    JSONObject shown = new JSONObject(event.toString());
                    shown.remove("client_id");
                    found.put(shown.put("nep_year", String.valueOf(year)).put("eng_date", day.toString())
                            .put("date", String.format(Locale.ROOT, "%d-%02d-%02d", year, month, date)));
                }
            }
        }
        return new JSONObject().put("events", found);
    }

    // --- endpoints for a signed-in user

    private JSONObject profile(HttpExchange exchange, JSONObject user) throws Exception {
        JSONObject student = studentOf(user);
        if (student == null || !student.has("profile")) throw new Refused(404, "No profile for this user");
        return new JSONObject(student.getJSONObject("profile").toString())
                .put("user", new JSONObject().put("email", user.getString("email"))
                        .put("full_name", user.getString("full_name")).put("photo", user.getString("photo")));
    }

    /** A student gets the notices addressed to them, staff get all of the school's; newest first. */
    private JSONObject notification(HttpExchange exchange, JSONObject user) throws Exception {
        JSONObject student = studentOf(user);
        JSONObject listed = new JSONObject();
        synchronized (this) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                JSONObject notice = notices.get(i);
                if (student != null && !contains(notice.getJSONArray("students"), student.getString("id"))) continue;
                listed.put(notice.getString("id"), new JSONObject()
                        .put("client", new JSONObject().put("logo", client.getString("logo"))
                                .put("title", client.getString("title")).put("date", notice.getString("date")))
                        .put("notification", new JSONObject().put("note", notice.getString("note"))
                                .put("description", notice.getString("description"))
                                .put("attachment", notice.getString("attachment"))
                                .put("read_more_link", notice.getString("read_more_link"))));
            }
        }
        return listed;
    }

    /** Staff delete a notice by the id that keys it in the list (DELETE notification/{id}). */
    private JSONObject deleteNotice(HttpExchange exchange, JSONObject user) throws Exception {
        if (studentOf(user) != null) throw new Refused(403, "Only staff can delete notices");
        String id = exchange.getRequestURI().getPath().substring("/api/v1/notification/".length());
        synchronized (this) {
            for (int i = 0; i < notices.size(); i++) {
                if (notices.get(i).getString("id").equals(id)) {
                    notices.remove(i);
                    return new JSONObject().put("message", "Notice deleted");
                }
            }
        }
        throw new Refused(404, "No notice " + id);
    }

    private JSONObject faculties(HttpExchange exchange, JSONObject user) throws Exception {
        return new JSONObject().put("faculties", names(client.getJSONArray("faculties"), null));
    }

    private JSONObject levels(HttpExchange exchange, JSONObject user) throws Exception {
        String facultyId = StubServer.query(exchange).get("faculty_id");
        JSONObject levels = new JSONObject();
        JSONArray faculties = client.getJSONArray("faculties");
        for (int i = 0; i < faculties.length(); i++) {
            if (matches(facultyId, faculties.getJSONObject(i))) {
                names(faculties.getJSONObject(i).getJSONArray("levels"), levels);
            }
        }
        return new JSONObject().put("level", levels);
    }

    private JSONObject classes(HttpExchange exchange, JSONObject user) throws Exception {
        Map<String, String> query = StubServer.query(exchange);
        JSONObject classes = new JSONObject();
        JSONObject sections = new JSONObject();
        JSONArray faculties = client.getJSONArray("faculties");
        for (int i = 0; i < faculties.length(); i++) {
            if (!matches(query.get("faculty_id"), faculties.getJSONObject(i))) continue;
            JSONArray levels = faculties.getJSONObject(i).getJSONArray("levels");
            for (int j = 0; j < levels.length(); j++) {
                if (!matches(query.get("level_id"), levels.getJSONObject(j))) continue;
                JSONArray classList = levels.getJSONObject(j).getJSONArray("classes");
                names(classList, classes);
                for (int k = 0; k < classList.length(); k++) {
                    names(classList.getJSONObject(k).getJSONArray("sections"), sections);
                }
            }
        }
        return new JSONObject().put("classes", classes).put("sections", sections);
    }

    /** Asked without any filter, as the notice form for staff asks, the list is of the school's staff. */
    private JSONObject students(HttpExchange exchange, JSONObject user) throws Exception {
        Map<String, String> query = StubServer.query(exchange);
        JSONArray found = new JSONArray();
        if (query.isEmpty()) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject member = users.getJSONObject(i);
                if (!member.has("student_id")) {
                    found.put(new JSONObject().put("id", member.getString("user_id")).put("full_name", member.getString("full_name")));
                }
            }
            return new JSONObject().put("staff", found);
        }
        for (JSONObject student : studentsMatching(query)) {
            found.put(new JSONObject().put("id", student.getString("id"))
                    .put("full_name", student.getString("full_name")).put("roll_no", student.getInt("roll_no")));
        }
        return new JSONObject().put("students", found);
    }

    /**
     * Staff post a notice (multipart: its JSON in the part "notice", photos in images[0], images[1],
     * ...) to the students or staff listed in studentList, or, when it is empty, to every student of
     * the chosen faculty, level, class and section ("0" or "" = any). The photos' names are the
     * notice's attachment; the reply tells what is sent, by SMS and email to whom.
     */
    private JSONObject createNotice(HttpExchange exchange, JSONObject user) throws Exception {
        if (studentOf(user) != null) throw new Refused(403, "Only staff can post notices");
        List<String> photos = new ArrayList<>();
        JSONObject body = multipart(exchange, photos);
        if (!client.getString("id").equals(body.optString("client_id"))) {
            throw new Refused(403, "You can not post notices for another school");
        }
        if (body.optString("note").trim().isEmpty()) throw new Refused(422, "The note field is required.");
        JSONArray recipients = new JSONArray();
        JSONArray chosen = body.optJSONArray("studentList");
        if (chosen != null && chosen.length() > 0) {
            for (int i = 0; i < chosen.length(); i++) {
                if (student(chosen.getString(i)) == null && staffMember(chosen.getString(i)) == null) {
                    throw new Refused(422, "Unknown recipient " + chosen.getString(i));
                }
                recipients.put(chosen.getString(i));
            }
        } else {
            Map<String, String> filter = new HashMap<>();
            for (String key : new String[] {"faculty_id", "level_id", "class_id", "section_id"}) {
                filter.put(key, body.optString(key));
            }
            for (JSONObject student : studentsMatching(filter)) recipients.put(student.getString("id"));
        }
        if (recipients.length() == 0) throw new Refused(422, "No students match the chosen faculty, level, class and section");
        synchronized (this) {
            notices.add(new JSONObject()
                    .put("id", String.valueOf(++lastNoticeId))
                    .put("date", LocalDate.now(clock.withZone(ZoneOffset.UTC)).toString())
                    .put("note", body.getString("note"))
                    .put("description", body.optString("description"))
                    .put("attachment", String.join(", ", photos))
                    .put("read_more_link", "")
                    .put("students", recipients));
        }
        StringBuilder sent = new StringBuilder("Notice sent to " + recipients.length() + " students");
        if (!photos.isEmpty()) sent.append(" with ").append(photos.size()).append(" photo(s)");
        for (String flag : new String[] {"sms_students", "sms_parents", "email_students", "email_parents"}) {
            if ("1".equals(body.optString(flag))) sent.append("; ").append(flag.replace("_", " to "));
        }
        return new JSONObject().put("message", sent.toString());
    }

    /** The JSON of the part "notice" of a multipart/form-data body; into photos, the file name of each images[i] part. */
    private static JSONObject multipart(HttpExchange exchange, List<String> photos) throws Exception {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) throw new Refused(415, "A multipart/form-data body is expected");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            // One char a byte, so the photos' bytes pass unchanged.
            body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        JSONObject notice = null;
        Pattern disposition = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = disposition.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find()) continue;
            // Up to the line break before the next boundary.
            String content = part.substring(headersEnd + 4, part.length() - 2);
            if (name.group(1).equals("notice")) {
                notice = new JSONObject(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else if (name.group(1).startsWith("images[") && name.group(3) != null) {
                if (content.isEmpty()) throw new Refused(422, "The photo " + name.group(3) + " is empty.");
                photos.add(name.group(3));
            }
        }
        if (notice == null) throw new Refused(422, "The notice part is required.");
        return notice;
    }

    // --- data look-ups

    private JSONObject userByEmail(String email) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("email").equalsIgnoreCase(email.trim())) return users.getJSONObject(i);
        }
        return null;
    }

    private JSONObject staffMember(String userId) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!user.has("student_id") && user.getString("user_id").equals(userId)) return user;
        }
        return null;
    }

    private JSONObject studentOf(JSONObject user) throws JSONException {
        return user.has("student_id") ? student(user.getString("student_id")) : null;
    }

    private JSONObject student(String id) throws JSONException {
        JSONArray students = client.getJSONArray("students");
        for (int i = 0; i < students.length(); i++) {
            if (students.getJSONObject(i).getString("id").equals(id)) return students.getJSONObject(i);
        }
        return null;
    }

    private List<JSONObject> studentsMatching(Map<String, String> filter) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray students = client.getJSONArray("students");
        for (int i = 0; i < students.length(); i++) {
            JSONObject student = students.getJSONObject(i);
            boolean all = true;
            for (String key : new String[] {"faculty_id", "level_id", "class_id", "section_id"}) {
                String wanted = filter.get(key);
                if (wanted != null && !wanted.isEmpty() && !wanted.equals("0") && !wanted.equals(student.getString(key))) all = false;
            }
            if (all) found.add(student);
        }
        return found;
    }

    /** True when id is not chosen ("0", "" or absent) or names this entry. */
    private static boolean matches(String id, JSONObject entry) throws JSONException {
        return id == null || id.isEmpty() || id.equals("0") || id.equals(entry.getString("id"));
    }

    /** Adds {id: name} of each entry to into (a new object when null) and returns it. */
    private static JSONObject names(JSONArray entries, JSONObject into) throws JSONException {
        JSONObject names = into == null ? new JSONObject() : into;
        for (int i = 0; i < entries.length(); i++) {
            names.put(entries.getJSONObject(i).getString("id"), entries.getJSONObject(i).getString("name"));
        }
        return names;
    }

    private static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) return true;
        }
        return false;
    }
}
