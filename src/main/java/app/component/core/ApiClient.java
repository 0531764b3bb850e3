/*
 * Marker interface adding nothing to RequestProcessor; ApiClientImpl implements it.
 */
package app.component.core;

import com.quarinex.component.function.net.RequestProcessor;

public interface ApiClient extends RequestProcessor {

}
