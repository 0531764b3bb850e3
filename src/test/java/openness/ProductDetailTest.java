/*
 * Drives the product detail activity for product ids that StandInServer answers, and checks which
 * rows its list builds and what those rows show. Further tests cover the banner, the self-buy
 * title highlight, the share panel and poster, recreation, the image saver with nothing to save,
 * and group-buy serialization. Most tests go through open, which agrees to the policy, launches
 * the page with the skuid extra, waits for rows, and lays the list out so its children can be
 * read. Rows are read by child index, so each index is the row's place in the freshly laid-out
 * list.
 */
package openness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.activity.OpenProductDetailActivity;
import com.quarinex.kwmoduleopenness.fragment.OpennessVideoFragment;
import com.quarinex.kwmoduleopenness.model.OpenProductDetailSelfBuyInfoModel;
import com.quarinex.kwmoduleopenness.model.OpenProductSelfBuyInfoItem;
import com.quarinex.kwmoduleopenness.model.OpennessPD_DetailList;
import com.quarinex.kwmoduleopenness.model.OpennessPD_PicList;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.ImageDownloader;
import com.quarinex.kwmoduleopenness.view.OpennessBannerView;

import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwSharePosterFragment;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;
import com.quarinex.ss.ui.product.model.PD_GroupbuyInfo;
import com.quarinex.ss.ui.product.model.PD_PriceList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.track.AddressService;
import openness.viewholder.SelfBuyInfoVH;
import io.reactivex.Observable;
import share.ShareChannelsTest;
import start.StartRoutes;
import stubserver.StandInServer;

