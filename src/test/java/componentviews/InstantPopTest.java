/*
 * Each test builds the started app's home page with homePage() and asks the in-process server for
 * a scene's pop-up data through query(). It hands that data and the index fragment to
 * triggerInstantPopDialog, which adds dialog fragments to the fragment's child manager. waitFor()
 * polls that manager until a given number of one dialog type is present. Dialogs pile up on the
 * same page within a test, so each later lookup picks its dialog by position. Some tests sign a
 * user in through AddressService first, and close() logs out and closes the launched activities
 * after every test.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.viewmodel.instantpop.DialogForBirthGift;
import com.quarinex.component.viewmodel.instantpop.HomeCmsDialog;
import com.quarinex.component.viewmodel.instantpop.HomeInstantDtcCouponPopDialog;
import com.quarinex.component.viewmodel.instantpop.HomeInstantDtcImagePopDialog;
import com.quarinex.component.viewmodel.instantpop.HomeInstantDtcImageTextPopDialog;
import com.quarinex.component.viewmodel.instantpop.HomeInstantRespModel;
import com.quarinex.component.viewmodel.instantpop.HomeLuckTurntableDialog;
import com.quarinex.component.viewmodel.instantpop.InstantCommUtils;
import com.quarinex.component.viewmodel.instantpop.InstantPushWindow;
import com.quarinex.component.viewmodel.instantpop.KwInstantPopHelper;
import com.quarinex.component.viewmodel.instantpop.HomeInstantCouponInfo;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.home2.activity.KwHomeActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import start.StartRoutes;
import stubserver.StandInServer;

/** The instant pop-ups of a scene, as the stand-in server answers its query, shown on the home page's fragment. */
@RunWith(RobolectricTestRunner.class)
public class InstantPopTest {

    @After
    public void close() {
        StartRoutes.closeAll();
        AccountManager.getInstance().logout();
    }

