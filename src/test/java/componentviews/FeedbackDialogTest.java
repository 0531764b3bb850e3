package componentviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;
import com.quarinex.component.feedback.KwAnswerModel;
import com.quarinex.component.feedback.KwFeedbackDialog;
import com.quarinex.component.feedback.KwQuestionDataModel;
import com.quarinex.component.feedback.KwQuestionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The feedback questionnaire: the question and two short answers; exposure, then one answer click, go to the tracker. */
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
        question.setQuestionAnswer(Arrays.asList(answer("Not helpful at all", 2), answer("Helpful", 10)));
        data.setQuestion(question);
        List<String> tracked = new ArrayList<>();

        KwFeedbackDialog dialog = KwFeedbackDialog.Companion.getInstance(data, 5, (type, map) -> {
            tracked.add(type + ":" + map.get("scene") + "/" + map.get("questionid") + "/" + map.get("answer"));
            return kotlin.Unit.INSTANCE;
        });
        dialog.show2(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("Was this page helpful?", ((TextView) view.findViewById(R.id.feedback_tv_content)).getText().toString());
        assertEquals("Not he", ((TextView) view.findViewById(R.id.feedback_tv_answer1)).getText().toString());

        view.findViewById(R.id.feedback_ll_answer2).performClick();
        view.findViewById(R.id.feedback_ll_answer1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0:1003/77/null", "1:1003/77/10"), tracked);
    }

    private static KwAnswerModel answer(String text, int score) {
        KwAnswerModel answer = new KwAnswerModel();
        answer.setContext(text);
        answer.setScore(score);
        return answer;
    }
}
