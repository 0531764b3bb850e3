/*
 * Wraps a single web URL for passing through a Bundle under "key_web_url". Every stored URL first
 * passes through StringUrlUtils.replaceEntityId.
 */
package com.quarinex.component.router;

import android.os.Bundle;

import com.quarinex.component.util.StringUrlUtils;

public class WebParam implements BundleConvertible<WebParam> {
    public interface WebKeys {

        String webUrlKey = "key_web_url";
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public WebParam setUrl(String url) {
        this.url = StringUrlUtils.INSTANCE.replaceEntityId(url);
        return this;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(WebKeys.webUrlKey, url);
        return bundle;
    }

    @Override
    public WebParam fromBundle(Bundle bundle) {
        // fromBundle goes through setUrl, so replaceEntityId runs again on a value it already
        // processed before toBundle.
        WebParam webParam = new WebParam();
        webParam.setUrl(bundle.getString(WebKeys.webUrlKey));
        return webParam;
    }
}
