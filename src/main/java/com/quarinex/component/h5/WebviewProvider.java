package com.quarinex.component.h5;

import java.util.List;
import java.util.Map;

/** What the app's web pages need from the host: cookies and where they go, pages that must not refresh. */
public interface WebviewProvider {

    List<String> getCookieHosts();

    List<String> getCookieDomains();

    Map<String, String> getCookies();

    List<String> getDisableRefreshDomains();

    String getUserAgent();
}
