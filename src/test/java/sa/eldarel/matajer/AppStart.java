package sa.eldarel.matajer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): runs the launcher activity in its host, Robolectric, against the server stand-in, draws the
 * screen to target/start.png and prints the texts on it. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Rule
    public StoreServerRule server = new StoreServerRule();

    @Test
    public void start() throws Exception {
        View root = AppDriver.root(AppDriver.start());
        // The root has a size only because setup() laid it out. 360x640 dp at xhdpi (2x) gives
        // about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws real pixels only because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative, so the run must start where target/ exists. Otherwise
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/start.png; its texts:\n" + AppDriver.texts(root));
    }
}
