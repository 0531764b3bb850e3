/*
 * Drives the edit preview through one delete and a back press. It checks the page counter and what
 * reaches the result callback.
 */
package albumupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.ui.preview.AlbumEditPreviewActivity;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The edit preview: the delete button takes the page's item out, and leaving hands the rest back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumEditPreviewTest {

    @Test
    public void deletesThePageItemAndHandsTheRestBack() {
        // Two items, so deleting the first page leaves exactly one.
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(MediaItem.buildFromPreview("https://img.example/a.jpg", null, 0, null));
        items.add(MediaItem.buildFromPreview("https://img.example/b.jpg", null, 0, null));
        List<MediaItem> handedBack = new ArrayList<>();
        // The result callback set on the shared spec fills handedBack, which the final asserts
        // read.
        SelectionSpec.getInstance().setResultList(list -> { handedBack.addAll(list); return Unit.INSTANCE; });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumEditPreviewActivity.class)
                .putParcelableArrayListExtra("extra_edit_preview_media_list", items);

        ActivityController<AlbumEditPreviewActivity> controller = Robolectric.buildActivity(AlbumEditPreviewActivity.class, intent).setup();
        AlbumEditPreviewActivity preview = controller.get();
        // Lets posted work run so the page counter is set before it is read.
        ShadowLooper.idleMainLooper();
        TextView index = preview.findViewById(R.id.tv_current_index);
        assertEquals("1/2", index.getText().toString());
        preview.findViewById(R.id.iv_delete).performClick();
        // Idled again so the counter updates after the delete.
        ShadowLooper.idleMainLooper();
        assertEquals("1/1", index.getText().toString());

        preview.findViewById(R.id.iv_back).performClick();
        // Only the second picture comes back, which proves the delete removed the first page's
        // item and not another one.
        assertEquals(1, handedBack.size());
        assertEquals("https://img.example/b.jpg", handedBack.get(0).url);
        // The back press also finishes the activity.
        assertTrue(preview.isFinishing());
    }
}
