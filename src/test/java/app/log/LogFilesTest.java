/*
 * Drives the disk logger's handler and its file sink in a temporary folder. It covers the sorting
 * of logs_<date>_<index>.csv names, the clean-up the handler runs when built, the move to a new
 * index at 100 KiB, and FileLogSink's line format and level filter. File names use today(), so the
 * tests follow the clock.
 */
package app.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import app.logging.Logger2;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log files under filesDir/logger: their order, the clean-up at start, the file each record goes to. */
@RunWith(RobolectricTestRunner.class)
public class LogFilesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the + 1. The sum puts month and day into fixed
        // two-digit places, so no padding is needed.
        return String.valueOf(c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH));
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileWriter w = new FileWriter(file)) {
            char[] text = new char[bytes];
            Arrays.fill(text, 'x');
            // FileWriter does not append, so this overwrites the file with bytes copies of x at
            // one byte each, and its length equals bytes.
            w.write(text);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filesSortByDateThenIndexAsNumbersAndOnlyTheTenNewestStay() throws IOException {
        List<File> files = new ArrayList<>();
        for (String name : new String[] {"logs_20240102_0.csv", "logs_20240101_10.csv", "logs_20240101_2.csv", "logs_20231231_1.csv"}) {
            files.add(new File(name));
        }
        // The index is compared as a number, so _2 sorts before _10, the reverse of a string sort.
        files.sort(new FileComparator());
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        assertEquals(Arrays.asList("logs_20231231_1.csv", "logs_20240101_2.csv", "logs_20240101_10.csv", "logs_20240102_0.csv"), names);

        File dir = tmp.newFolder("logger");
        for (int i = 0; i <= 11; i++) write(new File(dir, "logs_20240101_" + i + ".csv"), 1);
        write(new File(dir, "notes.txt"), 1);
        // Building the handler is what runs the clean-up; the object itself is not used.
        new DiskLogger.DiskLogHandler(Looper.getMainLooper(), dir.getAbsolutePath());
        // logs_20240101_0 and _1 are the oldest; a string sort would have dropped _10 and _11 instead.
        String[] left = dir.list();
        // File.list has no fixed order. This string sort is why _10 and _11 come before _2 in the
        // expected array, and notes.txt is left in place.
        Arrays.sort(left);
        assertArrayEquals(new String[] {
                "logs_20240101_10.csv", "logs_20240101_11.csv", "logs_20240101_2.csv", "logs_20240101_3.csv",
                "logs_20240101_4.csv", "logs_20240101_5.csv", "logs_20240101_6.csv", "logs_20240101_7.csv",
                "logs_20240101_8.csv", "logs_20240101_9.csv", "notes.txt"}, left);
    }

    @Test
    public void recordsGoToTodaysLastFileUntilItReaches100KiB() throws IOException {
        // The folder is not created here, so the handler has to create it before writing.
        File dir = new File(tmp.getRoot(), "logger");
        DiskLogger.DiskLogHandler handler = new DiskLogger.DiskLogHandler(Looper.getMainLooper(), dir.getAbsolutePath());
        // Calling handleMessage directly runs the write on this thread, so the file can be read at
        // once.
        handler.handleMessage(Message.obtain(handler, 4, "first\n"));
        handler.handleMessage(Message.obtain(handler, 4, "second\n"));
        File first = new File(dir, "logs_" + today() + "_0.csv");
        assertEquals("first\nsecond\n", read(first));

        // Refilling the file to exactly 100 * 1024 bytes sends the next record to index 1 and
        // leaves this file unchanged.
        write(first, 100 * 1024);
        handler.handleMessage(Message.obtain(handler, 4, "third\n"));
        assertEquals("third\n", read(new File(dir, "logs_" + today() + "_1.csv")));
        assertEquals(100 * 1024, first.length());
    }

    @Test
    public void theFileSinkWritesOneLinePerRecordAtItsLevelAndAbove() throws Exception {
        File dir = new File(tmp.getRoot(), "logger");
        FileLogSink sink = new FileLogSink(Log.INFO, dir.getAbsolutePath());
        // The sinks list is shared static state, so the sink is removed in finally to keep it out
        // of other tests.
        Logger2.sharedState.sinks.add(sink);
        try {
            Logger2.withTag("Test").debug("hidden");
            Logger2.withTag("Test").warn("two\nlines");
        } finally {
            Logger2.sharedState.sinks.remove(sink);
        }
        File file = new File(dir, "logs_" + today() + "_0.csv");
        // The sink writes off this thread; this waits up to 100 * 50 ms for a non-empty file.
        for (int i = 0; i < 100 && !(file.exists() && file.length() > 0); i++) Thread.sleep(50);
        String text = read(file);
        // The newline inside the message becomes <br>, and the record ends with level, tag and
        // text as comma-separated fields; the debug record stayed below INFO.
        assertTrue(text, text.endsWith(",WARN,Test,two <br> lines\n"));
        assertFalse(text, text.contains("hidden"));
        assertEquals(1, text.split("\n").length);
    }
}
