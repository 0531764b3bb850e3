/*
 * Posts click and page-view tracking events through the TrackProxy held by AppContainer. Each
 * public method ends in postClickEvent or postPageEvent, which start from getTrackBuilder and
 * chain setters on the returned app.track.Tracker. The chain stops silently at the first null, so
 * nothing is posted when no proxy or builder is available. The convenience variants differ only in
 * the single-entry parameter map they pass, keyed infotitle or regSource. The class holds no
 * mutable state; INSTANCE serves only to reach the private builder helper.
 */
package app.login.util;

import java.util.Map;

import app.component.core.AppContainer;
import app.track.TrackProxy;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 跟踪方法
 */
public final class Tracker {
    /**
     * 登录页面
     */
    public static final String LOGIN_PAGE_ID = "";
    /**
     * 注册页面
     */
    public static final String REGISTER_PAGE_ID = "";
    /**
     * 三方注册页面
     */
    public static final String BIND_REGISTER_PAGE_ID = "";
    /**
     * 注册成功页面
     */
    public static final String REGISTER_SUCCESS_PAGE_ID = "";
    /**
     * 一键登录页
     */
    public static final String LOGIN_ONE_KEY_PAGE_ID = "";
    /**
     * 一键登录绑定页
     */
    public static final String LOGIN_ONE_KEY_BIND_PAGE_ID = "";
    /**
     * 绑定手机号页
     */
    public static final String BIND_PHONE_PAGE_ID = "";
    /**
     * 密码或验证码登录页
     */
    public static final String LOGIN_PASSWORD_OR_CODE_PAGE_ID = "";

    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD_PAGE_ID = "001";

    public static final String BIZ_TYPE_005 = "";

    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
        super();
    }

    /**
     * 获取埋点构建器，没有埋点代理时返回 null
     */
    private final app.track.Tracker getTrackBuilder(String pageId, String bizType) {
        // Null at any step, whether from a missing proxy, beginTracker or setBizType, makes the
        // helper return null.
        TrackProxy trackProxy = AppContainer.getInstance().getTrackProxy();
        if (null != trackProxy) {
            app.track.Tracker tracker = trackProxy.beginTracker();
            if (null != tracker) {
                app.track.Tracker bizTypeTracker = tracker.setBizType(bizType);
                if (null != bizTypeTracker) {
                    // The caller's pageId is stored as the block id; the builder's own page id is
                    // set later in postClickEvent.
                    return bizTypeTracker.setBlockId(pageId);
                }
            }
        }
        return null;
    }


    /**
     * 点击埋点
     * @param pageId 页面id
     * @param bizType 业务类型
     * @param eventId 事件id
     * @param pageParam 页面参数
     * @param positionParam 用户点击位置信息
     */
    @JvmStatic
    public static final void postClickEvent(@NotNull String pageId, @NotNull String bizType, @NotNull String eventId, @Nullable Map<String, String> pageParam, @Nullable Map<String, String> positionParam) {
        app.track.Tracker tracker = INSTANCE.getTrackBuilder(pageId, bizType);
        if (null != tracker) {
            // eventId travels as the keyword and positionParam as the source parameter; either map
            // may be null and is passed on as given.
            app.track.Tracker keyword = tracker.setKeyword(eventId);
            if (null != keyword) {
                app.track.Tracker pageParamTracker = keyword.setPageParam(pageParam);
                if (null != pageParamTracker) {
                    // The builder's page id is always the constant "0" here, whatever pageId the
                    // caller passed.
                    app.track.Tracker pageIdTracker = pageParamTracker.setPageId("0");
                    if (null != pageIdTracker) {
                        app.track.Tracker sourceParamTracker = pageIdTracker.setSourceParam(positionParam);
                        if (null != sourceParamTracker) {
                            sourceParamTracker.postClickEvent();
                        }
                    }
                }
            }
        }
    }

    /**
     * 无参数点击埋点
     * @param pageId 页面id
     * @param bizType 业务类型
     * @param eventId 事件id
     */
    @JvmStatic
    public static final void postClick(@NotNull String pageId, @NotNull String bizType, @NotNull String eventId) {
        // Both maps are null, so the event carries no page or source parameters.
        postClickEvent(pageId, bizType, eventId, null, null);
    }

    /**
     * PV刷新埋点
     */
    @JvmStatic
    public static final void postPageEvent(@NotNull String pageId, @NotNull String bizType, @Nullable Map<String, String> pageParam) {
        app.track.Tracker tracker = INSTANCE.getTrackBuilder(pageId, bizType);
        if (null != tracker) {
            // Unlike clicks, page events set no keyword, page id or source parameter, only biz
            // type, block id and the optional page parameters.
            app.track.Tracker pageParamTracker = tracker.setPageParam(pageParam);
            if (null != pageParamTracker) {
                pageParamTracker.postPageEvent();
            }
        }
    }

    /**
     * 无参PV刷新埋点
     */
    @JvmStatic
    public static final void postPage(@NotNull String pageId, @NotNull String bizType) {
        postPageEvent(pageId, bizType, null);
    }

    /**
     * 标题点击埋点
     * @param pageId 页面id
     * @param bizType 业务类型
     * @param eventId 事件id
     * @param title 标题数据
     */
    @JvmStatic
    public static final void postClickWithTitle(@NotNull String pageId, @NotNull String bizType, @NotNull String eventId, @NotNull String title) {
        // For example, a title of User Agreement yields page parameters {infotitle=User Agreement}
        // and no source parameter.
        postClickEvent(pageId, bizType, eventId, MapsKt.mapOf(TuplesKt.to("infotitle", title)), null);
    }

    /**
     * 渠道点击埋点
     * @param pageId 页面id
     * @param bizType 业务类型
     * @param eventId 事件id
     * @param regSource 渠道号
     */
    @JvmStatic
    public static final void postClickWithReg(@NotNull String pageId, @NotNull String bizType, @NotNull String eventId, @NotNull String regSource) {
        // Same shape as postClickWithTitle, but the single map entry is keyed regSource.
        postClickEvent(pageId, bizType, eventId, MapsKt.mapOf(TuplesKt.to("regSource", regSource)), null);
    }

    /**
     * Page-view counterpart of postClickWithReg: the regSource map goes in as the page parameters.
     */
    @JvmStatic
    public static final void postPageWithReg(@NotNull String pageId, @NotNull String bizType, @NotNull String regSource) {
        postPageEvent(pageId, bizType, MapsKt.mapOf(TuplesKt.to("regSource", regSource)));
    }
}
