package app.material;

/** The material library module, reached through AppContainer.getMaterialLibrary(). */
public interface MaterialLibrary {

    /** The app code the material library serves, e.g. "MMZ_MALL". */
    String getAppCode();
}
