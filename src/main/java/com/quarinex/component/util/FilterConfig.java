/*
 * Holds two deprecated, writable static filter models: a domain filter built at class load from a
 * one-entry list, and a dirty-URL model left null until something assigns it.
 */
package com.quarinex.component.util;

import com.quarinex.component.util.dirtyurl.DirtyUrlModel;
import com.quarinex.component.util.domainfilter.DomainFilterModel;

import java.util.Arrays;

@Deprecated
public class FilterConfig {

    @Deprecated
    public static DomainFilterModel domainFilterModel = new DomainFilterModel(true, Arrays.asList("qixin18.com"));

    @Deprecated
    public static DirtyUrlModel dirtyUrlModel;
}
