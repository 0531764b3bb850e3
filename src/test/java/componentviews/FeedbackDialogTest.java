/*
 * The first test builds the feedback dialog from hand-made models and records what its tracker
 * callback gets. It expects one exposure and then a single answer, however many answers are
 * tapped. The second test runs with AppContext as the application. It signs a user in, opens a
 * product search and waits for the list fragment to add the dialog for its scene. It then checks
 * the answer body the server received. The third test reads the scene cache twice with nothing
 * stored and expects no scene either time. close() closes launched activities and logs the user
 * out after each test.
 */
package componentviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.R;
import com.quarinex.component.feedback.KwAnswerModel;
import com.quarinex.component.feedback.KwFeedbackDialog;
import com.quarinex.component.feedback.KwFeedbackHelper;
import com.quarinex.component.feedback.KwQuestionDataModel;
import com.quarinex.component.feedback.KwQuestionModel;
import com.quarinex.component.feedback.KwSceneModel;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import cache2.ConfigManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import start.StartRoutes;
import stubserver.StandInServer;
import stubserver.paths.ComponentViewsPaths;

/**
 * The feedback questionnaire: the question and two short answers; exposure, then one answer click, go to the tracker.
 * A signed-in user's product search asks the question of its scene and sends the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackDialogTest {

    @Test
    public void showsQuestionAndTracksExposureAndTheAnswer() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        KwQuestionDataModel data = new KwQuestionDataModel();
        data.setSceneID("1003");
        KwQuestionModel question = new KwQuestionModel();
        question.setQuestionID("77");
        question.setQuestionTitle("Was this page helpful?");
        // Two answers, with scores 2 and 10; the first text is longer than the answer label shows.
        question.setQuestionAnswer(Arrays.asList(answer("Not helpful at all", 2), answer("Helpful", 10)));
        data.setQuestion(question);
        List<String> tracked = new ArrayList<>();

        // Each tracker call is recorded as "type:scene/questionid/answer"; a missing key shows as
        // null.
        KwFeedbackDialog dialog = KwFeedbackDialog.Companion.getInstance(data, 5, (type, map) -> {
            tracked.add(type + ":" + map.get("scene") + "/" + map.get("questionid") + "/" + map.get("answer"));
            return kotlin.Unit.INSTANCE;
        });
        dialog.show2(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("Was this page helpful?", ((TextView) view.findViewById(R.id.feedback_tv_content)).getText().toString());
        // The first answer's label is cut to its first six characters, so "Not helpful at all"
        // shows as "Not he".
        assertEquals("Not he", ((TextView) view.findViewById(R.id.feedback_tv_answer1)).getText().toString());

        // Two taps, answer 2 and then answer 1: only the exposure (type 0, no answer) and the
        // first tap (type 1, score 10) are tracked, and the second tap adds nothing.
        view.findViewById(R.id.feedback_ll_answer2).performClick();
        view.findViewById(R.id.feedback_ll_answer1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0:1003/77/null", "1:1003/77/10"), tracked);
    }

    @Test
    @Config(application = AppContext.class)
    public void aSignedInSearchWithProductsAsksItsQuestionAndSendsTheAnswer() throws Exception {
        StandInServer.startInProcess();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.onPolicyAgreed();
        // Stores user info with uid "20231" and skey "sk-feedback", which signs the user in before
        // the search opens.
        ServiceLocator.get(AddressService.class).saveUserInfo(2, "{\"uid\":\"20231\",\"skey\":\"sk-feedback\"}");
        FragmentActivity page = (FragmentActivity) StartRoutes.launch(StartRoutes.intentFor(app, "kwproductsearchresult", "keyword=纸尿裤"));
        // The result list is the fragment in the search module's fl_result_content container, and
        // the dialog is added to its child fragment manager.
        Fragment list = page.getSupportFragmentManager().findFragmentById(com.example.kwmodulesearch.R.id.fl_result_content);
        Fragment dialog = null;
        // Up to 200 passes, each advancing the main looper's clock by 50 ms and sleeping 50 ms of
        // real time, about 10 s in all.
        for (int i = 0; i < 200 && dialog == null; i++) { // the page's clock no faster than its requests' real time
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            dialog = list.getChildFragmentManager().findFragmentByTag("KwFeedbackDialog");
        }
        assertNotNull(dialog);
        View view = dialog.getView();
        assertEquals("Did you find what you searched for?", ((TextView) view.findViewById(R.id.feedback_tv_content)).getText().toString());
        // Taps the second answer of the question the server sent.
        view.findViewById(R.id.feedback_ll_answer2).performClick();
        // Polls up to 100 times, 50 ms apart, until the server has recorded an answer.
        for (int i = 0; i < 100 && ComponentViewsPaths.ANSWERS.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The body carries the signed-in uid as a number although it was saved as a string, the
        // scene and question ids the server sent, and score 10 for the tapped answer.
        assertEquals("{\"uid\":20231,\"skey\":\"sk-feedback\",\"sceneID\":1001,\"questionID\":76,\"score\":10}",
                ComponentViewsPaths.ANSWERS.get(0).toString());
    }

    @Test
    @Config(application = AppContext.class)
    public void anEmptySceneCacheReadsAsNoSceneAgainAndAgain() throws Exception {
        // Only ConfigManager is initialised and no scene is stored, so the cache holds nothing.
        ConfigManager.init(RuntimeEnvironment.getApplication());
        List<KwSceneModel> found = new ArrayList<>();
        // Read twice, so an empty cache must still give no scene on the second read.
        for (int i = 0; i < 2; i++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    KwFeedbackHelper.INSTANCE.queryValidSceneAndTimelineFromCache(scene -> {
                        found.add(scene);
                        return Unit.INSTANCE;
                    }, continuation));
        }
        assertTrue(found.isEmpty());
    }

    @After
    public void close() {
        StartRoutes.closeAll();
        // Logs out after each test so a sign-in does not carry into the next one.
        AccountManager.getInstance().logout();
    }

    /**
     * Builds an answer with its text and score; the text is passed to setContext.
     */
    private static KwAnswerModel answer(String text, int score) {
        KwAnswerModel answer = new KwAnswerModel();
        answer.setContext(text);
        answer.setScore(score);
        return answer;
    }
}
