/*
 * Checks that the view ids pinned in public.xml hold at run time. Each name and hex id pair is
 * pulled out of the file with a regex. The test then asserts two things for each pair: the runtime
 * resources give that id back that name, and the same-named field of Resources.Ids holds the same
 * value.
 */
package com.ralvaren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The view ids the code uses keep the values of Resources.Ids once aapt has built the resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsResolveToTheirNamesAtRunTime() throws Exception {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // Only entries written with name before id and with lowercase hex are matched; any other
        // entry is skipped silently.
        Matcher m = Pattern.compile("name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(pub);
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        int count = 0;
        while (m.find()) {
            // Parsed as a long, then narrowed, so ids at or above 0x80000000 still read:
            // "80000000" gives 2147483648L, which casts to -2147483648 instead of throwing as
            // Integer.parseInt would.
            int id = (int) Long.parseLong(m.group(2), 16);
            assertEquals(m.group(1), res.getResourceEntryName(id));
            // getField throws when Resources.Ids has no field by that name, failing the test; the
            // name is passed as the failure message, and getInt(null) reads the static field.
            assertEquals(m.group(1), Resources.Ids.class.getField(m.group(1)).getInt(null), id);
            count++;
        }
        // Guards against the regex matching nothing, which would otherwise pass with no checks
        // made.
        assertTrue(count > 0);
    }
}
