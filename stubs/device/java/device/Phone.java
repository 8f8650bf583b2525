package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvelio.API.RestClient;
import com.torvelio.MainActivity;
import com.torvelio.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import schoolserver.SchoolServer;

/**
 * The device stand-in: the part of a phone that the app needs around it under Robolectric.
 * A phone starts the manifest's content providers before the first screen, runs the main
 * looper, and shows the screen; here the school server's stand-in (stubs/server) runs in the
 * same process and RestClient is pointed at it. Used by the README's start command (Start) and
 * by the tests.
 */
public final class Phone {
    public static SchoolServer server;

    private Phone() {}

    /** Starts the school server on a free port, points the app at it, starts the providers. */
    public static void boot() throws Exception {
        // A phone's VM names itself Dalvik; Retrofit picks its Android platform by that name, and
        // with it delivers answers on the main thread, as the app's callbacks expect.
        System.setProperty("java.vm.name", "Dalvik");
        server = SchoolServer.start(Integer.getInteger("port", 0));
        RestClient.url = server.baseUrl();
        RestClient.eSchoolService = null;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
        }
    }

    public static void shutdown() {
        if (server != null) server.stop();
        RestClient.eSchoolService = null;
    }

    /** Runs the main looper until the network replies have arrived and nothing is left to do. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 5; i++) {
            main.idleFor(java.time.Duration.ofMillis(30));   // time passes as on a phone (Picasso batches its answers)
            try { Thread.sleep(30); } catch (InterruptedException e) { return; }
            quiet = main.isIdle() && !working() ? quiet + 1 : 0;
        }
    }

    /** Whether a request or background task of the app (or the server answering it) is running. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            boolean background = name.startsWith("OkHttp") || name.startsWith("AsyncTask")
                    || name.startsWith("school-server") || name.startsWith("Volley") || name.startsWith("Picasso");
            if (background && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) return true;
        }
        return false;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        settle();
        return activity;
    }

    /** Launches the activity that this one started last, as the system would; null if none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        settle();
        return activity;
    }

    /** Logs in on the login screen and returns the role's home that opens. */
    public static Activity login(String user, String password) throws Exception {
        MainActivity main = launch(MainActivity.class);
        ((EditText) main.findViewById(R.id.editTextregno)).setText(user);
        ((EditText) main.findViewById(R.id.editTextpassword)).setText(password);
        tap(main, R.id.buttonlogin);
        return follow(main);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    public static Fragment fragment(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Every visible text of the activity's window, one per line. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG (the test class needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(file);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
