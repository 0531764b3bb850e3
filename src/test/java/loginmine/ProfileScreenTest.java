package loginmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.appshell.R;
import com.quarinex.component.bitmap.ImageClipActivity;
import com.quarinex.router.Router;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.mine.activity.InfoEditActivity;
import com.quarinex.ss.ui.mine.dialog.KwSelectAvatarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.track.AddressService;
import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.LoginMinePaths;

/** The profile screen opens by its route key, shows the signed-in user and saves a new nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /**
     * Sends a bodyless POST to the app.server address plus path and parses the reply as a JSON
     * object. try-with-resources closes the stream. An HTTP error status makes getInputStream
     * throw.
     */
    private static JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.server") + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    /**
     * Same polling as in LoginScreenTest: up to 200 tries of 20 ms, draining the main looper each
     * time.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void profileOpensByKeyAndSavesTheNickname() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // Asks the server to issue a code for the phone, then logs in with the code that
        // LoginMinePaths reports; the login reply's data object holds the user's fields.
        post("/sendverifycode4app/sendverifycode?mobile=13800000002");
        JsonObject login = post("/user4app/LoginByVerifyCode?loginaccount=13800000002&verifycode="
                + LoginMinePaths.issuedCode("13800000002")).getAsJsonObject("data");
        // The nickname is added to the login data so the screen has "Wen" to show.
        login.addProperty("nickname", "Wen");
        ServiceLocator.get(AddressService.class).saveUserInfo(1, login.toString());
        try {
            // The kwusercenter route key resolves to InfoEditActivity, which is checked before
            // launching.
            Router.getInstance().build("kwusercenter").open(app);
            Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(InfoEditActivity.class.getName(), intent.getComponent().getClassName());
            Activity screen = StartRoutes.launch(intent);
            TextView name = screen.findViewById(R.id.tv_name);
            TextView auth = screen.findViewById(R.id.tv_user_auth);
            assertEquals("Wen", name.getText().toString());
            // The auth label is filled in later than the name, so the test waits until it has
            // text.
            await(() -> auth.getText().length() > 0);
            assertEquals(screen.getString(R.string.user_has_auth), auth.getText().toString());

            // Tapping the name opens the et_name field. title_right_textview saves, and the screen
            // finishes once the save is done.
            name.performClick();
            ((EditText) screen.findViewById(R.id.et_name)).setText("Wen Li");
            screen.findViewById(R.id.title_right_textview).performClick();
            await(screen::isFinishing);
            assertTrue(screen.isFinishing());
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /** An album picture for the avatar goes through the clip screen, which writes its centred square to the file the save uploads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real picture sizes
    public void albumAvatarIsClippedSquare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = StartRoutes.launch(new Intent(app, InfoEditActivity.class));
        // Tapping the avatar shows KwSelectAvatarDialog; the child at index 1 of its root view is
        // the album option.
        screen.findViewById(R.id.fl_avatar).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup options = null;
        for (androidx.fragment.app.Fragment shown : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (shown instanceof KwSelectAvatarDialog) options = (ViewGroup) shown.getView();
        }
        options.getChildAt(1).performClick(); // from the album

        // A 40×20 PNG is written to the cache directory to serve as the picked picture.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture));
        // Answers the album request with RESULT_OK and the picture's file uri in an EXTRA_STREAM
        // list.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, picked));

        // The profile screen then starts ImageClipActivity for the picked picture.
        Intent clip = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageClipActivity.class.getName(), clip.getComponent().getClassName());
        Activity clipScreen = Robolectric.buildActivity(ImageClipActivity.class, clip).setup().get();
        // The content root's first child holds the action bar at index 1; its child at index 1 is
        // the ok button.
        ViewGroup actions = (ViewGroup) ((ViewGroup) ((ViewGroup) clipScreen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        actions.getChildAt(1).performClick(); // ok
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(clipScreen).getResultCode());
        // The result intent's uri names the written file. A 40×20 picture clips to a 20×20 square,
        // bounded by its height.
        byte[] written = java.nio.file.Files.readAllBytes(new File(Shadows.shadowOf(clipScreen).getResultIntent().getData().getPath()).toPath());
        Bitmap avatar = BitmapFactory.decodeByteArray(written, 0, written.length);
        assertEquals(20, avatar.getWidth());
        assertEquals(20, avatar.getHeight());
        assertTrue(clipScreen.isFinishing());
    }

    /** A gallery's content uri of a picture taken turned (EXIF 90°) is clipped upright: red on top, blue below. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
    public void contentUriPictureIsClippedUpright() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The left half is red and the right half blue. Rotating 90° clockwise, as the EXIF tag
        // below asks, turns the left half into the top, so the upright picture is 20 wide and 40
        // tall, red above blue.
        Bitmap sideways = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        sideways.eraseColor(android.graphics.Color.RED);
        int[] blue = new int[20 * 20];
        java.util.Arrays.fill(blue, android.graphics.Color.BLUE);
        // setPixels with stride 20 writes a 20×20 block starting at x 20, y 0, which covers
        // columns 20 to 39.
        sideways.setPixels(blue, 0, 20, 20, 0, 20, 20); // the right half
        File picture = new File(app.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            sideways.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written after compressing, since Bitmap.compress writes no EXIF
        // data.
        android.media.ExifInterface exif = new android.media.ExifInterface(picture.getPath());
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, String.valueOf(android.media.ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        byte[] bytes = java.nio.file.Files.readAllBytes(picture.toPath());
        Uri source = Uri.parse("content://media/external/images/media/7");
        // The content uri is registered so that the resolver serves the JPEG bytes; the clip
        // screen must read the picture through the resolver and honour its EXIF tag.
        Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(source, () -> new java.io.ByteArrayInputStream(bytes));

        // A bare Activity serves only as the caller that startForResult starts the clip screen
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageClipActivity.startForResult(host, source, Uri.fromFile(new File(app.getCacheDir(), "clipped.jpg")), 6);
        Activity clipScreen = Robolectric.buildActivity(ImageClipActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup actions = (ViewGroup) ((ViewGroup) ((ViewGroup) clipScreen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        actions.getChildAt(1).performClick(); // ok
        byte[] written = java.nio.file.Files.readAllBytes(new File(Shadows.shadowOf(clipScreen).getResultIntent().getData().getPath()).toPath());
        Bitmap avatar = BitmapFactory.decodeByteArray(written, 0, written.length);
        // With the centred 20×20 square, rows 10 to 29 of the upright picture are kept, so y 3
        // comes from row 13, inside the red top. The loose colour bounds allow for JPEG error.
        int top = avatar.getPixel(15, 3);
        assertTrue(android.graphics.Color.red(top) > 200 && android.graphics.Color.blue(top) < 50);
    }
}
