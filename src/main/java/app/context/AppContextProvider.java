package app.context;

import android.content.Context;

import com.quarinex.component.base.Identifiable;

/**
 * Provide correspondent context of the application
 */
public interface AppContextProvider extends Identifiable {
    /**
     * Returns the Context this provider supplies to its callers.
     */
    Context provideContext();
}