    @Test
    public void homeSceneShowsTheLuckyWheelBeforeItsActivityOthersTheirPictureOrDownloadedVideo() throws Exception {
        Fragment page = homePage();
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_INDEX, page, query(KwInstantPopHelper.SCENE_INDEX), null);
        HomeLuckTurntableDialog wheel = waitFor(page, HomeLuckTurntableDialog.class, 1).get(0);
        // The wheel's count label starts at three chances.
        assertEquals("3次", ((TextView) wheel.getView().findViewById(R.id.tv_lottery_count)).getText().toString());
        // No image pop-up appears beside the wheel for the index scene.
        assertTrue(shown(page, HomeInstantDtcImagePopDialog.class).isEmpty());

        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_ALBUM, page, query(KwInstantPopHelper.SCENE_ALBUM), null);
        assertEquals(1, waitFor(page, HomeInstantDtcImagePopDialog.class, 1).size());

        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_PREGNANT, page, query(KwInstantPopHelper.SCENE_PREGNANT), null);
        // The pregnant scene's pop-up is the second image dialog, index 1, and it shows its video
        // view.
        HomeInstantDtcImagePopDialog video = waitFor(page, HomeInstantDtcImagePopDialog.class, 2).get(1);
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void eachSpinTurnsTheWheelToItsPrizeAndTheFourthThatDayIsRefused() throws Exception {
        Fragment page = homePage();
        // Spins need a signed-in user, so user info is saved before the wheel opens.
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-wheel\",\"skey\":\"sk-wheel\"}");
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_INDEX, page, query(KwInstantPopHelper.SCENE_INDEX), null);
        View wheel = waitFor(page, HomeLuckTurntableDialog.class, 1).get(0).getView();
        // These are the counts expected after each of three spins; before the third spin, the
        // wheel is opened again.
        for (String left : new String[] {"2次", "1次", "0次"}) {
            if (left.equals("0次")) {
                // Opened again after two spins, the wheel offers the one chance left.
                KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_INDEX, page, query(KwInstantPopHelper.SCENE_INDEX), null);
                // The reopened wheel is the second wheel dialog on the page, index 1, and every
                // later lookup uses this view.
                wheel = waitFor(page, HomeLuckTurntableDialog.class, 2).get(1).getView();
                assertEquals("1次", ((TextView) wheel.findViewById(R.id.tv_lottery_count)).getText().toString());
            }
            TextView count = wheel.findViewById(R.id.tv_lottery_count);
            wheel.findViewById(R.id.iv_start_view).performClick();
            // Up to 100 passes, each advancing the main clock 200 ms and sleeping 50 ms, until the
            // count label matches.
            for (int i = 0; i < 100 && !left.contentEquals(count.getText()); i++) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals(left, count.getText().toString());
        }
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_INDEX, page, query(KwInstantPopHelper.SCENE_INDEX), null);
        // A third wheel, index 2, is opened after all chances are used; tapping spin on it is
        // refused with a toast, not turned.
        waitFor(page, HomeLuckTurntableDialog.class, 3).get(2).getView().findViewById(R.id.iv_start_view).performClick();
        // Polls up to 5 s until any toast has been shown.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneCouponShowsAtItsPlaceManyInAListAndReceivingMarksThemReceived() throws Exception {
        Fragment page = homePage();
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-instant-1\",\"skey\":\"sk-instant\"}");
        // The cart scene holds several coupons, so they come in one centred list dialog with two
        // items.
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_CART, page, query(KwInstantPopHelper.SCENE_CART), null);
        HomeInstantDtcCouponPopDialog list = waitFor(page, HomeInstantDtcCouponPopDialog.class, 1).get(0);
        assertEquals(Gravity.CENTER, list.requireArguments().getInt("gravity"));
        assertEquals(2, ((RecyclerView) list.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The product-detail scene holds one coupon, so a single-coupon dialog with TOP gravity is
        // added, second of its type.
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_PRODUCT_DETAIL, page,
                query(KwInstantPopHelper.SCENE_PRODUCT_DETAIL), null);
        HomeInstantDtcCouponPopDialog single = waitFor(page, HomeInstantDtcCouponPopDialog.class, 2).get(1);
        assertEquals(Gravity.TOP, single.requireArguments().getInt("gravity"));
        assertEquals("Milk 3 off", ((TextView) single.getView().findViewById(R.id.tv_coupon_name)).getText().toString());
        TextView action = single.getView().findViewById(R.id.tv_action);
        assertEquals("领取", action.getText().toString());
        // Tapping the action receives the coupon; the loop waits up to 5 s for the label to change
        // to the received state.
        action.performClick();
        for (int i = 0; i < 100 && !"去使用".contentEquals(action.getText()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("去使用", action.getText().toString());
    }

    @Test
    public void aListenerTakesTheCouponInsteadOfADialogAndNoAnswerShowsNothing() throws Exception {
        Fragment page = homePage();
        List<HomeInstantCouponInfo> taken = new ArrayList<>();
        // With a listener given, the coupon goes to it and no dialog is added; the check runs
        // without idling, so the listener is called before the trigger returns.
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_MINE, page, query(KwInstantPopHelper.SCENE_MINE),
                (coupon, blockId, keyword, cpm) -> taken.add(coupon));
        assertEquals("cc-member-8", taken.get(0).getComponentId());

        // Counts the child fragments first, so the two triggers below can be shown to add nothing.
        int before = page.getChildFragmentManager().getFragments().size();
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_STORE_SEARCH_RESULT, page,
                query(KwInstantPopHelper.SCENE_STORE_SEARCH_RESULT), null);
        // A null response, as for a scene with no answer, shows nothing.
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_SEARCH_RESULT, page, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(before, page.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void goodsShowTheirCardAndACouponHeadsUpReceivesItsCouponWhenTapped() throws Exception {
        Fragment page = homePage();
        // The search-result scene's goods pop-up shows the product's card.
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_SEARCH_RESULT, page,
                query(KwInstantPopHelper.SCENE_SEARCH_RESULT), null);
        HomeInstantDtcImageTextPopDialog goods = waitFor(page, HomeInstantDtcImageTextPopDialog.class, 1).get(0);
        assertEquals("Warm socks", ((TextView) goods.getView().findViewById(R.id.tv_title)).getText().toString());

        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-instant-2\",\"skey\":\"sk-instant\"}");
        // Parses the scan-detail response as a heads-up push on the page's activity; the user is
        // signed in first so the coupon can be received.
        InstantCommUtils.INSTANCE.parsePushInfo(query(KwInstantPopHelper.SCENE_SCAN_PRODUCT_DETAIL), page.requireActivity(), page, "p-scan", "c-scan");
        PopupWindow headsUp = null;
        // Polls up to 5 s for the application's latest popup window.
        for (int i = 0; i < 100 && headsUp == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            headsUp = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        assertTrue(headsUp instanceof InstantPushWindow);
        View banner = headsUp.getContentView().findViewById(R.id.windowRL);
        // A down event followed by an up event on the banner acts as a tap, which receives the
        // coupon and shows a toast.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reachGiftsShowTheirPictureThatOpensItsLinkOrTheBirthdayPage() throws Exception {
        Fragment page = homePage();
        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_HOME_STORE, page, query(KwInstantPopHelper.SCENE_HOME_STORE), null);
        // Tapping the home-store gift picture starts a web page with the gift's link.
        waitFor(page, HomeCmsDialog.class, 1).get(0).getView().findViewById(R.id.iv_image).performClick();
        List<String> opened = new ArrayList<>();
        // Drains every recorded start and keeps the links; contains() is used so other starts
        // recorded on the activity do not matter.
        for (Intent next; (next = Shadows.shadowOf(page.requireActivity()).getNextStartedActivity()) != null; ) {
            opened.add(next.getStringExtra("key_web_url"));
        }
        assertTrue(opened.contains("https://w.shop.example/gift/store.html"));

        KwInstantPopHelper.INSTANCE.triggerInstantPopDialog(KwInstantPopHelper.SCENE_STORE_CART, page, query(KwInstantPopHelper.SCENE_STORE_CART), null);
        // The store-cart scene shows the birthday gift dialog, whose web view loads the birthday
        // page with the birthday and nickname as query parameters, and a space in the nickname is
        // encoded as "+".
        WebView birthday = waitFor(page, DialogForBirthGift.class, 1).get(0).getView().findViewById(R.id.web_view);
        assertEquals("https://w.shop.example/gift/birthday.html?birthday=2025-12-16&nick=Little+One",
                Shadows.shadowOf(birthday).getLastLoadedUrl());
    }

    /** The started app's home page (its index fragment, added once the home config is in), with the stand-in server. */
    private static Fragment homePage() throws Exception {
        StandInServer.startInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ((AppContext) app).onPolicyAgreed();
        // The home activity is started through StartRoutes so close() can close it after the test.
        FragmentActivity home = (FragmentActivity) StartRoutes.launch(new Intent(app, KwHomeActivity2.class));
        Fragment page = null;
        // Polls up to 5 s for the index fragment, which is added only once the home config has
        // arrived.
        for (int i = 0; i < 100 && page == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            page = home.getSupportFragmentManager().findFragmentByTag(KwHomeActivity2.TAG_INDEX_FRAGMENT);
        }
        assertNotNull(page);
        return page;
    }

    /**
     * Blocks on the suspend query for the scene and returns the server's answer; the second
     * argument is passed as null.
     */
    private static HomeInstantRespModel query(String scene) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> KwInstantPopHelper.INSTANCE.queryInstantPop4Scene(scene, null, continuation));
    }

    /**
     * Collects the page's child fragments of the given type in the order the manager lists them,
     * which the index-based lookups above depend on.
     */
    private static <T extends Fragment> List<T> shown(Fragment page, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found.add(type.cast(fragment));
        }
        return found;
    }

    /** The page's pop-ups of this type once there are count of them (waiting up to 5 s). */
    private static <T extends Fragment> List<T> waitFor(Fragment page, Class<T> type, int count) throws InterruptedException {
        // Up to 100 passes, 50 ms apart, until at least count dialogs of the type are present.
        for (int i = 0; i < 100 && shown(page, type).size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Requires exactly count, so an extra dialog of the same type fails the test as well.
        assertEquals(count, shown(page, type).size());
        return shown(page, type);
    }
}
