package scene;

/** Where an update check runs: the home screen or the settings screen. */
public enum UpdateScene {
    SCENE_HOME,
    SCENE_SETTING
}
