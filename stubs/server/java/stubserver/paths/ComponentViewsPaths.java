package stubserver.paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

/**
 * The component-views part's paths: the pop-up manager's page config, the feedback questionnaire, and the web page's
 * floating baby icon (its pages, the user's baby animation and the animation's pictures).
 */
public final class ComponentViewsPaths implements StandInServer.Paths {
    /** The feedback answers taken (their bodies). */
    public static final List<JsonObject> ANSWERS = new CopyOnWriteArrayList<>();

    @Override
    public void addTo(StandInServer server) {
        server.on("popmanage.mallapi.example/popmanage/config/pageConfig",
                request -> StandInServer.ok(server.data("component-views/pop-config.json")));
        // A signed-in user (uid and skey) is asked in the first scene of the data; the timeline is in seconds.
        server.on("appdata.mallapi.example/feedback/scene/query", request -> {
            if (request.param("uid", "").isEmpty() || request.param("skey", "").isEmpty()) {
                return StandInServer.refuse(1024, "not signed in");
            }
            JsonObject scenes = server.data("component-views/feedback.json").getAsJsonObject().getAsJsonObject("scenes");
            String sceneId = scenes.keySet().iterator().next();
            JsonObject scene = new JsonObject();
            scene.addProperty("sceneID", sceneId);
            scene.addProperty("timeLine", scenes.get(sceneId).getAsLong());
            return StandInServer.ok(scene);
        });
        // The question of the requested scene, with the scene's timeline.
        server.on("appdata.mallapi.example/feedback/question/query", request -> {
            String sceneId = request.param("sceneID", "");
            JsonObject data = server.data("component-views/feedback.json").getAsJsonObject();
            JsonObject question = findQuestion(data, sceneId, null);
            if (question == null) {
                return StandInServer.refuse(2, "no question for scene " + sceneId);
            }
            JsonObject timeLine = new JsonObject();
            timeLine.addProperty("sceneID", sceneId);
            timeLine.addProperty("timeLine", data.getAsJsonObject("scenes").get(sceneId).getAsLong());
            JsonObject answer = new JsonObject();
            answer.addProperty("sceneID", sceneId);
            answer.add("question", question);
            answer.add("sceneTimeLine", timeLine);
            return StandInServer.ok(answer);
        });
        // An answer counts when its question belongs to the scene and the score is one of the question's answers.
        server.on("appdata.mallapi.example/feedback/answer/submit", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject question = findQuestion(server.data("component-views/feedback.json").getAsJsonObject(),
                    body.get("sceneID").getAsString(), body.get("questionID").getAsString());
            if (question == null) {
                return StandInServer.refuse(2, "unknown question");
            }
            for (JsonElement answer : question.getAsJsonArray("questionAnswer")) {
                if (answer.getAsJsonObject().get("score").getAsInt() == body.get("score").getAsInt()) {
                    ANSWERS.add(body);
                    return StandInServer.ok(new JsonObject());
                }
            }
            return StandInServer.refuse(3, "score not offered");
        });
        server.on("cms.mallapi.example/publish/998/dragFloat.json",
                request -> StandInServer.ok(server.data("component-views/float.json").getAsJsonObject().get("cms")));
        // The signed-in user's baby animation; the app fetches it and its pictures from this server's own address.
        server.on("appdata.mallapi.example/float/baby/config", request -> {
            JsonElement stage = server.data("component-views/float.json").getAsJsonObject()
                    .getAsJsonObject("babies").get(request.cookies.getOrDefault("uid", ""));
            if (stage == null || request.cookies.getOrDefault("skey", "").isEmpty()) {
                return StandInServer.refuse(1024, "no baby of a signed-in user");
            }
            return StandInServer.ok("http://" + request.header("Host") + "/float/baby/animation.json?stage=" + stage.getAsString());
        });
        server.on("/float/baby/animation.json", request -> {
            JsonObject animation = server.data("component-views/float.json").getAsJsonObject().getAsJsonObject("animations")
                    .getAsJsonObject(request.param("stage", ""));
            if (animation == null) {
                return StandInServer.refuse(404, "no animation");
            }
            for (JsonElement asset : animation.getAsJsonArray("assets")) {
                String name = asset.getAsJsonObject().get("p").getAsString();
                asset.getAsJsonObject().addProperty("p", "http://" + request.header("Host") + "/float/baby/picture?name=" + name);
            }
            return animation;
        });
        // A picture that some animation names.
        server.on("/float/baby/picture", request -> {
            for (Map.Entry<String, JsonElement> animation : server.data("component-views/float.json").getAsJsonObject()
                    .getAsJsonObject("animations").entrySet()) {
                for (JsonElement asset : animation.getValue().getAsJsonObject().getAsJsonArray("assets")) {
                    if (asset.getAsJsonObject().get("p").getAsString().equals(request.param("name", ""))) {
                        return MediaPaths.PICTURE;
                    }
                }
            }
            return StandInServer.refuse(404, "no picture");
        });
    }

    private static JsonObject findQuestion(JsonObject data, String sceneId, String questionId) {
        for (JsonElement item : data.getAsJsonArray("questions")) {
            JsonObject question = item.getAsJsonObject();
            if (question.get("sceneID").getAsString().equals(sceneId)
                    && (questionId == null || question.get("questionID").getAsString().equals(questionId))) {
                return question;
            }
        }
        return null;
    }
}
