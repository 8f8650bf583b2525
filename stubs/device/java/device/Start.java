package device;

import android.app.Activity;

import com.torvelio.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app the way a phone would, from its launcher activity
 * (Splash), against the school server's stand-in, then writes the text of the screen that Splash
 * routes to into target/start.txt and a PNG of it into target/start.png. Not a test: run it by name (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Phone.boot();
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        Activity next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Phone.settle();
            next = Phone.follow(splash);
        }
        String screen = "== " + next.getClass().getSimpleName() + " ==\n" + Phone.text(next);
        java.nio.file.Files.write(java.nio.file.Paths.get("target/start.txt"), screen.getBytes("UTF-8"));
        Phone.screenshot(next, "target/start.png");
        Phone.shutdown();
    }
}
