/*
 * Exercises KwKeyboardActivity while signed out, starting from a blank draft. It checks that a
 * blank send starts nothing, that a non-blank send launches LoginActivity while the keyboard stays
 * open, and that a tap outside finishes the keyboard. That last tap must post a PostMessage
 * carrying the typed text with its post flag false, which the test catches by registering itself
 * on the event bus around the tap.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.activity.KwKeyboardActivity;
import com.quarinex.ss.app.AppContext;
import com.quarinex.applogin.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import post.PostMessage;
import start.StartRoutes;

/** The comment keyboard opens with the draft; blank text is not sent, a signed-out send asks for the login; leaving hands the draft back unsent. */
@RunWith(RobolectricTestRunner.class)
public class CommentKeyboardTest {
    /**
     * Holds the last PostMessage received; stays null until the empty_view tap posts one.
     */
    private PostMessage posted;

    /**
     * Reached through EventBusHelper only while this test object is registered.
     */
    public void onEvent(PostMessage message) {
        posted = message;
    }

    @Test
    public void signedOutSendAsksForLoginAndLeavingHandsTheDraftBack() throws Exception {
        ((AppContext) RuntimeEnvironment.getApplication()).onPolicyAgreed();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        // A draft of two spaces counts as blank, so the first send must start no activity.
        args.putString("video_message", "  ");
        KwKeyboardActivity.start(caller, args);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(KwKeyboardActivity.class.getName(), intent.getComponent().getClassName());
        Activity keyboard = StartRoutes.launch(intent);

        keyboard.findViewById(R.id.tv_input).performClick();
        assertNull(Shadows.shadowOf(keyboard).getNextStartedActivity());

        EditText input = keyboard.findViewById(R.id.tv_message);
        // With real text, sending while signed out must open LoginActivity instead of finishing
        // the keyboard.
        input.setText("nice shop");
        keyboard.findViewById(R.id.tv_input).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(keyboard.isFinishing());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());

        // Registered only around the closing tap and unregistered in finally, so the handler never
        // outlives this test.
        EventBusHelper.register(this);
        try {
            keyboard.findViewById(R.id.empty_view).performClick();
        } finally {
            EventBusHelper.unregister(this);
        }
        assertTrue(keyboard.isFinishing());
        assertEquals("nice shop", posted.getMsg());
        assertFalse(posted.isPost());
    }
}
