// Stand-in for the school's web server, which can't be had here: it answers the paths that the
// app POSTs its forms to with {"result":[...]} rows (or a short text for a change), from an H2
// database made at start from school.sql. Each request opens the database that its dbn names with
// the password dbp; dbs names this machine. Start it alone with main, or in-process with start/stop.
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;

public class SchoolServer {
    // the app's settings (src/main/res/values/settings.xml): ip's port, dbn and dbp
    public static final int PORT = 8089;
    public static final String DATABASE = "dbscholars";
    public static final String PASSWORD = "scholars";

    private record Route(String sql, String[] params, String done, String notDone) {
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final String ENROLLED = " k.STD_ID = ? AND k.SS_ID = ? AND k.GROUP_ID = ? AND k.CLASS_ID = ?"
            + " AND k.STD_CLASS_ENROLL_ID = ?";
    private static final String[] BY_ENROLMENT = {"user_name", "ss_id", "group_id", "class_id", "classenroll"};
    private static final String[] BY_CLASS = {"user_name", "ssid", "groupid", "classid", "enroll"};
    private static final String EXAM = "SELECT r.SUB_NAME, r.TOTAL_MARKS, r.PASSING_MARKS, r.OBTANIED_MARKS, r.PER_AGE,"
            + " r.EXAM_DATE, r.STATUSS, k.CLASS_NAME || ' ' || k.CLASS_SECTION AS CLASSNAME, x.CLASS_POSITION,"
            + " x.RESULT_STATUS FROM RESULT r JOIN STD_CLASS k ON k.STD_CLASS_ENROLL_ID = r.STD_CLASS_ENROLL_ID"
            + " JOIN EXAM_RESULT x ON x.STD_CLASS_ENROLL_ID = r.STD_CLASS_ENROLL_ID AND x.EXAM_TYPE = r.EXAM_TYPE"
            + " WHERE r.EXAM_TYPE = ";

