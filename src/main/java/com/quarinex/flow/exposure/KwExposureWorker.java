package com.quarinex.flow.exposure;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.KidException;
import com.quarinex.flow.http.KwTrackService;

import app.track.KwTrackProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.quarinex.flow.third.KwThirdMonitor;

/**
 * 打点发送实例，处理组装、合法性检查、触发发送、异常处理
 *
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J^\u0010\t\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f2\"\b\u0002\u0010\u000e\u001a\u001c\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f\u0012\u0004\u0012\u00020\n\u0018\u00010\u000fj\u0004\u0018\u0001`\u00102\"\b\u0002\u0010\u0011\u001a\u001c\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f\u0012\u0004\u0012\u00020\n\u0018\u00010\u000fj\u0004\u0018\u0001`\u0010H\u0003J\u0014\u0010\u0012\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fJ\u0016\u0010\u0013\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fH\u0002J\u0006\u0010\u0014\u001a\u00020\nJ\u0016\u0010\u0015\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fH\u0002J*\u0010\u0016\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\f2\u0012\u0010\u0017\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\n0\u000fH\u0002J\u0010\u0010\u0019\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\rH\u0002J\u0016\u0010\u001b\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fH\u0002R\u0016\u0010\u0005\u001a\n \u0007*\u0004\u0018\u00010\u00060\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lcom/quarinex/flow/exposure/KwExposureWorker;", "", "kwTrackModule", "Lcom/quarinex/proxy/KwTrackProxy;", "(Lcom/quarinex/proxy/KwTrackProxy;)V", "gson", "Lcom/google/gson/Gson;", "kotlin.jvm.PlatformType", "trackModule", "batchPostExposureEvent", "", "exposureModels", "", "Lcom/quarinex/flow/exposure/KwExposureModel;", "successHandler", "Lkotlin/Function1;", "Lcom/quarinex/flow/exposure/ExposureCallback;", "errorHandler", "postEvent", "postExposureEvent", "postHistoryInDb", "send2Database", "validWhenDebug", "callback", "", "wrapExposureModel", "exposureModel", "wrapExposureModels", "kwmoduleflow_release"}, xi = 48)
public final class KwExposureWorker {

    private final KwTrackProxy trackModule;

    private final Gson gson;

    public KwExposureWorker(KwTrackProxy kwTrackModule) {
        super();
        this.trackModule = kwTrackModule;
        this.gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().setLenient().create();
    }

    private final void wrapExposureModels(List<KwExposureModel> exposureModels) {
        for(Iterator<KwExposureModel> iterator = exposureModels.iterator(); iterator.hasNext(); this.wrapExposureModel(iterator.next())) {
        }
    }

    private final void wrapExposureModel(KwExposureModel exposureModel) {
        exposureModel.setPlatformid(this.trackModule.getPlatformId());
        exposureModel.setLogtype("80000");
        exposureModel.setFronttime(System.currentTimeMillis());
        exposureModel.setAppid(this.trackModule.getAppId());
        exposureModel.setGuid(this.trackModule.getGuid());
        exposureModel.setDownchann(this.trackModule.getDownChannel());
        exposureModel.setDisplay(this.trackModule.getDisplay());
        exposureModel.setAppversion(this.trackModule.getAppVersion());
        exposureModel.setDevicetype(this.trackModule.getDeviceType());
        exposureModel.setHserecomkey(this.trackModule.fetchShareKey());
        exposureModel.setUserid(this.trackModule.fetchUid());
        exposureModel.setNettype(this.trackModule.fetchNetType());
        exposureModel.setSessionid(this.trackModule.getSessionId());
        exposureModel.setSourceid(this.trackModule.getSourceId());
        exposureModel.setSourceparam(this.trackModule.getSourceParam());
    }

    public final void batchPostExposureEvent(List<KwExposureModel> exposureModels) {
        if(exposureModels.isEmpty()) {
            return;
        } else {
            this.wrapExposureModels(exposureModels);
            this.validWhenDebug(exposureModels, new Function1<Boolean, Unit>() {

                @Override
                public Unit invoke(Boolean valid) {
                    this.handleValid(valid.booleanValue());
                    return Unit.INSTANCE;
                }

                public final void handleValid(boolean valid) {
                    if(valid) {
                        KwExposureWorker.this.postHistoryInDb(exposureModels);
                    }
                }
            });
            return;
        }
    }

    private final void validWhenDebug(List<KwExposureModel> exposureModels, Function1<? super Boolean, Unit> callback) {
        // collect the models that miss any required field
        List<KwExposureModel> invalidModels = new ArrayList<>();
        for(KwExposureModel it : exposureModels) {
            if(TextUtils.isEmpty(it.getBiztype()) || TextUtils.isEmpty(it.getPagelevelid()) || TextUtils.isEmpty(it.getClickid()) || TextUtils.isEmpty(it.getPvid())) {
                invalidModels.add(it);
            }
        }
        boolean valid = invalidModels.isEmpty();
        callback.invoke(valid);
        if(this.trackModule.getDebug() && !valid) {
            throw new KidException(this.gson.toJson(invalidModels));
        }
    }

    public final void postExposureEvent() {
    }

    private final void postHistoryInDb(List<KwExposureModel> exposureModels) {
        this.postEvent(exposureModels, null, new Function1<List<KwExposureModel>, Unit>() {

            @Override
            public Unit invoke(List<KwExposureModel> it) {
                this.handleError(it);
                return Unit.INSTANCE;
            }

            public final void handleError(List<KwExposureModel> it) {
                KwExposureWorker.this.send2Database(exposureModels);
            }
        });
    }

    private final void postEvent(List<KwExposureModel> exposureModels, Function1<? super List<KwExposureModel>, Unit> successHandler, Function1<? super List<KwExposureModel>, Unit> errorHandler) {
        try {
            String modelAsJson = this.gson.toJson(exposureModels);
            KwThirdMonitor.instance.postExposure2ThirdMonitor(this.trackModule, modelAsJson);
            modelAsJson = KwThirdMonitor.instance.filterThirdInfo(modelAsJson);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), modelAsJson);
            KwTrackService trackService = ApiClient.create(KwTrackService.class);
            trackService.kwPostTracker(requestBody).execute();
            if(successHandler != null) {
                successHandler.invoke(exposureModels);
            }
        } catch(Exception e) {
            if(errorHandler != null) {
                errorHandler.invoke(exposureModels);
            }
        }
    }

    private final void send2Database(List<KwExposureModel> exposureModels) {
    }
}
