package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start command (see README): runs the app as Android would, under Robolectric. The Application named in the
 * manifest is created first; then the launcher activity opens, or, with -Dapp.link=URI, the screen for that deep link,
 * or, with -Dapp.route=KEY (and -Dapp.extras=k=v,k=v), the screen the app's own router opens for that key.
 * What the screen shows is written to target/screen.png and target/screen.txt.
 * Not a test: the test command leaves it out; the start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    @Test
    public void start() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String link = System.getProperty("app.link", "");
        String route = System.getProperty("app.route", "");
        Intent intent;
        if ((!link.isEmpty() || !route.isEmpty()) && app instanceof com.quarinex.ss.app.AppContext) {
            // A screen asked for by key or link is tried as a user who has agreed to the privacy policy, as the app
            // registers its routes only after that.
            ((com.quarinex.ss.app.AppContext) app).onPolicyAgreed();
        }
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        } else if (!route.isEmpty()) {
            intent = StartRoutes.intentFor(app, route, System.getProperty("app.extras", ""));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Activity activity = StartRoutes.launch(intent);
        // Real time passes too, so answers coming back on background threads reach the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100); // the app's requests and IO work take real time
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity = StartRoutes.topActivity(activity); // a screen it started comes to the front
            layout(activity.getWindow().getDecorView()); // as a screen's frames would
            Thread.sleep(100);
        }
        Activity shown = StartRoutes.topActivity(activity);
        save(shown);
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(System.getProperty("app.out", "target"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println("activity: " + activity.getClass().getName());
            texts(root, out);
        }
        System.out.println("screen of " + activity.getClass().getName() + " saved under " + dir);
    }

    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