    static {
        query("std_login", "SELECT s.STD_ID, s.STD_PASSWORD, s.STDNAME, k.SS_ID, k.GROUP_ID, k.CLASS_ID,"
                + " k.STD_CLASS_ENROLL_ID, k.CURR_YEAR, s.FAMILY_NO, b.SS_NAME AS BRANCH_NAME, b.SCHOOLNAME, s.GENDER,"
                + " s.DOB, s.CURRENT_ADD, s.PER_AD, s.SMS_NUMBER, s.ADMISSION_NO, s.DOMICILE, s.RELIGION, k.GROUP_NAME,"
                + " k.CLASS_NAME, k.CLASS_SECTION, COALESCE((SELECT CAST(CAST(100.0 * SUM(a.PRESENT) / SUM(a.TOTAL_ATT)"
                + " AS DECIMAL(5, 2)) AS VARCHAR) || '%' FROM ATT_MONTH a WHERE a.STD_CLASS_ENROLL_ID ="
                + " k.STD_CLASS_ENROLL_ID), 'N/A') AS ATT, s.STD_FORM_B, s.PIC FROM STUDENT s JOIN STD_CLASS k"
                + " ON k.STD_ID = s.STD_ID AND k.STD_STATUS = 'Active' JOIN BRANCH b ON b.SS_ID = k.SS_ID"
                + " WHERE s.STD_ID = ? AND s.STD_PASSWORD = ?", "user_name", "password");
        update("std_password_change", "UPDATE STUDENT SET STD_PASSWORD = ? WHERE STD_ID = ? AND STD_PASSWORD = ?"
                        + " AND STD_ID IN (SELECT STD_ID FROM STD_CLASS WHERE SS_ID = ?)",
                "Password Changed.", "Old Password Not Match.", "changepassword", "user_name", "oldpassword", "ss_id");
        query("std_password_reset_chk", "SELECT CASE WHEN SECURITY_CODE = ? THEN '1' ELSE '0' END AS CHK FROM STUDENT"
                + " WHERE STD_ID = ?", "SECURITY_CODE", "user_name");
        update("std_password_reset", "UPDATE STUDENT SET STD_PASSWORD = ? WHERE STD_ID = ? AND SECURITY_CODE = ?",
                "Password Reset.", "Security Code Not Match.", "changepassword", "user_name", "SECURITY_CODE");
        query("std_classes_dtl.php", "SELECT GROUP_NAME, CLASS_NAME, CLASS_SECTION, STD_STATUS, CLASS_STATUS, CURR_YEAR,"
                + " REMARKS, STD_CLASS_ENROLL_ID, SS_ID, GROUP_ID, CLASS_ID FROM STD_CLASS WHERE STD_ID = ? AND SS_ID = ?"
                + " ORDER BY CURR_YEAR", "user_name", "ssid");
        query("std_classfee_dtl", "SELECT f.MON_TITLE, f.ADMISSION_FEE, f.MONTHLY_FEE_DIS, f.SECURITY_FEE, f.OTHER_FEE,"
                + " f.EXAM_FEE, f.STATIONARY_FEE FROM FEE_DTL f JOIN STD_CLASS k ON k.STD_CLASS_ENROLL_ID ="
                + " f.STD_CLASS_ENROLL_ID WHERE" + ENROLLED + " ORDER BY f.MON_NO", BY_ENROLMENT);
        query("std_classlgr_dtl", "SELECT f.MON_TITLE, COALESCE(p.TXT, 'Unpaid') AS TXT, f.TOTAL_FEE,"
                + " COALESCE(p.PAID_AMOUNT, 0) AS PAID_AMOUNT FROM FEE_DTL f JOIN STD_CLASS k ON k.STD_CLASS_ENROLL_ID ="
                + " f.STD_CLASS_ENROLL_ID LEFT JOIN FEE_PAID p ON p.STD_CLASS_ENROLL_ID = f.STD_CLASS_ENROLL_ID"
                + " AND p.MON_NO = f.MON_NO WHERE" + ENROLLED + " ORDER BY f.MON_NO", BY_ENROLMENT);
        query("std_family_dtl", "SELECT b.SS_NAME, s.STD_ID, s.STDNAME AS STD_NAME, s.FNAME, k.GROUP_NAME, k.CLASS_NAME,"
                + " k.CLASS_SECTION, k.CLASS_ROLL_NO, s.STD_PASSWORD FROM STUDENT s JOIN STD_CLASS k ON k.STD_ID ="
                + " s.STD_ID AND k.STD_STATUS = 'Active' JOIN BRANCH b ON b.SS_ID = k.SS_ID WHERE s.FAMILY_NO = ?"
                + " ORDER BY s.STD_ID", "family_no");
        query("std_hw_general_dtl", "SELECT n.SN_SUBJECT, n.SN_DATE, n.MESSAGE_DTL FROM NOTICE n JOIN STD_CLASS k"
                + " ON k.CLASS_ID = n.CLASS_ID WHERE" + ENROLLED + " ORDER BY n.SN_DATE DESC", BY_CLASS);
        query("std_yearly_calendar_dtl", "SELECT EVENT_DATE, EVENT_SUBJECT, EVENT_DETAIL FROM CALENDAR"
                + " WHERE SS_ID = ? AND SESSION_YEAR = ? ORDER BY EVENT_DATE", "ssid", "sessionyear");
        query("std_dd_dtl", "SELECT s.SUB_NAME, d.SD_DATE, d.SD_ASSIG FROM DIARY d JOIN SUBJECT s ON s.SUB_ID = d.SUB_ID"
                + " JOIN STD_CLASS k ON k.CLASS_ID = d.CLASS_ID WHERE" + ENROLLED + " ORDER BY d.SD_DATE DESC", BY_CLASS);
        query("std_test_dtl", "SELECT r.EXAM_TITLE, r.SUB_NAME, r.TOTAL_MARKS, r.PASSING_MARKS, r.OBTANIED_MARKS,"
                + " r.PER_AGE, r.EXAM_DATE, r.STATUSS FROM RESULT r JOIN STD_CLASS k ON k.STD_CLASS_ENROLL_ID ="
                + " r.STD_CLASS_ENROLL_ID WHERE r.EXAM_TYPE = 'TEST' AND" + ENROLLED + " ORDER BY r.EXAM_DATE",
                BY_ENROLMENT);
        query("std_datesheet_dtl", "SELECT s.SUB_NAME, d.PAPER_DATE, d.FROM_TIME, d.TO_TIME FROM DATESHEET d"
                + " JOIN SUBJECT s ON s.SUB_ID = d.SUB_ID JOIN CLASS c ON c.CLASS_ID = d.CLASS_ID WHERE c.SS_ID = ?"
                + " AND c.GROUP_ID = ? AND c.CLASS_ID = ? AND d.SESSION_YEAR = ? ORDER BY d.PAPER_DATE",
                "ss_id", "group_id", "class_id", "sessionyear");
        query("std_mid_dtl", EXAM + "'MID' AND" + ENROLLED + " ORDER BY r.EXAM_DATE", BY_ENROLMENT);
        // the final exam of the student's latest enrolment in the group
        query("std_Final_dtl", EXAM + "'FINAL' AND k.STD_CLASS_ENROLL_ID = (SELECT STD_CLASS_ENROLL_ID FROM STD_CLASS"
                + " WHERE STD_ID = ? AND SS_ID = ? AND GROUP_ID = ? ORDER BY CURR_YEAR DESC LIMIT 1)"
                + " ORDER BY r.EXAM_DATE", "user_name", "ss_id", "group_id");
        query("std_manualatt_dtl", "SELECT a.MON_TITLE, a.PRESENT, a.ABSENT, a.SICK, a.MEDICAL, a.LEAVE, a.TOTAL_ATT"
                + " FROM ATT_MONTH a JOIN STD_CLASS k ON k.STD_CLASS_ENROLL_ID = a.STD_CLASS_ENROLL_ID WHERE"
                + ENROLLED + " ORDER BY a.MON", BY_ENROLMENT);
        query("monthly_attendance", "SELECT a.ATT_DATE, a.MORNING_ATT, a.EVENING_ATT FROM ATTENDANCE a JOIN STD_CLASS k"
                + " ON k.STD_CLASS_ENROLL_ID = a.STD_CLASS_ENROLL_ID WHERE" + ENROLLED + " ORDER BY a.ATT_DATE",
                BY_ENROLMENT);
        query("std_feedback", "SELECT CASE WHEN f.SEND_TYPE = 'T' THEN e.EMP_NAME ELSE s.STDNAME END AS SENDER_RECEIVER,"
                + " f.MESSAGE, FORMATDATETIME(f.DATE_TIME, 'yyyy-MM-dd HH:mm') AS DATE_TIME, f.SEND_TYPE FROM FEEDBACK f"
                + " JOIN STUDENT s ON s.STD_ID = f.STD_ID LEFT JOIN EMPLOYEE e ON e.EMP_ID = f.EMP_ID"
                + " WHERE f.SS_ID = ? AND f.STD_ID = ? ORDER BY f.DATE_TIME, f.ID", "ss_id", "user_name");
        update("std_feedback_insert", "INSERT INTO FEEDBACK (SS_ID, STD_ID, EMP_ID, SEND_TYPE, MESSAGE, DATE_TIME)"
                        + " VALUES (?, ?, NULLIF(?, ''), ?, ?, LOCALTIMESTAMP)",
                "Message Sent.", "Message Not Sent.", "ss_id", "user_name", "empid", "stype", "message");
    }

