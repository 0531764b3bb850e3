/*
 * Tests how MyMaterialNinePicAdapter routes clicks to previews. Details are built by detail(type,
 * content); in these lists type 2 is a picture, type 1 a text line and type 3 a video, and the
 * adapter shows pictures and videos but not text. The RecyclerView is measured and laid out by
 * hand at 1080 by 1920 so view holders are bound before findViewHolderForAdapterPosition. Clicks
 * start activities recorded on the host, which StartRoutes launches so the preview screens can be
 * read. The material library on AppContainer is set before the adapter is made.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.materiallibrary.R;
import com.quarinex.materiallibrary.activity.MaterialPicPreviewActivity;
import com.quarinex.materiallibrary.activity.MaterialVideoPreviewActivity;
import com.quarinex.materiallibrary.model.ItemMaterialPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.component.core.AppContainer;
import material.adapter.MyMaterialNinePicAdapter;
import start.StartRoutes;

/** My materials' nine pictures: a picture opens the picture preview at its page, a video opens the video preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialPreviewTest {

    @Test
    public void picturesOpenThePicturePreviewAndAVideoTheVideoPreview() throws Exception {
        AppContainer.getInstance().setMaterialLibrary(() -> "MMZ_MALL");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMaterialNinePicAdapter adapter = new MyMaterialNinePicAdapter();
        List<ItemMaterialPostBean.DetailListBean> details = new ArrayList<>();
        details.add(detail(2, "file:///sdcard/p1.jpg"));
        details.add(detail(1, "a text line"));
        details.add(detail(2, "file:///sdcard/p2.jpg"));
        ItemMaterialPostBean.DetailListBean video = detail(3, "file:///sdcard/v.mp4");
        video.setVideoPicUrl("file:///sdcard/v.jpg");
        details.add(video);
        adapter.setDetails(details, 0);
        // Four details give three items, since the text line at type 1 is not shown.
        assertEquals(3, adapter.getItemCount());

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Measuring and laying out now binds the view holders; without this pass
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second picture; its preview counter must read "2/2", counting pictures
        // only, so the video is not among the picture pages.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picture = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialPicPreviewActivity.class.getName(), picture.getComponent().getClassName());
        Activity pictures = StartRoutes.launch(picture);
        ShadowLooper.idleMainLooper();
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.tv_num)).getText().toString());

        // Position 2 is the video; it must open the video preview, whose fl_root holds a b2cVideo
        // view.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent videoIntent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialVideoPreviewActivity.class.getName(), videoIntent.getComponent().getClassName());
        Activity player = StartRoutes.launch(videoIntent);
        ShadowLooper.idleMainLooper();
        assertNotNull(((FrameLayout) player.findViewById(R.id.fl_root)).findViewById(R.id.b2cVideo));
    }

    @Test
    public void aPictureAfterAVideoOpensThatPicture() throws Exception {
        AppContainer.getInstance().setMaterialLibrary(() -> "MMZ_MALL");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMaterialNinePicAdapter adapter = new MyMaterialNinePicAdapter();
        List<ItemMaterialPostBean.DetailListBean> details = new ArrayList<>();
        // The video comes first here, so adapter position 1 is the first picture.
        details.add(detail(3, "file:///sdcard/v.mp4"));
        details.add(detail(2, "file:///sdcard/p1.jpg"));
        details.add(detail(2, "file:///sdcard/p2.jpg"));
        adapter.setDetails(details, 0);

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity pictures = StartRoutes.launch(Shadows.shadowOf(host).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        // The picture preview must start at "1/2", so a video before the pictures does not shift
        // the picture index.
        assertEquals("1/2", ((TextView) pictures.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Builds one detail of the given type and content; every detail gets material id 7.
     */
    private static ItemMaterialPostBean.DetailListBean detail(int type, String content) {
        ItemMaterialPostBean.DetailListBean detail = new ItemMaterialPostBean.DetailListBean();
        detail.setType(type);
        detail.setContent(content);
        detail.setMaterialId(7);
        return detail;
    }
}
