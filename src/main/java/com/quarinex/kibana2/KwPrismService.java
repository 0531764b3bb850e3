package com.quarinex.kibana2;

import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u00062\b\b\u0001\u0010\u0007\u001a\u00020\bH\'\u00a8\u0006\t"}, d2 = {"Lcom/quarinex/kibana2/KwPrismService;", "", "kwPostData", "Lretrofit2/Call;", "Lcom/quarinex/kibana2/KibanaRespModel;", "url", "", "body", "Lokhttp3/RequestBody;", "appkibana_release"})
public abstract interface KwPrismService {
    
    @org.jetbrains.annotations.NotNull()
    @retrofit2.http.POST()
    public abstract retrofit2.Call<com.quarinex.kibana2.KibanaRespModel> kwPostData(@org.jetbrains.annotations.NotNull()
    @retrofit2.http.Url()
    java.lang.String url, @org.jetbrains.annotations.NotNull()
    @retrofit2.http.Body()
    okhttp3.RequestBody body);
}
