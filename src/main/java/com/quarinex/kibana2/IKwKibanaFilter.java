package com.quarinex.kibana2;

import okhttp3.Request;

/** Which reports go out, by the CMS config (see KwKibanaCmsFilter). */
public interface IKwKibanaFilter {

    /** Reporting is switched on. */
    boolean filterSwitch();

    /** A request's time is reported for this URL. */
    boolean filter4Metric(String url);

    /** The alarm level of a response (1 a match, 0 reported in full-report mode only), or null to skip it. */
    Integer filter4Trace(String url, String response, Request request);

    /** Errors are reported for this URL's host. */
    boolean filterCommon(String url);

    /** False when the body matches the config's filter regex. */
    boolean filterWithRegex(String body);

    /** True when there is no match regex or the body matches it. */
    boolean matchWithRegex(String body);
}
