/*
 * Packages the app's resources into an APK with aapt, dumps that APK's resource table, and checks
 * that every field of each nested R class except styleable names an entry with the same id, type
 * and name. The test needs aapt on the PATH.
 */
package com.sytano.colorSpiderGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsPackedResource() throws Exception {
        // The package step must exit with 0 before the dump, so that the dump never reads a
        // missing or stale APK.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-F", "target/app.apk").inheritIO().start().waitFor());
        String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.apk")
                .start().getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // Java field names use underscores where style names use dots, so Theme_App is
                // looked up as Theme.App.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                // An id of 0x7f020000 for drawable icon yields "resource 0x7f020000
                // com.sytano.colorSpiderGame:drawable/icon:", and the trailing colon keeps icon
                // from matching icon2.
                String entry = String.format("resource 0x%08x com.sytano.colorSpiderGame:%s/%s:",
                        field.getInt(null), type.getSimpleName(), name);
                assertTrue(entry, table.contains(entry));
            }
        }
    }
}