    private static HttpServer server;
    private static Connection keeper;

    private static void query(String path, String sql, String... params) {
        ROUTES.put(path, new Route(sql, params, null, null));
    }

    private static void update(String path, String sql, String done, String notDone, String... params) {
        ROUTES.put(path, new Route(sql, params, done, notDone));
    }

    /** Makes the database afresh from school.sql and answers on 127.0.0.1:port. */
    public static synchronized void start(int port) throws IOException, SQLException {
        keeper = open(DATABASE, PASSWORD, "");
        keeper.createStatement().execute("RUNSCRIPT FROM 'classpath:/school.sql'");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SchoolServer::handle);
        server.start();
    }

    /** Stops answering; the database goes with its last connection. */
    public static synchronized void stop() throws SQLException {
        server.stop(0);
        keeper.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("School server stand-in on http://127.0.0.1:" + port + "/ (Ctrl+C stops it)");
    }

    private static Connection open(String name, String password, String settings) throws SQLException {
        JdbcDataSource source = new JdbcDataSource();
        source.setURL("jdbc:h2:mem:" + name + settings);
        source.setUser("sa");
        source.setPassword(password);
        return source.getConnection();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Route route = ROUTES.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        String body;
        if (route == null) {
            status = 404;
            body = "No such path.";
        } else {
            try (Connection db = open(form.get("dbn"), form.get("dbp"), ";IFEXISTS=TRUE");
                 PreparedStatement statement = db.prepareStatement(route.sql())) {
                for (int i = 0; i < route.params().length; i++) {
                    statement.setString(i + 1, form.get(route.params()[i]));
                }
                if (route.done() == null) {
                    body = json(statement.executeQuery());
                } else {
                    body = statement.executeUpdate() > 0 ? route.done() : route.notDone();
                }
            } catch (SQLException e) {
                status = 500;
                body = e.getMessage();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (body.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String json(ResultSet rows) throws SQLException {
        ResultSetMetaData columns = rows.getMetaData();
        StringBuilder out = new StringBuilder("{\"result\":[");
        for (int n = 0; rows.next(); n++) {
            out.append(n == 0 ? "{" : ",{");
            for (int i = 1; i <= columns.getColumnCount(); i++) {
                String value = rows.getString(i);
                int type = columns.getColumnType(i);
                boolean number = type == Types.INTEGER || type == Types.BIGINT;
                out.append(i == 1 ? "" : ",").append(quote(columns.getColumnLabel(i))).append(':')
                        .append(value == null || number ? value : quote(value));
            }
            out.append('}');
        }
        return out.append("]}").toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
