/*
 * Checks InitializationService's start-up sync against BackendServer. Each sync creates and starts
 * the service, then advances the main looper until the service stops itself. The first test
 * compares the downloaded rule file with the server's copy and then shows that a second sync
 * leaves a locally edited file alone; the second test reads the domain list kept in the route
 * settings.
 */
package com.evnozo.core.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.config.ConfigProvider;
import com.welbeno.plex.ConnectionControlsTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.BackendServer;

/**
 * The start-up sync of InitializationService downloads the route mode's rule file when the server's copy is newer,
 * and keeps the API domain list the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AclSyncTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // startForApp is called before any test's service is built.
        server = BackendServer.startForApp();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void sync(Application app) throws Exception {
        // Loops until the service calls stopSelf, at most 300 rounds; each advances the looper
        // clock 50 ms and sleeps 10 ms of real time for background work. A timeout does not fail
        // here.
        ServiceController<InitializationService> service = Robolectric.buildService(InitializationService.class).create().startCommand(0, 1);
        for (int i = 0; i < 300 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadsANewerRuleFileOnceAndSkipsTheOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The active network must report internet access before the sync starts.
        ConnectionControlsTest.online(app);
        File smart = new File(app.getFilesDir(), "smart.acl");
        sync(app);
        // The file's text must equal what the server serves at the same path, fetched directly.
        assertEquals(read(smart), new String(new java.net.URL(server.url() + "/acl/smart.acl").openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(false, new File(app.getFilesDir(), "gfwlist.acl").exists()); // no route mode reads it

        // the record keeps the server's time: an unchanged file is not downloaded again
        Files.write(smart.toPath(), "local".getBytes(StandardCharsets.UTF_8));
        // The second sync finds the server's time unchanged, so the local edit survives.
        sync(app);
        assertEquals("local", read(smart));
    }

    @Test
    public void keepsTheServersDomainList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionControlsTest.online(app);
        sync(app);
        // The Application acts as the ConfigProvider; its route settings hold exactly the server's
        // URL as the cached domain list.
        assertEquals(java.util.List.of(server.url()), ((ConfigProvider) app).getRouteRules().getDomainCache());
    }
}
