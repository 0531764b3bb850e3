/*
 * Implements ApiClient by copying the request processor reference out of the AppContainer
 * singleton when constructed. The container's client must therefore be set first, and later
 * replacements are not seen by an existing instance.
 */
package app.component.core;

import com.quarinex.component.function.net.RequestProcessor;

import java.util.Map;

public class ApiClientImpl implements ApiClient {

    private RequestProcessor client;

    public ApiClientImpl() {
        if (AppContainer.getInstance() != null) {
            client = AppContainer.getInstance().getClient();
        } else {
            throw new IllegalStateException("Internal.instance == null");
        }
    }

    @Override
    public Map<String, String> processParams(Map<String, String> originParams) {
        return null;
    }
}
