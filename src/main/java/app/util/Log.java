/*
 * Writes log lines to standard out for debug and standard error for errors, each made of an
 * optional timestamp and level prefix, then the caller's location text and the message. Debug
 * output is on unless a system property is set.
 */
package app.util;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    /**
     * Read once at class load; setting the property later has no effect.
     */
    public static final boolean debugEnabled = (System.getProperty("jalrerio.nodebug") == null);

    private static final Caller caller = new Caller();

    private static final DateFormat timeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * One Date object reused and reset to the current time on each timestamped write.
     */
    private static final Date timestamp = new Date();

    private static boolean showTimestamp = false;
    private static boolean showLevel = false;
    private static void write(PrintStream out, String level, String message, Throwable t) {
        // Turning debugging off suppresses only DEBUG lines; errors are still written.
        if (!debugEnabled && "DEBUG".equals(level)) return;
        String prefix = "";
        if (showTimestamp) {
            timestamp.setTime(System.currentTimeMillis());
            prefix += "[" + timeFormat.format(timestamp) + "] ";
        }
        if (showLevel) {
            prefix += "(" + level + ") ";
        }
        // With both flags false the line starts directly with the caller text.
        out.print(prefix + caller.locate() + ": ");
        if (message != null) out.println(message);
        if (t != null) t.printStackTrace(out);
    }

    public static void debug(String message) {
        write(System.out, "DEBUG", message, null);
    }

    public static void error(String message) {
        write(System.err, "ERROR", message, null);
    }
}