/** The share-earn product detail over the stand-in server: its sections follow what the product has. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    static RecyclerView open(String skuid) throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenProductDetailActivity.class)
                .putExtra("skuid", skuid));
        RecyclerView list = page.findViewById(R.id.rv_product_detail);
        // Waits up to about five seconds for the adapter to gain rows.
        OpenHomeViewModelTest.await(() -> list.getAdapter().getItemCount() > 0);
        // Without a measure and a layout the RecyclerView creates no child views. The 1080 by 6000
        // frame is tall enough for every row of these products to be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    @Test
    public void selfBuyProductShowsItsPricesAndCommission() throws Exception {
        RecyclerView list = open("3001");
        // banner, divider, price section, self-buy, more info
        assertEquals(5, list.getAdapter().getItemCount());
        // The expected figures agree with each other: 12.9 is a tenth of 129, and 116.1 is 129
        // less 12.9.
        assertEquals("¥129", ((TextView) list.getChildAt(2).findViewById(R.id.tv_share_price)).getText().toString());
        assertEquals("¥12.9", ((TextView) list.getChildAt(2).findViewById(R.id.openShareEarnTv)).getText().toString());
        assertEquals("自买价¥116.1，预估单件返佣¥12.9",
                ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        // the banner pages through the product's two pictures
        assertEquals("1/2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void preSaleAndGroupProductShowsThoseSections() throws Exception {
        RecyclerView list = open("3002");
        // banner, divider, price section, pre-sale, group, more info
        assertEquals(6, list.getAdapter().getItemCount());
        // For 3002, child 3 is the pre-sale row and child 4 is the group row, following the row
        // order in the comment above.
        assertEquals("¥20.00", ((TextView) list.getChildAt(3).findViewById(R.id.tv_pre_sell_price)).getText().toString());
        assertEquals("3人团 ¥238", ((TextView) list.getChildAt(4).findViewById(R.id.tv_group_info)).getText().toString());
    }

    /** Rebound with two videos before the pictures, the banner's pages start with a video, and its image tab opens the first picture. */
    @Test
    public void bannerWithTwoVideosOpensTheFirstPictureFromItsImageTab() throws Exception {
        RecyclerView list = open("3001");
        OpennessBannerView banner = (OpennessBannerView) list.getChildAt(0);
        // Two pictures and two videos are built. Detail channel 6 marks an entry as a video, and
        // its detailinfo carries the url as JSON.
        List<OpennessPD_PicList> pictures = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            OpennessPD_PicList picture = new OpennessPD_PicList();
            picture.setUrl("https://img.example/p/3001-" + i + ".jpg");
            pictures.add(picture);
        }
        List<OpennessPD_DetailList> videos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            OpennessPD_DetailList video = new OpennessPD_DetailList();
            video.setDetailchannel(6);
            video.setDetailinfo("{\"url\":\"https://img.example/v/3001-" + i + ".mp4\"}");
            videos.add(video);
        }
        banner.setData("3001", pictures, videos, null);
        // Idles the looper so that anything the banner posts while rebinding has run before its
        // pager is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = banner.findViewById(R.id.view_pager);
        // instantiateItem returns the page at position 0, which must be the first video.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof OpennessVideoFragment);
        View imageTab = banner.getChildAt(1).findViewById(R.id.iv_image);
        assertEquals(View.VISIBLE, imageTab.getVisibility());
        imageTab.performClick();
        // With the two videos at positions 0 and 1, the first picture sits at position 2.
        assertEquals(2, pager.getCurrentItem());
    }

    /** A commission whose text begins the price's (¥1 against ¥116.1) is highlighted where it stands, after the price. */
    @Test
    public void selfBuyCommissionIsHighlightedAfterThePrice() throws Exception {
        RecyclerView list = open("3001");
        SelfBuyInfoVH holder = (SelfBuyInfoVH) list.getChildViewHolder(list.getChildAt(3));
        // A price of 11610 and a commission of 100 come out as ¥116.1 and ¥1 in the title, so both
        // amounts are in hundredths.
        OpennessProductDetailModel product = new Gson().fromJson(
                "{\"commission_self\":{\"price\":\"11610\",\"commission_amount\":\"100\"}}", OpennessProductDetailModel.class);
        holder.bindData(new OpenProductSelfBuyInfoItem(new OpenProductDetailSelfBuyInfoModel(product)));
        Spanned title = (Spanned) ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText();
        assertEquals("自买价¥116.1，预估单件返佣¥1", title.toString());
        boolean commissionHighlighted = false;
        for (ForegroundColorSpan span : title.getSpans(0, title.length(), ForegroundColorSpan.class)) {
            // The commission "¥1" is the last two characters of the expected title, so a span
            // starting at length minus 2 marks it. One such span among any others is enough. A
            // span over the price's "¥116.1", which also begins with "¥1", would not count.
            commissionHighlighted |= title.getSpanStart(span) == title.length() - 2;
        }
        assertTrue(commissionHighlighted);
    }

    /** An unknown product: the server's refusal shows the error, not an empty product. */
    @Test
    public void unknownProductShowsTheError() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        // Not opened through open. The wait for rows runs out after about five seconds here, and
        // the test then checks that the list stayed empty.
        Activity page = StartRoutes.launch(new Intent(RuntimeEnvironment.getApplication(), OpenProductDetailActivity.class)
                .putExtra("skuid", "9999"));
        RecyclerView list = page.findViewById(R.id.rv_product_detail);
        OpenHomeViewModelTest.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_error).getVisibility());
    }

    /**
     * The pre-sale share hands the product to the app's share manager, which opens its share panel; signed in, its
     * poster channel shows the product's poster above its channels, and saving puts the poster in the album.
     */
    @Test
    public void preSaleShareOpensTheSharePanelAndItsPoster() throws Exception {
        RecyclerView list = open("3002");
        // Signs in by saving user info into the AddressService that ServiceLocator holds. The
        // finally block logs out so that later tests start signed out.
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"u-opd-1\",\"skey\":\"sk-opd\"}");
        try {
            // Child 3 of product 3002 is the pre-sale row, which holds the share button.
            list.getChildAt(3).findViewById(R.id.tv_share_pre_sell).performClick();
            // The share panel is added to the child manager of the page's first fragment, so it is
            // looked up there.
            Fragment detail = ((FragmentActivity) list.getContext()).getSupportFragmentManager().getFragments().get(0);
            FragmentManager screen = detail.getChildFragmentManager();
            OpenHomeViewModelTest.await(() -> screen.findFragmentByTag("tag_fragment_share") != null);
            ShareChannelsTest.tap((KwShareFragment) screen.findFragmentByTag("tag_fragment_share"),
                    com.quarinex.kwmoduleshare.R.string.share_share_poster);
            // A one-element array lets the lambda below store the fragment it finds.
            Fragment[] poster = {null};
            // The poster fragment sits in the child manager of one of the screen's fragments. The
            // wait also requires its view to exist, because the QR code is read from that view
            // next.
            OpenHomeViewModelTest.await(() -> (poster[0] = screen.getFragments().stream()
                    .map(f -> f.getChildFragmentManager().findFragmentByTag("tag_fragment_share_extra")).filter(f -> f != null)
                    .findFirst().orElse(null)) != null && poster[0].getView() != null);
            assertTrue(poster[0] instanceof KwSharePosterFragment);
            android.widget.ImageView qrCode = poster[0].requireView().findViewById(com.quarinex.kwmoduleshare.R.id.share_iv_qr_code);
            OpenHomeViewModelTest.await(() -> qrCode.getDrawable() != null);
            assertTrue(qrCode.getDrawable() != null);
            // Registers a content provider under the "media" authority, so MediaStore inserts and
            // the query below go to that provider.
            Robolectric.setupContentProvider(albumupload.WebPreviewDownloadTest.MediaStoreTakingAnyImage.class, "media");
            View save = poster[0].requireParentFragment().requireView().findViewById(com.quarinex.kwmoduleshare.R.id.share_tv_share_one);
            // A positive height shows that the save button was really laid out on screen.
            assertTrue(save.getHeight() > 0);
            // Clears earlier toasts so the wait below only ends on a toast raised by this save.
            ShadowToast.reset();
            save.performClick();
            // Grants the permission the save asks for, so that the save can go on.
            ShareChannelsTest.grantWhenAsked(poster[0].requireActivity());
            OpenHomeViewModelTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
            // Exactly one image row shows that the poster was saved once.
            try (Cursor saved = list.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                assertEquals(1, saved.getCount());
            }
        } finally {
            AccountManager.getInstance().logout();
        }
    }

    /** Made again after a configuration change, the page still hands its restored detail to the spec dialog's tracking. */
    @Test
    public void recreatedPageKeepsItsTrackHost() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        ActivityController<OpenProductDetailActivity> page = Robolectric.buildActivity(OpenProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenProductDetailActivity.class).putExtra("skuid", "3001")).setup();
        // recreate tears the activity down and builds a new one from its saved state, as a
        // configuration change does.
        page.recreate();
        assertNotNull(page.get().provideTrackHost());
    }

    /** Saving a product with no pictures or videos finishes at once instead of waiting for ever. */
    @Test
    public void savingNothingFinishes() {
        // ImageDownloader serves as the ObservableOnSubscribe. test() subscribes at once, and with
        // an empty list the stream has to complete rather than stay open.
        Observable.create(new ImageDownloader(RuntimeEnvironment.getApplication(), new ArrayList<>())).test().assertComplete();
    }

    /** A group-buy info with a price tier writes as the Serializable it is. */
    @Test
    public void groupBuyInfoWithPriceTierSerializes() throws Exception {
        PD_GroupbuyInfo info = new PD_GroupbuyInfo();
        info.setPrice_list(new ArrayList<>(Collections.singletonList(new PD_PriceList())));
        // writeObject throws NotSerializableException if any object reachable from info, the price
        // tier included, is not Serializable. The written bytes are discarded.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }
}
