/*
 * Appends text to a shared log file, and starts the file over with a timestamped header when it is
 * missing or has reached 512 KB. The static logFile must be set before appendLog runs, because
 * every read of it throws an uninitialized-property error while it is null. Starting over calls
 * appendLog recursively to write the header, and the outer call then writes its own text. The
 * header time is the current local time turned into a Calendar instant, adjusted so that its local
 * fields still match across daylight-saving changes.
 */
package app.helper;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDateTime;

public final class ErrorLogger
{
    /**
     * Static and shared by every caller, so it must be assigned once before the first appendLog
     * call.
     */
    public static File logFile;

    public static final ErrorLogger instance = new ErrorLogger();

    /**
     * newFile is passed to FileOutputStream as its append flag: true adds to the end of the file,
     * while false replaces its content.
     */
    public final void appendLog(String logData, boolean newFile)
    {
        if (logData == null) {
            Intrinsics.checkNotNullParameter(logData, "logData");
            throw null;
        }
        File file = logFile;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logFile");
            throw null;
        }

        // Text to write; it gets a leading line break only when it follows existing content.
        String logWrite = logData;
        boolean startNewLog = true;
        if (file.exists()) {
            File file2 = logFile;
            if (file2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("logFile");
                throw null;
            } else if (file2.length() / 1024 < 512) {
                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                sb.append(logData);
                logWrite = sb.toString();
                startNewLog = false;
            }
        }
        // A missing log, or one that has reached 512 KB, is started over with a header
        if (startNewLog) {
            File file3 = logFile;
            if (file3 != null) {
                try {
                    // A full log is removed first, so the header call below finds it empty.
                    file3.delete();
                    file3.createNewFile();
                } catch (IOException e) {
                    // An IOException from createNewFile escapes unchecked, unlike write errors,
                    // which are only logged.
                    throw rethrow(e);
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append("# Helix Engine Error Log\n# Started on: ");
                LocalDateTime dTNow = new LocalDateTime();
                // java.util.Date counts years from 1900 and months from 0, so month 3 is passed as
                // 2.
                Date date = new Date(
                        dTNow.getYear() - 1900,
                        dTNow.getMonthOfYear() - 1,
                        dTNow.getDayOfMonth(),
                        dTNow.getHourOfDay(),
                        dTNow.getMinuteOfHour(),
                        dTNow.getSecondOfMinute());
                // The constructor stops at seconds, so the milliseconds are added to the instant
                // here.
                date.setTime(date.getTime() + dTNow.getMillisOfSecond());

                TimeZone tz = TimeZone.getDefault();
                Calendar nativeCal = Calendar.getInstance(tz);
                nativeCal.setTime(date);
                LocalDateTime nativeDT = LocalDateTime.fromCalendarFields(nativeCal);

                Calendar correctCal;
                if (nativeDT.isBefore(dTNow)) {
                    // Moves forward in whole minutes until nativeDT is no longer before dTNow, then
                    // back in seconds until it is, then one second forward. This lands on the first
                    // second at which nativeDT is no longer before dTNow.
                    while (nativeDT.isBefore(dTNow)) {
                        nativeCal.setTimeInMillis(nativeCal.getTimeInMillis() + 60000);
                        nativeDT = LocalDateTime.fromCalendarFields(nativeCal);
                    }
                    while (!nativeDT.isBefore(dTNow)) {
                        nativeCal.setTimeInMillis(nativeCal.getTimeInMillis() - 1000);
                        nativeDT = LocalDateTime.fromCalendarFields(nativeCal);
                    }
                    nativeCal.setTimeInMillis(nativeCal.getTimeInMillis() + 1000);
                    correctCal = nativeCal;
                } else if (nativeDT.equals(dTNow)) {
                    // Reached when the local fields already match. If the instant one DST-savings
                    // step earlier shows the same local fields, the time lies in a repeated hour
                    // and the earlier instant is used.
                    Calendar dstFixCal = Calendar.getInstance(tz);
                    dstFixCal.setTimeInMillis(nativeCal.getTimeInMillis() - tz.getDSTSavings());
                    correctCal = LocalDateTime.fromCalendarFields(dstFixCal).equals(dTNow) ? dstFixCal : nativeCal;
                } else {
                    correctCal = nativeCal;
                }

                sb2.append(correctCal.getTime());
                sb2.append("\n");
                // The header goes through a nested call with append false, which replaces any old
                // content. That call sees length 0 and prefixes a line break.
                appendLog(sb2.toString(), false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("logFile");
                throw null;
            }
        }

        try {
            File file4 = logFile;
            if (file4 != null) {
                FileOutputStream fileOutputStream = new FileOutputStream(file4, newFile);
                try (OutputStreamWriter outputWriter = new OutputStreamWriter(fileOutputStream)) {
                    outputWriter.write(logWrite);
                    outputWriter.flush();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("logFile");
                throw null;
            }
        } catch (IOException e) {
            // A failed write is only reported to logcat; the caller is not told and the text is
            // lost.
            Log.e("HelixEngine", "Could not write to logging file! Perhaps storage permissions are denied?");
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
