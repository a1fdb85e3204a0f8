/*
 * Exercises LogSDK under Robolectric from logging through to upload. It covers CSV lines written
 * under files/logs, rotation by file size and count, upload of the zipped logs to a MockWebServer,
 * and capture of uncaught exceptions. Each test calls LogSDK.init with its own config. builder
 * turns printing on and crash capture off unless a test turns capture back on. Disk writes go
 * through the file logger's executor, so drain is called before any file is read.
 */
package sdk.log.hm.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File logs = new File(app.getFilesDir(), "logs");
    private final File zip = new File(app.getFilesDir(), "logs.zip");

    private HMLogConfig.Builder builder() {
        return HMLogConfig.builder(app).strategyPrint(true).crashExceptionCapture(false);
    }

    /**
     * Queues a countdown on the file logger's executor after the writes. It waits up to 10 s for
     * the countdown to run and fails the test if it never does.
     */
    private static void drain() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        ((FileLogger) LogSDK.log.diskPrinter).executor.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(logs, name).toPath()), "UTF-8");
    }

    @Test
    public void diskPriorityLandsAsRowOthersDoNot() throws Exception {
        // The disk strategy is set at Log.ERROR, so the error line is written and the info line is
        // not.
        LogSDK.init(builder().strategyDisk(true, Log.ERROR).build());
        // The format arguments are applied, so "boom %s" with 1 is stored as "boom 1".
        LogSDK.e("boom %s", 1);
        LogSDK.i("quiet");
        drain();
        String csv = read("log_0.csv");
        assertTrue(csv.startsWith("time,priority,tag,thread,position,message\n"));
        // The tag is the calling class's simple name, and the thread column is empty.
        assertTrue(csv.contains(",ERROR,LogSDKTest,,"));
        assertTrue(csv.endsWith(",boom 1"));
        assertFalse(csv.contains("quiet"));
    }

    @Test
    public void filesRotateBySizeAndOldestGoesPastCount() throws Exception {
        // With maxLogFileSize 1, m0 to m3 land in log_0 to log_3. With limitLogFileCount 2, the
        // oldest file, log_0, is deleted, while log_1 and log_3 remain.
        LogSDK.init(builder().maxLogFileSize(1).limitLogFileCount(2).build());
        for (int i = 0; i < 4; i++) {
            LogSDK.i("m" + i);
        }
        drain();
        assertFalse(new File(logs, "log_0.csv").exists());
        assertTrue(read("log_1.csv").endsWith(",m1"));
        assertTrue(read("log_3.csv").endsWith(",m3"));
    }

    private AtomicReference<String> upload(MockWebServer server) throws Exception {
        // Uploads go to the mock server through the app.server.url property, which is set before
        // init.
        System.setProperty("app.server.url", server.url("/").toString());
        LogSDK.init(builder().build());
        LogSDK.i("to upload");
        return awaitUpload();
    }

    /**
     * Starts an upload and blocks until either callback fires, recording "ok" or "error " plus the
     * code. It then drains the executor before returning.
     */
    private AtomicReference<String> awaitUpload() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        LogSDK.uploadLog(new LogUploadCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
                done.countDown();
            }

            @Override
            public void onError(int code, String desc) {
                result.set("error " + code);
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 10 s.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        drain();
        return result;
    }

    @Test
    public void uploadSendsZipAndRemovesLogs() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // A 200 reply with body {} counts as success.
            server.enqueue(new MockResponse().setBody("{}"));
            assertEquals("ok", upload(server).get());
            RecordedRequest request = server.takeRequest();
            assertEquals("/upload/errlog", request.getPath());
            String body = request.getBody().readUtf8();
            // The multipart body names a .zip file and carries zip data, which begins with the PK
            // signature.
            assertTrue(body.contains(".zip\"") && body.contains("PK"));
            // The entry is stored relative to the files folder as logs/log_0.csv, with no leading
            // folders.
            assertTrue(body.contains("logs/log_0.csv") && !body.contains("/logs/"));
        }
        // After a successful upload, both the log folder and the zip are gone.
        assertFalse(logs.exists());
        assertFalse(zip.exists());
    }

    @Test
    public void failedUploadKeepsZip() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // A 500 reply reaches onError with code 500, and the zip stays on disk.
            server.enqueue(new MockResponse().setResponseCode(500));
            assertEquals("error 500", upload(server).get());
        }
        assertTrue(zip.exists());
    }

    @Test
    public void uploadWithNoLogsSaysSo() throws Exception {
        LogSDK.init(builder().build());
        // With no line logged, the upload ends in onError with code -1.
        assertEquals("error -1", awaitUpload().get());
    }

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
        // The default handler is replaced by one that records the throwable. The original is put
        // back in finally, so later tests keep it.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        try {
            // Crash capture is on and auto restart is off for this test only.
            LogSDK.init(builder().crashExceptionCapture(true).crashAutoRestart(false).build());
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash-x");
            });
            crashing.start();
            // An uncaught exception's handler runs on the dying thread before it ends, so join
            // returns only after the handler is done.
            crashing.join();
            drain();
            assertTrue(read("log_0.csv").contains("IllegalStateException: crash-x"));
            // After logging, the SDK passes the same exception on to the handler that was the
            // default at init.
            assertEquals("crash-x", handedOn.get().getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
