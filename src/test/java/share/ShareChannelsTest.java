/*
 * Exercises the started app's share panel end to end under Robolectric. Each test opens the panel
 * through openPanel. That helper starts the in-process server, agrees to the policy, takes the
 * builder from AppContainer, configures it, shares into a fresh KidBaseActivity and returns the
 * fragment tagged tag_fragment_share. tap finds a channel by its visible label and clicks it.
 * grantWhenAsked answers the permission request a save channel makes, and readQrCode decodes a
 * poster's QR image with ZXing. The tests then check the clipboard, toasts, the fragments shown
 * and the rows in the media store.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.h5.KidH5Fragment;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.KwShareManager;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwRkShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareLongTextFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterMMzFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterOptionFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareQrCodeFragment;
import com.quarinex.kwmoduleshare.model.KwShareMMzHotRankProductModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.view.KwMMzShareHotRankProductLineView;
import com.quarinex.kwmoduleshare.view.KwShareMMzPosterHotRankView;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.component.core.AppContainer;
import app.track.AddressService;
import stubserver.StandInServer;

/**
 * The started app's share manager: its panel's copy-link channel copies the link, its poster channel opens a poster
 * (a hot list's poster with its product lines), a command code is offered and copied, the long text is shown and
 * copied, the material choice reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {
    /**
     * The shared link; the clipboard and QR checks compare against how it starts.
     */
    private static final String LINK = "https://w.shop.example/item/71.html";

    /**
     * The plain panel: the builder gets only the description and the link.
     */
    private static KwShareFragment openPanel() throws Exception {
        return openPanel(share -> share);
    }

    /**
     * setup receives the builder with description and link already set and may add extras or other
     * fields. It must return the builder, because share is called on what it returns.
     */
    private static KwShareFragment openPanel(java.util.function.UnaryOperator<ShareBuilder> setup) throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        ShareBuilder share = AppContainer.getInstance().getShare();
        // Pins the builder to the module's share manager, so the panel found below is the one
        // under test.
        assertTrue(share instanceof KwShareManager);
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        setup.apply(share.setDescription("A good product").setLinkUrl(LINK)).share(page.getSupportFragmentManager());
        // Idling the main looper runs the panel's fragment commit, so the tag lookup can find it.
        ShadowLooper.idleMainLooper();
        KwShareFragment panel = (KwShareFragment) page.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        assertNotNull(panel);
        return panel;
    }

    /**
     * Searches share_channel first, then share_type, matching each row's label against the string
     * resource. Each list is laid out first because its rows exist only after layout. An
     * AssertionError naming the label fails the test when no row matches.
     */
    public static void tap(KwShareFragment panel, int title) {
        String text = panel.getString(title);
        for (int id : new int[]{R.id.share_channel, R.id.share_type}) {
            RecyclerView list = panel.requireView().findViewById(id);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 400);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.share_tv_share_icon)).getText().toString())) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no channel " + text);
    }

    /**
     * A shorter local wait: at most 60 rounds of a 50 ms sleep and 100 ms of idled looper time. It
     * returns quietly on timeout, leaving the assertion after it to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void copyLinkChannelCopiesTheLink() throws Exception {
        KwShareFragment panel = openPanel();
        tap(panel, R.string.share_share_copy_url);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens in work the tap posts, so the clip is awaited. startsWith allows the
        // copied text to carry more after the link.
        await(() -> clipboard.hasPrimaryClip());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(LINK));
    }

    /** The QR-code poster replaces the panel, with the channels that take it: here (no WeChat) saving the image. */
    @Test
    public void posterChannelOpensThePoster() throws Exception {
        KwShareFragment panel = openPanel();
        // The parent manager is kept because the poster fragment takes the panel's place there.
        FragmentManager screen = panel.getParentFragmentManager();
        tap(panel, R.string.share_share_poster);
        Fragment[] shown = {null};
        // The one-element array lets the lambda store the found fragment for use after await. The
        // wait also needs a child fragment, since the poster page adds its extra page as a child.
        await(() -> (shown[0] = screen.getFragments().stream().filter(f -> f instanceof KwShareLongBitmapFragment)
                .findFirst().orElse(null)) != null && shown[0].getChildFragmentManager().getFragments().size() > 0);
        assertNotNull(shown[0]);
        assertTrue(shown[0].getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra") instanceof KwShareQrCodeFragment);
        TextView channel = shown[0].requireView().findViewById(R.id.share_tv_share_one);
        // With no WeChat present, the single channel shown is the save channel.
        assertEquals(shown[0].getString(R.string.share_share_save), channel.getText().toString());
    }

    /**
     * Signed in, a share (no extras) with a whole mini program gets the product poster on the QR poster page: it shows
     * the sharer's lines and the mini-program code, switches to the QR code, and shows above the save channel, which
     * puts it in the album.
     */
    @Test
    public void miniProgramPosterShowsAndSavesToTheAlbum() throws Exception {
        // Registers a media provider under the "media" authority that takes any image, so inserts
        // into MediaStore succeed and can be counted afterwards.
        Robolectric.setupContentProvider(albumupload.WebPreviewDownloadTest.MediaStoreTakingAnyImage.class, "media");
        // Saving this user info signs the sharer in; the finally block signs out again.
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-share-1\",\"skey\":\"sk-share\"}");
        try {
            // With these four builder fields set and no extras, the poster page's extra fragment
            // is expected to be KwSharePosterFragment.
            KwShareFragment panel = openPanel(share -> share.setRecommendText("gh_mall").setPriceLabel("pages/item/index")
                    .setSceneName("pages/item/index").setSkuId("sku=71"));
            FragmentManager screen = panel.getParentFragmentManager();
            tap(panel, R.string.share_share_poster);
            Fragment[] shown = {null};
            await(() -> (shown[0] = screen.getFragments().stream().filter(f -> f instanceof KwShareLongBitmapFragment)
                    .findFirst().orElse(null)) != null && shown[0].getChildFragmentManager().getFragments().size() > 0);
            assertTrue(shown[0].getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra") instanceof KwSharePosterFragment);
            View save = shown[0].requireView().findViewById(R.id.share_tv_share_one);
            // A positive height shows the save channel was laid out, not merely present.
            assertTrue(save.getHeight() > 0);
            View poster = shown[0].requireView().findViewById(R.id.share_sv_layout);
            // The poster is wider than its product image, so the image does not fill it.
            assertTrue(poster.getWidth() > poster.findViewById(R.id.share_iv_image).getWidth());
            TextView name = poster.findViewById(R.id.share_tv_name);
            await(() -> name.length() > 0);
            assertEquals("Your friend recommends this to you", name.getText().toString());
            assertEquals("Scan the code to see it", ((TextView) poster.findViewById(R.id.share_tv_sub_title)).getText().toString());
            // The code switch: tapping the QR-code tab selects it and puts the link's QR code on the poster.
            View page = shown[0].getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra").requireView();
            TextView miniTab = page.findViewById(R.id.share_tv_mini_code);
            TextView qrTab = page.findViewById(R.id.share_tv_qrcode);
            ImageView code = poster.findViewById(R.id.share_iv_qr_code);
            // The code image loads later, so it is awaited before the tab states are read.
            await(() -> code.getDrawable() != null);
            // At first the mini-program tab is selected and its image does not decode as a QR
            // code, so readQrCode returns null.
            assertTrue(miniTab.isSelected() && readQrCode(code) == null && qrTab.getWidth() > 0);
            qrTab.performClick();
            // The wait also needs a BitmapDrawable, because readQrCode casts the drawable to one.
            await(() -> qrTab.isSelected() && code.getDrawable() instanceof BitmapDrawable && readQrCode(code) != null);
            assertFalse(miniTab.isSelected());
            assertTrue(qrTab.getCurrentTextColor() != miniTab.getCurrentTextColor());
            // The assertion message is the decoded text, so a failure shows what the code held.
            assertTrue(readQrCode(code), readQrCode(code).startsWith(LINK));
            // Clearing toasts first means the wait below sees only the toast from this save.
            ShadowToast.reset();
            save.performClick();
            // The save click asks for storage permission, and the save goes on only once it is
            // granted.
            grantWhenAsked(shown[0].requireActivity());
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // Exactly one image row shows the poster was written once.
            try (Cursor saved = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                assertEquals(1, saved.getCount());
            }
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /**
     * Copies the bitmap's pixels into an ARGB array and feeds them through RGBLuminanceSource and
     * HybridBinarizer to QRCodeReader. Any ReaderException, such as no code found, yields null.
     */
    private static String readQrCode(ImageView image) {
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        } catch (ReaderException notACode) {
            return null;
        }
    }

    /**
     * A page's QR poster (a share with extras, as web pages set) shows on the share-to-earn poster page with its
     * channels; the save channel asks for storage, then writes its picture to the album and tells the user.
     */
    @Test
    public void posterSaveChannelSavesThePictureToTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(albumupload.WebPreviewDownloadTest.MediaStoreTakingAnyImage.class, "media");
        // An empty extras bundle routes the poster to KwRkShareLongBitmapFragment instead of
        // KwShareLongBitmapFragment.
        KwShareFragment panel = openPanel(share -> share.setExtras(new Bundle()));
        FragmentManager screen = panel.getParentFragmentManager();
        tap(panel, R.string.share_share_poster);
        Fragment[] shown = {null};
        await(() -> (shown[0] = screen.getFragments().stream().filter(f -> f instanceof KwRkShareLongBitmapFragment)
                .findFirst().orElse(null)) != null && shown[0].getChildFragmentManager().getFragments().size() > 0);
        TextView channel = shown[0].requireView().findViewById(R.id.share_tv_share_one);
        assertEquals(app.getString(R.string.share_share_save), channel.getText().toString());
        ImageView qr = shown[0].requireView().findViewById(R.id.share_iv_image);
        assertTrue(qr.getHeight() > 0);
        // Equal width and height: the QR image is shown square.
        assertEquals(qr.getWidth(), qr.getHeight());
        ShadowToast.reset();
        shown[0].requireView().findViewById(R.id.share_tv_share_one).performClick();
        grantWhenAsked(shown[0].requireActivity());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.share_save_success), ShadowToast.getTextOfLatestToast());
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, saved.getCount());
        }
    }

    /** The save-video channel (on Wi-Fi) asks for storage, downloads the shared video into the album and says so. */
    @Test
    public void saveVideoChannelDownloadsTheVideoToTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(albumupload.WebPreviewDownloadTest.MediaStoreTakingAnyImage.class, "media");
        // The channel is tested on Wi-Fi: through the connectivity shadow, the active network gets
        // Wi-Fi transport and the internet capability.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        Bundle extras = new Bundle();
        extras.putString("share_video_url", "https://v.shop.example/share/video.mp4");
        // The video URL in extras, together with this promotion list, is what the test uses to
        // reach the save-video channel.
        KwShareFragment panel = openPanel(share -> share.setExtras(extras).setPromotionList("8,13"));
        android.app.Activity page = panel.requireActivity();
        ShadowToast.reset();
        tap(panel, R.string.share_share_save_video);
        grantWhenAsked(page);
        // Waits for the download-success text itself rather than for any toast.
        await(() -> app.getString(R.string.share_download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.share_download_success), ShadowToast.getTextOfLatestToast());
        // One row in the video collection shows the download reached the album.
        try (Cursor saved = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, saved.getCount());
        }
    }

    /** Answers the storage request as a user who allows it. */
    public static void grantWhenAsked(android.app.Activity activity) throws InterruptedException {
        // Waits until the activity has requested a permission, then grants every requested
        // permission in the shadow application and delivers the result to the activity.
        ShadowActivity page = Shadows.shadowOf(activity);
        await(() -> page.getLastRequestedPermission() != null);
        String[] asked = page.getLastRequestedPermission().requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every permission
        // reads as granted.
        activity.onRequestPermissionsResult(page.getLastRequestedPermission().requestCode, asked, new int[asked.length]);
    }

    /** A share that carries a command code offers it; its dialog shows the code and copies it. */
    @Test
    public void commandCodeChannelShowsAndCopiesTheCode() throws Exception {
        Bundle extras = new Bundle();
        // The code goes into extras under the builder's code key; with the promotion list the
        // command-code channel appears.
        extras.putString(ShareBuilder.CODE_ITEM_CODE_KEY, "CODE-7731");
        KwShareFragment panel = openPanel(share -> share.setExtras(extras).setPromotionList("8,15"));
        FragmentManager screen = panel.getParentFragmentManager();
        tap(panel, R.string.share_share_command_code);
        // The dialog is a fragment tagged command_code in the panel's parent manager.
        await(() -> screen.findFragmentByTag("command_code") != null);
        View dialog = screen.findFragmentByTag("command_code").requireView();
        assertEquals("CODE-7731", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Checked straight after the click with no wait, so the copy has to happen synchronously.
        assertEquals("CODE-7731", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The long-text channel shows the shared products as one text (from the server); OK copies it for WeChat. */
    @Test
    public void longTextChannelShowsAndCopiesTheProductsText() throws Exception {
        Bundle extras = new Bundle();
        // Comma-separated sku ids. The server's text for them is expected to start with product 71
        // and to hold product 72's link.
        extras.putString("key_long_text_sku_ids", "71,72");
        KwShareFragment panel = openPanel(share -> share.setExtras(extras).setPromotionList("8,16"));
        FragmentManager screen = panel.getParentFragmentManager();
        tap(panel, R.string.share_long_text);
        View[] page = {null};
        // Takes the long-text fragment's view once it exists and its edit field has received the
        // server's text.
        await(() -> (page[0] = screen.getFragments().stream().filter(f -> f instanceof KwShareLongTextFragment).map(Fragment::getView)
                .findFirst().orElse(null)) != null && ((EditText) page[0].findViewById(R.id.share_et_edit)).length() > 0);
        String shown = ((EditText) page[0].findViewById(R.id.share_et_edit)).getText().toString();
        assertTrue(shown, shown.startsWith("Product 71\n") && shown.contains("https://w.shop.example/item/72.html"));
        page[0].findViewById(R.id.share_tv_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // OK copies exactly the text shown in the edit field.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A mini-program scene without the key placeholder gets the sharer's key appended when a channel is tapped. */
    @Test
    public void sceneWithoutThePlaceholderGetsTheSharersKey() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("key_share_share_key", "k1");
        KwShareFragment panel = openPanel(share -> share.setExtras(extras).setSkuId("sku=71"));
        // shareEntity is private, so reflection reads the panel's entity to see the scene it will
        // share.
        java.lang.reflect.Field entity = KwShareFragment.class.getDeclaredField("shareEntity");
        entity.setAccessible(true);
        ShareEntity shared = (ShareEntity) entity.get(panel);
        tap(panel, R.string.share_share_copy_url);
        // The scene sku=71 has no key placeholder, so the tap appends "&K=" with the key k1 from
        // extras.
        await(() -> "sku=71&K=k1".equals(shared.getScene()));
        assertEquals("sku=71&K=k1", shared.getScene());
    }

    /** The material channel opens nothing itself: it tells the caller's channel listener it was chosen and closes the panel. */
    @Test
    public void materialChannelHandsTheChoiceToTheCaller() throws Exception {
        String[] chosen = {null};
        // The listener joins code and title with a space; the test expects code 14 and the
        // material title, and the panel removed.
        KwShareFragment panel = openPanel(share -> share.setChannelClickListener((code, title) -> chosen[0] = code + " " + title)
                .setPromotionList("8,14"));
        String title = panel.getString(R.string.share_share_material);
        tap(panel, R.string.share_share_material);
        // Waits for both the callback and the panel leaving its manager.
        await(() -> chosen[0] != null && !panel.isAdded());
        assertEquals("14 " + title, chosen[0]);
        assertFalse(panel.isAdded());
    }

    /**
     * A share with a picture opens the poster option page with the picture as its poster, across the page, and the
     * share's recommend text on it, which the edit dialog changes: the old QR page, then (with extras, as web pages
     * set) the new one.
     */
    @Test
    public void sharedPictureShowsOnThePosterOptionPage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60 by 90 PNG encoded in memory serves as the shared picture.
        Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Runs twice, once with null extras for the old QR page and once with an empty bundle for
        // the new one. The poster's view id differs between the two.
        for (Bundle extras : new Bundle[]{null, new Bundle()}) {
            KwShareFragment panel = openPanel(share -> share.setImageBytes(png.toByteArray()).setH5Url("Buy two, get one free").setExtras(extras));
            FragmentManager screen = panel.getParentFragmentManager();
            tap(panel, R.string.share_share_poster);
            Fragment[] page = {null};
            // Searches every fragment's children for the extra-page tag, since the poster page
            // hosting it differs between the two runs.
            await(() -> (page[0] = screen.getFragments().stream()
                    .map(f -> f.getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra")).filter(f -> f != null)
                    .findFirst().orElse(null)) != null && page[0].getView() != null);
            assertTrue(page[0] instanceof KwSharePosterOptionFragment);
            View view = page[0].requireView();
            ImageView poster = view.findViewById(extras == null ? R.id.iv_back : R.id.share_rk_poster_iv);
            await(() -> poster.getDrawable() != null && poster.getHeight() > 0 && view.findViewById(R.id.share_tv_promotion) != null);
            assertTrue(poster.isShown() && poster.getHeight() > 0);
            // The poster spans the page: its width equals the page view's width.
            assertEquals(view.getWidth(), poster.getWidth());
            TextView promotion = view.findViewById(R.id.share_tv_promotion);
            assertEquals("Buy two, get one free", promotion.getText().toString());
            assertTrue(promotion.isShown());
            // Opens the edit dialog; idling runs its fragment commit so the tag lookup below
            // succeeds.
            view.findViewById(R.id.share_tv_edit_only_qr).performClick();
            ShadowLooper.idleMainLooper();
            View edit = page[0].getParentFragmentManager().findFragmentByTag("tag_share_fragment_edit").requireView();
            ((EditText) edit.findViewById(R.id.share_et_edit)).setText("Two for one");
            edit.findViewById(R.id.share_tv_ok).performClick();
            ShadowLooper.idleMainLooper();
            view.requestLayout(); // the page's next frame
            await(() -> "Two for one".equals(promotion.getText().toString()));
            assertEquals("Two for one", promotion.getText().toString());
        }
    }

    /** A web page's share whose poster its H5 page draws opens that page in the panel while it draws. */
    @Test
    public void h5PosterPageOpensInThePanel() throws Exception {
        Bundle extras = new Bundle();
        // Both flags mark the share as coming from a web page whose own H5 page draws the poster.
        extras.putBoolean(ShareBuilder.IS_H5_KEY, true);
        extras.putBoolean(ShareBuilder.H5_DP_OPEN_KEY, true);
        KwShareFragment panel = openPanel(share -> share.setExtras(extras));
        tap(panel, R.string.share_share_poster);
        // The H5 fragment is added to the panel's own child manager, in the vg_black container.
        await(() -> panel.getChildFragmentManager().findFragmentById(R.id.vg_black) != null);
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.vg_black) instanceof KidH5Fragment);
    }

    /** A share-to-earn hot list's poster shows the ranked products, one product line each. */
    @Test
    public void hotRankPosterShowsTheRankedProducts() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean(ShareBuilder.MMZ_COMBINE_KEY, true);
        // A JSON array of two products with the price and sale count as strings; the second has no
        // sale count.
        extras.putString(com.quarinex.component.share.ShareBuilder.MMZ_HOT_RANK_KEY, "[{\"name\":\"Baby wipes\",\"price\":\"1990\",\"sale_num\":\"30\"},{\"name\":\"Bottle\",\"price\":\"5900\"}]");
        KwShareFragment panel = openPanel(share -> share.setExtras(extras));
        FragmentManager screen = panel.getParentFragmentManager();
        tap(panel, R.string.share_share_poster);
        Fragment[] poster = {null};
        await(() -> (poster[0] = screen.getFragments().stream()
                .map(f -> f.getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra")).filter(f -> f != null)
                .findFirst().orElse(null)) != null && poster[0].getView() != null);
        assertTrue(poster[0] instanceof KwSharePosterMMzFragment);
        RecyclerView posters = poster[0].requireView().findViewById(R.id.recycler_view);
        posters.measure(0, 0);
        posters.layout(0, 0, 1080, 1920);
        // Child 1 of the first hot-rank view is taken as the group of product lines, and its first
        // child is the first product's line.
        ViewGroup rows = (ViewGroup) ((KwShareMMzPosterHotRankView) posters.getChildAt(0)).getChildAt(1);
        KwMMzShareHotRankProductLineView first = (KwMMzShareHotRankProductLineView) rows.getChildAt(0);
        assertEquals("Baby wipes", ((TextView) first.findViewById(R.id.titleTv)).getText().toString());
        // The first line, rank 1, shows its rank sign.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rankSignIv).getVisibility());
    }

    /** A hot list's product line shows the struck-through market price of a discounted product, also when rebound. */
    @Test
    public void hotRankLineShowsTheOldPriceOfADiscountedProduct() {
        KidBaseActivity page = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        KwMMzShareHotRankProductLineView line = new KwMMzShareHotRankProductLineView(page);
        KwShareMMzHotRankProductModel plain = new KwShareMMzHotRankProductModel();
        plain.setName("Baby wipes");
        plain.setPrice("1990");
        // Bound as rank 1 with no market price set.
        line.bindData(plain, 1);
        TextView oldPrice = line.findViewById(R.id.oldPriceTv);
        // With no market price, the old-price view is hidden.
        assertEquals(View.GONE, oldPrice.getVisibility());

        KwShareMMzHotRankProductModel discounted = new KwShareMMzHotRankProductModel();
        discounted.setName("Bottle");
        discounted.setPrice("5900");
        discounted.setMarket_price("6900");
        // Rebinding the same view with a discounted product must show the old price, as a reused
        // row would be.
        line.bindData(discounted, 2);
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        assertTrue(oldPrice.getText().toString(), oldPrice.getText().toString().startsWith("\u00a569"));
        // The old price is drawn struck through and anti-aliased; each paint flag is checked by
        // its bit.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue((oldPrice.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
    }
}
