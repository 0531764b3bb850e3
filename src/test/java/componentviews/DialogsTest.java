/*
 * Shows ConfirmDialog on a plain AppCompatActivity and checks its views. It checks which buttons
 * run, that the bound dismiss listener is told, and how views hide when texts are missing. show2
 * adds the fragment, and idling the main looper runs that transaction so getView is non-null
 * before any lookup.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The confirm dialog every part opens: its texts, its buttons, and the dismiss listener the pop-up queue binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    @Test
    public void confirmDialogRunsItsButtonThenClosesAndTellsTheQueue() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // One-element and two-element arrays let the lambdas change counts, since lambdas capture
        // only effectively final locals; index 0 counts confirm clicks and index 1 counts cancel
        // clicks.
        int[] clicks = {0, 0};
        boolean[] told = {false};
        // The arguments are title, message, the confirm text and listener, then the cancel text
        // and listener.
        ConfirmDialog dialog = ConfirmDialog.newInstance("Title", "Message", "OK", (d, w) -> clicks[0]++, "Cancel", (d, w) -> clicks[1]++);
        // Bound before showing, as the pop-up queue would do.
        dialog.bindDismissListener(() -> told[0] = true);

        dialog.show2(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("Message", ((TextView) view.findViewById(R.id.et_message)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cancel).getVisibility());

        // Tapping confirm should run only the confirm listener, then close the dialog and notify
        // the bound listener; idling lets the removal finish before isAdded is read.
        view.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
        assertTrue(told[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutNegativeTextOnlyTheConfirmButtonShows() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The four-argument form passes a null title, no cancel text and a null confirm listener.
        ConfirmDialog dialog = ConfirmDialog.newInstance(null, "Only", "OK", null);
        dialog.show2(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // A null title hides the title view; with no cancel text, both the cancel button and the
        // divider beside it are hidden.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.h_divider).getVisibility());
    }
}
