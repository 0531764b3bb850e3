/*
 * Tests the share panel in Robolectric by building a share with KwShareManager.Builder, showing it
 * on a plain AppCompatActivity and then reading the fragment stored under "tag_fragment_share".
 * Each test opens an activity with an AppCompat theme, and three of them also set up ConfigManager
 * and a fake AddressService before sharing. Extras flags on the share pick which panel class
 * appears, and the tests check it by instanceof. After each share, close or show, the main looper
 * is idled so the fragment work has run before any assertion.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.KwShareManager;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwRkShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwScreenShotShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.TreeSet;

import app.track.AddressService;
import cache2.ConfigManager;
import corenet.FakeAddressService;

/** A share opens the share panel with the channels this phone can use: QQ (installed here), QR poster, copy link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePanelTest {

    @Test
    public void sharePanelOpensWithItsChannels() {
        // setup() takes the activity to the resumed state, so its fragment manager can accept the
        // panel's transaction.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ConfigManager.init(activity.getApplication());
        ServiceLocator.register(AddressService.class, FakeAddressService.create(activity.getApplication(), "share-panel"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Only QQ is installed in the shadow package manager, so it is the one app channel the
        // panel can find; no other app package is registered here.
        shadowOf(activity.getPackageManager()).installPackage(qq);

        // The second argument is passed as null; the test only needs a QQ app id for QQ to count
        // as configured.
        ShareBuilder share = new KwShareManager.Builder(activity).setQqConfig("qq-app", null).build();
        share.setDescription("A good product").setLinkUrl("https://w.shop.example/item/7.html");
        share.share(activity.getSupportFragmentManager());
        // share() only schedules the fragment transaction, so until the looper is idled the tag
        // lookup below would return null and the panel would have no view.
        shadowOf(Looper.getMainLooper()).idle();

        KwShareFragment panel = (KwShareFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        assertNotNull(panel);
        // A TreeSet ignores which of the two lists a title came from and in what order, and it
        // folds duplicates, so the assertEquals below compares only the set of titles.
        Set<String> titles = new TreeSet<>();
        for (int id : new int[]{R.id.share_channel, R.id.share_type}) {
            RecyclerView list = panel.getView().findViewById(id);
            // RecyclerView adds its rows only during layout; measuring and laying it out in a
            // fixed 1080×400 box creates the visible rows, so getChildCount is not zero.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 400);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Every row is taken to have a TextView with id share_tv_share_icon; a row without
                // it would throw a NullPointerException here.
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.share_tv_share_icon)).getText().toString());
            }
        }
        Set<String> expected = new TreeSet<>();
        // Expected titles come from string resources, so the test holds in any locale the
        // resources resolve to.
        for (int title : new int[]{R.string.share_share_qq, R.string.share_share_poster, R.string.share_share_copy_url}) {
            expected.add(activity.getString(title));
        }
        assertEquals(expected, titles);
        // This pins the resolved text of share_share_copy_url to the literal "Copy link" in the
        // test's resources.
        assertTrue(titles.contains("Copy link"));
    }

    /** A screenshot share (here no channel this phone can use) closes on its close button. */
    @Test
    public void screenShotPanelClosesOnItsCloseButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ConfigManager.init(activity.getApplication());
        ServiceLocator.register(AddressService.class, FakeAddressService.create(activity.getApplication(), "share-panel"));
        Bundle extras = new Bundle();
        extras.putBoolean("key_share_use_screen_shot_share_panel", true);
        ShareBuilder share = new KwShareManager.Builder(activity).build();
        share.setDescription("A good product").setLinkUrl("https://w.shop.example/item/7.html").setExtras(extras).setPromotionList("5");
        share.share(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        KwShareFragment panel = (KwShareFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        assertTrue(panel instanceof KwScreenShotShareFragment);
        // Clicking close and then idling lets the dismissal commit, so the tag lookup afterwards
        // returns null.
        panel.getView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share"));
    }

    /** The share-to-earn panel shows the text a caller gave through setH5Url as its recommend text. */
    @Test
    public void shareToEarnPanelShowsTheGivenPromotionText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ConfigManager.init(activity.getApplication());
        ServiceLocator.register(AddressService.class, FakeAddressService.create(activity.getApplication(), "share-panel"));
        Bundle extras = new Bundle();
        // This extra picks the share-to-earn panel, which is a KwRkShareFragment.
        extras.putBoolean("key_share_use_new_share_panel", true);
        ShareBuilder share = new KwShareManager.Builder(activity).build();
        share.setDescription("A good product").setLinkUrl("https://w.shop.example/item/7.html").setExtras(extras)
                .setH5Url("Buy two, get one free");
        share.share(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        KwShareFragment panel = (KwShareFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share");
        assertTrue(panel instanceof KwRkShareFragment);
        TextView commend = panel.getView().findViewById(R.id.share_share_rk_commend_tv);
        assertEquals("Buy two, get one free", commend.getText().toString());
    }

    /** A panel made again by the fragment manager (a recreated screen) has lost its channels: it closes instead of crashing. */
    @Test
    public void panelMadeAgainWithoutItsChannelsCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A KwShareFragment made with its no-arg constructor and shown directly has never been
        // given channels, like one the framework recreates. No ConfigManager or AddressService is
        // set up first.
        new KwShareFragment().show(activity.getSupportFragmentManager(), "tag_fragment_share");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_share"));
    }
}
