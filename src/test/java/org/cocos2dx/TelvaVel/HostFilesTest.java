package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bridetra.platform.server.PlatformServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostFilesTest {
    private final PlatformServer server = PlatformServer.start();
    /**
     * CommonTool starts its activities through this activity, as the getNextStartedActivity checks
     * on it show.
     */
    private final TelvaVel game = Robolectric.buildActivity(TelvaVel.class).setup().get();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void engineFileHelpers() {
        // A delta of 0 means the version must be exactly 1.2f.
        assertEquals(1.2f, CommonTool.getAppVersion(), 0f);
        assertTrue(CommonTool.getAppDataPath().endsWith("/telvavel"));
        // CheckDataDir reports success and leaves the directory in place, as the next assertion
        // checks.
        assertTrue(CommonTool.CheckDataDir());
        assertTrue(new File(CommonTool.getAppDataPath()).isDirectory());
        // The cache path must end in a separator, because the data path is it with "telvavel"
        // appended directly: a cache path of "/c/" gives "/c/telvavel".
        assertEquals(CommonTool.getAppDataPath(), CommonTool.getAppCachePath() + "telvavel");
        CommonTool.openUrl("http://127.0.0.1/help");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/help", view.getDataString());
        CommonTool.goInstallApk("/sdcard/update.apk");
        Intent install = shadowOf(game).getNextStartedActivity();
        // A plain path becomes a file URI, and a leading "/" gives the three slashes.
        assertEquals("file:///sdcard/update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void gamePacksAreCopiedIntoTheDataPath() throws Exception {
        // The order matters: the packs are absent on a fresh data path, the copy succeeds, and
        // only then does the check pass.
        assertFalse(CommonTool.CheckCacheFile());
        assertTrue(CommonTool.CopyCacheFile());
        assertTrue(CommonTool.CheckCacheFile());
        byte[] copied = Files.readAllBytes(new File(CommonTool.getAppDataPath(), "scriptpack").toPath());
        try (InputStream asset = game.getAssets().open("scriptpack")) {
            // The copy must be byte-for-byte equal to the bundled asset.
            assertArrayEquals(asset.readAllBytes(), copied);
        }
        // A missing asset gives false rather than an exception.
        assertFalse(CommonTool.CopyAssetFileToPath("nosuchpack", "nosuchpack"));
    }

    @Test
    public void debugProviderServesTheErrorFileOnly() throws Exception {
        // The provider serves this file from getFilesDir under the name "error.error".
        try (FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "error.error"))) {
            out.write("boom".getBytes("UTF-8"));
        }
        Uri error = Uri.parse("content://org.cocos2dx.TelvaVel.debugprovider/error");
        try (ParcelFileDescriptor file = game.getContentResolver().openFileDescriptor(error, "r");
                FileInputStream in = new FileInputStream(file.getFileDescriptor())) {
            byte[] bytes = new byte[16];
            // read returns the byte count, which is used as the string length; one read covers
            // these four bytes.
            assertEquals("boom", new String(bytes, 0, in.read(bytes), "UTF-8"));
        }
        try {
            game.getContentResolver().openFileDescriptor(Uri.parse("content://org.cocos2dx.TelvaVel.debugprovider/other"), "r");
            // Reached only when no exception is thrown; any path other than /error must raise
            // IllegalArgumentException.
            assertTrue("an unknown path must be refused", false);
        } catch (IllegalArgumentException expected) {
        }
    }
}
