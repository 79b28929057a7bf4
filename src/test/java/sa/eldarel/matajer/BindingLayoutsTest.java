/*
 * Loads each view-binding class named by a file in the databinding source folder and calls its
 * static inflate(LayoutInflater, ViewGroup, boolean) by reflection, with an inflater themed with
 * AppTheme. Errors thrown inside inflate are collected rather than ending the loop, so one run
 * reports every broken layout.
 */
package sa.eldarel.matajer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class inflates its layout in the app's theme and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory; if the folder is missing, File.list
        // returns null and the loop throws NullPointerException.
        String[] files = new File("src/main/java/sa/eldarel/matajer/databinding").list();
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.replace(".java", "");
            Class<?> binding = Class.forName("sa.eldarel.matajer.databinding." + name);
            try {
                ViewBinding b = (ViewBinding) binding
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(context), false);
                assertTrue(name, b.getRoot() != null);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        // The count pins the test to exactly 43 binding files.
        assertEquals(43, files.length);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
