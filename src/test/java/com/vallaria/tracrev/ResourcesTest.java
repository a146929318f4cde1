/*
 * Checks the generated resource ids without starting the app. It scans the main sources for
 * references of the form R.type.name or AppResources.type.name and resolves each through
 * reflection on the nested classes of R and AppResources. It then asks the plain Application's
 * Resources for the type and entry name of each id. A mismatch means the code names one resource
 * but gets another.
 */
package com.vallaria.tracrev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Resources alone: a plain Application, so that the app's start does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Every R.x.y and AppResources.x.y that the code names is a resource of that type and name,
     * with the same number under both classes; so is the literal id in ChipAccessibilityHelper.
     */
    @Test
    public void idsUsedByCodeResolveToTheirNames() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        // The lookbehind rejects a word character or a dot before R, so android.R.x and Foo.R.x
        // are skipped, and the type must be lower-case letters. For example, R.string.app_name
        // yields string/app_name.
        Pattern ref = Pattern.compile("(?<![\\w.]|android\\.)(?:R|AppResources)\\.([a-z]+)\\.(\\w+)");
        Set<String> used = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Casting the stream's iterator method to Iterable lets the for loop walk the stream;
            // the try closes the directory walk.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                // AppResources.java itself is skipped, because its own declarations would all
                // match the pattern.
                if (file.endsWith("AppResources.java")) {
                    continue;
                }
                Matcher m = ref.matcher(Files.readString(file));
                while (m.find()) {
                    used.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        // More than 150 distinct references shows that the scan found the sources and the pattern
        // still matches.
        assertTrue(used.size() > 150);
        for (String typeAndName : used) {
            String type = typeAndName.split("/")[0];
            String name = typeAndName.split("/")[1];
            // R$type is the binary name of the nested class R.type, which Class.forName needs.
            Integer id = fieldOrNull("com.vallaria.tracrev.R$" + type, name);
            assertNotNull(typeAndName, id);
            Integer fixed = fieldOrNull("com.vallaria.tracrev.AppResources$" + type, name);
            // A name that is absent from AppResources is checked against R only.
            if (fixed != null) {
                assertEquals(typeAndName, fixed, id);
            }
            assertEquals(type, res.getResourceTypeName(id));
            // A resource name with dots becomes a field with underscores, so the entry name is
            // converted before comparing: Theme.App is the field Theme_App.
            assertEquals(name, res.getResourceEntryName(id).replace('.', '_'));
        }
        // The literal id is checked on its own, because the regex scan does not find a bare
        // number.
        assertEquals("mtrl_chip_close_icon_content_description", res.getResourceEntryName(2131951822));
    }

    /**
     * Returns null for a missing class or field. getInt(null) reads the static int value.
     */
    private static Integer fieldOrNull(String className, String name) {
        try {
            return Class.forName(className).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
