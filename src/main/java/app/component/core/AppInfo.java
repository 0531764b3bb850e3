package app.component.core;

/**
 * The host app's proxy, AppContainer.getAppProxy(): set at start once the host's services are
 * registered; callers check it before asking ServiceLocator for them.
 */
public interface AppInfo {
}
