/*
 * Pins down the Utils helpers by their outputs: string splitting, time-distance text, reading
 * streams, text and images, directory removal, density scaling and the channel name.
 */
package com.ixlelia.ghzj.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixlelia.ghzj.main.utils.AppConstants;
import com.ixlelia.ghzj.main.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void splitsKeepEmptyPartsAndQuotedSeparators() {
        // Empty parts are kept, including the trailing one after the last comma; a string without
        // the separator gives one part.
        assertArrayEquals(new String[] {"a", "", "b", ""}, Utils.split("a,,b,", ','));
        assertArrayEquals(new String[] {"abc"}, Utils.split("abc", ','));
        // Commas inside a brace pair do not split.
        assertArrayEquals(new String[] {"a", "{b,c}", "d"}, Utils.splitJS("a,{b,c},d", ',', '{', '}'));

        Map<String, String> expected = new HashMap<String, String>();
        expected.put("sid", "7");
        expected.put("uid", "");
        // Only pairs with exactly one '=' are kept: "bad" has none and "a=b=c" has two, so both
        // drop out, while "uid=" gives an empty value.
        assertEquals(expected, Utils.split("sid=7&uid=&bad&a=b=c", '&', '='));
    }

    @Test
    public void timeDistanceUsesTheLargestWholeUnit() {
        long now = System.currentTimeMillis();
        long second = 1000, minute = 60 * second, hour = 60 * minute, day = 24 * hour;
        // A zero time is expected to give this fixed text, not a distance from the epoch.
        assertEquals("1分钟", Utils.getTimeDistance(0));
        assertEquals("59秒", Utils.getTimeDistance(now - 59 * second));
        // Only whole units count: 3 minutes 5 seconds shows as 3, and below, 359 days shows as 11
        // and 730 days as 2.
        assertEquals("3分", Utils.getTimeDistance(now - 3 * minute - 5 * second));
        assertEquals("2小时", Utils.getTimeDistance(now - 2 * hour));
        assertEquals("29天", Utils.getTimeDistance(now - 29 * day));
        assertEquals("11月", Utils.getTimeDistance(now - 359 * day));
        assertEquals("2年", Utils.getTimeDistance(now - 730 * day));
    }

    @Test
    public void streamsAndImagesAreReadWhole() throws Exception {
        byte[] big = new byte[3000];
        big[2999] = 7;
        // 3000 bytes with only the last one set, so a short read or a dropped tail fails the
        // comparison.
        assertArrayEquals(big, Utils.readStream(new ByteArrayInputStream(big)));
        // Two multi-byte characters check that the bytes are decoded as UTF-8.
        assertEquals("光辉", Utils.getContent(new ByteArrayInputStream("光辉".getBytes(StandardCharsets.UTF_8))));

        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, big.length);
            exchange.getResponseBody().write(big);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertArrayEquals(big, Utils.getImage(base + "/img.png"));
            // No context serves this path, so the server answers 404 and getImage is expected to
            // return null.
            assertNull(Utils.getImage(base + "/missing.png"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void delDirRemovesNestedFiles() throws Exception {
        File root = Files.createTempDirectory("ghzj").toFile();
        File inner = new File(root, "a/b");
        inner.mkdirs();
        new File(inner, "c.txt").createNewFile();
        new File(root, "d.txt").createNewFile();
        // The tree holds a file at the top and one two directories down, so the root can be
        // removed only after its contents are gone.
        Utils.delDir(root);
        assertFalse(root.exists());
    }

    @Test
    public void dipAndPixScaleByDensityAndChannelComesFromManifest() {
        // Sets the static density that dip2Pix and pix2Dip read; at 480 the expected factor
        // between them is 2.
        AppConstants.densityDpi = 480;
        assertEquals(20, Utils.dip2Pix(10));
        assertEquals(10, Utils.pix2Dip(20));
        assertEquals("publisher", Utils.getChannelName(RuntimeEnvironment.getApplication()));
    }
}
