/*
 * Bridges calls from H5 web pages into native code: handleJs parses a JSON request into a JsCall,
 * validates it, gathers its typed parameters into one Bundle, then finds a method by reflection
 * and invokes it. Only two receivers are reachable, the passed target itself or a fresh instance
 * of this class, and the method must also be declared on IJsMethod. Most of the IJsMethod
 * implementations below check that the target is a KidH5Fragment and forward to its method of the
 * same name. A few act directly through app services, the event bus, status bar helpers or push
 * setting helpers. The static paramTypes map is shared by the dispatcher and the nested JsCall and
 * JsParam validators.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.dialog.push.ButlerPushHelper;
import com.quarinex.component.dialog.push.CommentPushHelper;
import com.quarinex.component.dialog.push.PushNotifyDialog;
import com.quarinex.component.eventbus.AuthCompleteEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.model.HomePageEvent;
import com.quarinex.component.remindmsg.scrible.ScribeRemindHelper;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.PushSettingUtil;
import com.quarinex.component.util.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import app.component.core.AppContainer;
import com.quarinex.component.proguard.IProguardKeeper;
import app.context.AppContextProvider;
import app.track.AddressService;
import turntable.H5TurntableHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * h5交互接口协议
 */
public class HZWJsHandler implements IJsMethod, IProguardKeeper {

    /**
     * One-letter type codes used in the JSON request, both for argument positions in
     * methodArgsTypes and for each parm's parmClass; s, i, f and d describe Bundle values, while
     * t, c and b stand for the target object, the Context and the assembled Bundle.
     */
    private static final String TYPE_I = "i";
    private static final String TYPE_S = "s";
    private static final String TYPE_T = "t";
    private static final String TYPE_D = "d";
    private static final String TYPE_F = "f";
    private static final String TYPE_B = "b";
    private static final String TYPE_C = "c";

    /**
     * targetClass value that makes handleJs call the method on the passed target itself, using its
     * runtime class, instead of on a new instance of this handler.
     */
    private static final String TARGET_CLASS_SELF = "self";

    /**
     * Maps each type code to the Java parameter class used when looking up the method by
     * signature; its key set is also what JsCall.isValid and JsParam.isValid accept, so a code
     * missing here makes a request invalid.
     */
    private static Map<String, Class<?>> paramTypes = new HashMap<>();
    static {
        paramTypes.put(TYPE_S, String.class);
        paramTypes.put(TYPE_I, Integer.class);
        paramTypes.put(TYPE_F, Float.class);
        paramTypes.put(TYPE_D, Double.class);
        paramTypes.put(TYPE_T, Object.class);
        paramTypes.put(TYPE_B, Bundle.class);
        paramTypes.put(TYPE_C, Context.class);
    }

    /**
     * 处理H5经过原生回调
     *
     * @param target
     * @param context
     * @param params  json 序列化对象
     */
    public static Object handleJs(Object target, Context context, String params) {
        // A null Context or an empty JSON string ends the call with null before any parsing.
        if (context == null || TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            // Malformed JSON throws JSONException, which the catch below turns into a null result.
            JsCall jsCall = JSON.parseObject(params, JsCall.class);
            // Validation runs before anything is built: it rejects missing class or method names,
            // unknown type codes and parameters whose numeric values do not parse, so the parse
            // calls below do not throw for requests that pass.
            if (!jsCall.isValid()) {
                return null;
            }
            // One Bundle collects all typed parameters and is handed to every argument position
            // coded b. Example: a parm with parmClass "i", parmKey "count" and parmValue "3"
            // becomes bundle.putInt("count", 3).
            Bundle bundle = new Bundle();
            final String targetClass = jsCall.getTargetClass();
            final String methodName = jsCall.getMethodName();
            // getParm returns an empty list for a missing parm, so the null check here is a second
            // guard.
            List<JsParam> parms = jsCall.getParm();
            if (parms != null && !parms.isEmpty()) {
                for (JsParam jsParam : parms) {
                    String parmType = jsParam.getParmClass();
                    // Only the value codes s, i, f and d are copied into the Bundle; a parm coded
                    // t, b or c passes validation but adds nothing. A repeated key overwrites the
                    // earlier value.
                    if (TYPE_S.equals(parmType)) {
                        bundle.putString(jsParam.getParmKey(), jsParam.getParmValue());
                    } else if (TYPE_I.equals(parmType)) {
                        bundle.putInt(jsParam.getParmKey(), Integer.parseInt(jsParam.getParmValue()));
                    } else if (TYPE_F.equals(parmType)) {
                        bundle.putFloat(jsParam.getParmKey(), Float.parseFloat(jsParam.getParmValue()));
                    } else if (TYPE_D.equals(parmType)) {
                        bundle.putDouble(jsParam.getParmKey(), Double.parseDouble(jsParam.getParmValue()));
                    }
                }
            }

            // Splits methodArgsTypes on commas, so "t,b" yields two positions; an absent or empty
            // string gives a zero-argument signature.
            final String[] methodArgsTypes = jsCall.getMethodArgsTypesAsArray();
            final int size = methodArgsTypes.length;
            Object[] args = new Object[size];
            Class<?>[] classArgs = new Class<?>[size];
            // Builds the parameter class array and the argument array in parallel; classArgs
            // drives the method lookup and args the invocation, so their positions must line up.
            for (int i = 0; i < size; i++) {
                String types = methodArgsTypes[i];
                classArgs[i] = paramTypes.get(types);
                // Only positions coded t, c and b receive a value here (target, context and the
                // Bundle); positions coded s, i, f or d stay null in args.
                if (TYPE_T.equals(types)) {
                    args[i] = target;
                } else if (TYPE_C.equals(types)) {
                    args[i] = context;
                } else if (TYPE_B.equals(types)) {
                    args[i] = bundle;
                }
            }
            Class clz;
            // Two targets are accepted: "self" resolves to the target object's runtime class, and
            // this class's fully qualified name resolves to HZWJsHandler; any other name returns
            // null without a lookup. Example: targetClass
            // "com.quarinex.component.h5.HZWJsHandler", methodName "openRouter" and
            // methodArgsTypes "c,b" end in openRouter(context, bundle) on a new handler.
            boolean isTargetSelf = TARGET_CLASS_SELF.equals(targetClass);
            if (isTargetSelf) {
                clz = target.getClass();
            } else if (HZWJsHandler.class.getName().equals(targetClass)) {
                clz = Class.forName(targetClass);
            } else {
                return null;
            }
            Object receiver;
            // For "self" the target is the receiver; otherwise a new HZWJsHandler is made through
            // its private no-argument constructor, reachable here because the reflective call
            // comes from inside the same class.
            if (isTargetSelf) {
                receiver = target;
            } else {
                receiver = clz.getDeclaredConstructor().newInstance();
            }
            // A page reaches only the protocol's methods (IJsMethod)
            IJsMethod.class.getMethod(methodName, classArgs);
            // The method must also be declared directly in the resolved class with the same name
            // and parameter classes; a method the class only inherits is not found, and the
            // resulting NoSuchMethodException ends in null.
            Method method = clz.getDeclaredMethod(methodName, classArgs);
            // Non-public declared methods are made accessible so invoke can reach them.
            if (!Modifier.isPublic(method.getModifiers())) {
                method.setAccessible(true);
            }
            // For void methods invoke returns null, the same value returned on any failure below.
            return method.invoke(receiver, args);
        } catch (JSONException e) {

        } catch (InstantiationException e) {

        } catch (InvocationTargetException e) {

        } catch (NoSuchMethodException e) {

        } catch (IllegalAccessException e) {

        } catch (ClassNotFoundException e) {

        }
        // Reached after any of the caught checked exceptions; unchecked exceptions are not caught
        // here and reach the caller.
        return null;
    }

    /**
     * 根据key_router_cmd打开路由
     *
     * @param context
     * @param args
     */
    @Override
    public void openRouter(Context context, Bundle args) {
        // Needs the command string under "key_router_cmd"; the whole Bundle, including that key,
        // is passed on to the router so other extras travel with it.
        if (context == null || args == null) {
            return;
        }
        String cmd = args.getString("key_router_cmd");
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        // The container and its router are each checked for null before opening; if either is
        // absent the request is dropped without notice.
        if (AppContainer.getInstance() != null && AppContainer.getInstance().getRouter() != null) {
            AppContainer.getInstance().getRouter().kwOpenRouter(context, cmd, args);
        }
    }

    @Override
    public void openInterrupter(Object target, Bundle args) {
        // Only targets that provide both a context and an id can open a link; the URL comes from
        // "key_router_link" and is opened with the provider's id.
        if (target instanceof AppContextProvider) {
            String url = args.getString("key_router_link");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            AppContextProvider appContextProvider = (AppContextProvider) target;
            RouterLauncher.openUrl(appContextProvider.provideContext(), url, appContextProvider.provideId());
        }
    }

    @Override
    public void controlFunction(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        // Like most methods below, this only forwards to the fragment's method of the same name,
        // passing the target itself as first argument; any other target type makes the call a
        // no-op.
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).controlFunction(target, args);
        }
    }

    @Override
    public void controlCopyText(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).controlCopyText(target, args);
        }
    }

    @Override
    public void controlRightAction(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).controlRightAction(target, args);
        }
    }

    @Override
    public void invokeAppShare(Object target) {
        // Delegates with a null Bundle, which still reaches the fragment because the two-argument
        // overload checks only the target.
        invokeAppShare(target, null);
    }

    @Override
    public void modifyBabyNotice(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).modifyBabyNotice(target, args);
        }
    }

    @Override
    public void invokeAppShare(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).invokeAppShare(target, args);
        }
    }

    @Override
    public void closeSelf(Object target) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).closeSelf(target);
        }
    }

    @Override
    public void kwInsertTrackRecord(Context context, Bundle args) {
        if (args == null) {
            return;
        }
        String data = args.getString("data");
        if (TextUtils.isEmpty(data)) {

        }

    }

    @Override
    public void kwLocalNotification(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwLocalNotification(target, args);
        }
    }

    @Override
    public void kwCallPhone(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        String phone = args.getString("phone");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwCallPhone(target, args);
        }

    }

    @Override
    public void kwSaveImageWithBase64(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwSaveImageWithBase64(target, args);
        }

    }

    @Override
    public void kwControlLeftButton(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwControlLeftButton(target, args);
        }
    }

    @Override
    public void kwRefreshStoreCookie(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwRefreshStoreCookie(target, args);
        }
    }

    @Override
    public void kwDownloadPic(Context context, Bundle args) {
        // Requires a Context that is both an Activity and an rxlifecycle LifecycleProvider, since
        // the save helper takes both roles from the same object; otherwise nothing happens.
        if (args == null || !(context instanceof Activity) || !(context instanceof LifecycleProvider)) {
            return;
        }
        LifecycleProvider lifecycleSubject = (LifecycleProvider) context;
        String url = args.getString("url");
        KwCommonUtils.saveImageWithPermission((Activity) context, lifecycleSubject, url);
    }

    @Override
    public void kwBatchSaveImageWithUrl(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwBatchSaveImageWithUrl(target, args);
        }
    }

    /**
     * Returns the fragment's value; a null or non-fragment target yields null.
     */
    @Override
    public String getItem(Object target, Bundle args) {
        if (target == null) {
            return null;
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getItem(target, args);
        }
        return null;
    }

    @Override
    public void setItem(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).setItem(target, args);
        }
    }

    @Override
    public void kwWebViewScreenshot(Object target) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwWebViewScreenshot(target);
        }
    }

    @Override
    public void kwLogout(Object target) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwLogout(target);
        }
    }

    @Override
    public void kwLogoutAndFinish(Object target) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).kwLogoutAndFinish(target);
        }
    }

    @Override
    public void selectStore(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).selectStore(target, args);
        }
    }

    @Override
    public void openMiniProgramWithUserName(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openMiniProgramWithUserName(target, args);
        }
    }

    @Override
    public void hideNavigationBar(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).hideNavigationBar(target, args);
        }
    }

    @Override
    public void openWeiXin(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openWeiXin(target, args);
        }
    }

    @Override
    public void openKnowledgeBox(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openKnowledgeBox(target, args);
        }
    }

    @Override
    public void saveHistoryPoolID(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).saveHistoryPoolID(target, args);
        }
    }

    @Override
    public void clearActivityID(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).clearActivityID(target, args);
        }
    }

    /**
     * Non-fragment and null targets get an empty string rather than null.
     */
    @Override
    public String getActivityID(Object target, Bundle args) {
        if (target == null) {
            return "";
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getActivityID(target, args);
        }
        return "";
    }

    @Override
    public void initiateRefresh(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).initiateRefresh(target, args);
        }
    }

    /**
     * The result is a string, with "false" as the fallback for a null or non-fragment target.
     */
    @Override
    public String invokeKnowledgeLibrary(Object target, Bundle args) {
        if (target == null) {
            return "false";
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).invokeKnowledgeLibrary(target, args);
        }
        return "false";
    }

    @Override
    public void lookKnowledge(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).lookKnowledge(target, args);
        }
    }

    @Override
    public void setChannelConfig(Object target, Bundle args) {
        // The instanceof test is also false for a null target, so this method and others written
        // the same way need no separate null check.
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).setChannelConfig(target, args);
        }
    }

    @Override
    public String getBabyInfo(Object target, Bundle args) {
        if (target == null) {
            return "";
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getBabyInfo(target, args);
        }
        return "";
    }

    /**
     * Falls back to an empty string when the target is not a fragment.
     */
    @Override
    public String getGlobalAddress(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getGlobalAddress(target, args);
        }
        return "";
    }

    @Override
    public void saveGlobalAddress(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).saveGlobalAddress(target, args);
        }
    }

    @Override
    public void updateGlobalAddress(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).updateGlobalAddress(target, args);
        }
    }

    @Override
    public void goGlobalAddress(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).goGlobalAddress(target, args);
        }
    }

    /**
     * Divides the height from StatusBarUtil by the display density before turning it into text, so
     * 72 at density 3.0 gives "24.0"; without a fragment or its context the answer is "0".
     */
    @Override
    public String getPhoneNotchHeight(Object target, Bundle args) {
        if (target == null) {
            return "0";
        }
        if (target instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) target).getContext();
            if (context != null) {
                float density = context.getResources().getDisplayMetrics().density;
                return String.valueOf(StatusBarUtil.getStatusBarHeight() / density);
            }
        }
        return "0";
    }

    /**
     * Unlike the notch height, this value comes from the fragment; the fallback is "0".
     */
    @Override
    public String getPhoneNavibarHeight(Object target, Bundle args) {
        if (target == null) {
            return "0";
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getPhoneNavibarHeight(target, args);
        }
        return "0";
    }

    @Override
    public void postRealNameInfoUpdate(Object target) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).postRealNameInfoUpdate(target);
        }
    }

    @Override
    public void goHomeTab(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        // Navigation to the home tab is handed to the AddressService found through ServiceLocator,
        // using the fragment's context.
        if (target instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) target).getContext();
            ServiceLocator.getService(AddressService.class).goHomeTab(context);

        }
    }

    @Override
    public void returnHomeCurrentTab(Object target, Bundle args) {
        // Same service route as goHomeTab but returning to the current home tab; a null target
        // simply fails the instanceof test.
        if (target instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) target).getContext();
            ServiceLocator.getService(AddressService.class).returnHomeCurrentTab(context);

        }
    }

    @Override
    public void h5GrabBill(Object target, Bundle args) {
        if (target == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).h5GrabBill(target, args);
        }
    }

    @Override
    public String checkPushSetting(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) target).getContext();
            // Answers "1" when notifications are enabled for the fragment's context and "0"
            // otherwise, including for non-fragment targets.
            if (PushSettingUtil.isNotificationEnabled(context)) {
                return "1";
            } else {
                return "0";
            }
        }
        return "0";
    }

    @Override
    public void openPushSetting(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            Context context = ((KidH5Fragment) target).getContext();
            PushSettingUtil.openNotificationSetting(context);
        }
    }


    @Override
    public void showButlerPushDialog(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            // The "scene" key picks the dialog: "3" shows the butler push dialog and "5" the
            // comment push dialog, each on the fragment's child fragment manager under its own
            // tag; a missing key defaults to "" and, like any other value, shows nothing.
            String scene = args.getString("scene", "");
            if ("3".equals(scene)) {
                PushNotifyDialog dialog = PushNotifyDialog.newInstance(new ButlerPushHelper());
                KidH5Fragment fragment = (KidH5Fragment) target;
                dialog.show(fragment, fragment.getChildFragmentManager(), "butlerPushDialog");
            } else if ("5".equals(scene)) {
                PushNotifyDialog dialog = PushNotifyDialog.newInstance(new CommentPushHelper());
                KidH5Fragment fragment = (KidH5Fragment) target;
                dialog.show(fragment, fragment.getChildFragmentManager(), "commentPushDialog");
            }
        }
    }

    @Override
    public String showPushDialog(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            KidH5Fragment fragment = (KidH5Fragment) target;
            // The string result comes straight from ScribeRemindHelper; a non-fragment target gets
            // "0".
            return ScribeRemindHelper.showForcePushDialog(fragment.getChildFragmentManager(), fragment.getContext(), fragment);
        }
        return "0";
    }

    @Override
    public String flowKidsWX(Object target, Bundle args) {
        if (!(target instanceof KidH5Fragment)) {
            return "0";
        }
        // The scene defaults to an empty string and is passed unchanged to
        // ScribeRemindHelper.showOfficialAttentDialog together with the fragment's child fragment
        // manager and context.
        String scene = args.getString("scene", "");
        KidH5Fragment fragment = (KidH5Fragment) target;
        return ScribeRemindHelper.showOfficialAttentDialog(fragment.getChildFragmentManager(), fragment.getContext(), scene);
    }

    /**
     * Non-fragment targets get null here, where similar getters return "" or "0".
     */
    @Override
    public String getNaviTypeConfig(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).getNaviTypeConfig(target, args);
        }
        return null;
    }

    @Override
    public void setBackVisible(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).setBackVisible(target, args);
        }
    }

    @Override
    public void backToExistScreen(Object target, Bundle args) {
    }

    @Override
    public void acceptShareImage(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).acceptShareImage(target, args);
        }
    }

    @Override
    public String getPhone(Object target, Bundle args) {
        // The account must exist and its getPhone value must be non-empty, but the value returned
        // is getPhoneNum; otherwise null. Target and args are not read.
        if (null != AppContainer.getInstance().getAuthAccount() && !TextUtils.isEmpty(AppContainer.getInstance().getAuthAccount().getPhone())) {
            return AppContainer.getInstance().getAuthAccount().getPhoneNum();
        }

        return null;
    }

    @Override
    public void showStoreMemberInfoDialog(Object target, Bundle args) {
        // Both target and args must be present before the fragment is asked to show the dialog.
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).showStoreMemberInfoDialog(target, args);
        }
    }

    @Override
    public String useAppMusicPlayer(Object target, Bundle args) {
        if (target == null || args == null) {
            return "";
        }
        if (target instanceof KidH5Fragment) {
            return ((KidH5Fragment) target).useAppMusicPlayer(target, args);
        }
        return "";
    }

    @Override
    public void openAppMarket(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openAppMarket(target, args);
        }
    }

    @Override
    public void showVideoPreview(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            // The URL from "video_url" must be non-empty, and AddressService must be registered
            // with ServiceLocator, before the preview opens with the fragment's context.
            String videoUrl = args.getString("video_url");
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            if (ServiceLocator.getService(AddressService.class) != null) {
                KidH5Fragment fragment = (KidH5Fragment) target;
                ServiceLocator.getService(AddressService.class).showVideoPreview(fragment.getContext(), videoUrl);
            }
        }
    }

    @Override
    public void webViewFinishLoad(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).webViewFinishLoad(target, args);
        }
    }

    @Override
    public void openTurntable(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            // "cid" is required; "page_id" and "cnt_value" are optional and passed as they are,
            // possibly null.
            String cid = args.getString("cid");
            if (TextUtils.isEmpty(cid)) {
                return;
            }
            KidH5Fragment fragment = (KidH5Fragment) target;
            H5TurntableHelper.openTurntable(cid, args.getString("page_id"), args.getString("cnt_value"), fragment);
        }
    }

    @Override
    public void setStatusBarDark(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            // "status_bar_dark" defaults to "0"; "1" calls StatusBarUtil.setLightMode and any
            // other value setDarkMode, and either runs only when the fragment's activity is a
            // KidH5Activity.
            String statusBarDark = args.getString("status_bar_dark", "0");
            KidH5Fragment fragment = (KidH5Fragment) target;
            if (fragment.getActivity() instanceof KidH5Activity) {
                if ("1".equals(statusBarDark)) {
                    StatusBarUtil.setLightMode(fragment.getActivity());
                } else {
                    StatusBarUtil.setDarkMode(fragment.getActivity());
                }
            }
        }
    }

    @Override
    public void addShortCut(Object target, Bundle args) {
        if (target == null || args == null) {
            return;
        }
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).addShortCut(target, args);
        }
    }

    @Override
    public void authMmzComplete(Object target, Bundle args) {
        // Posts an AuthCompleteEvent with true to the event bus without reading target or args, so
        // any call triggers it.
        EventBusHelper.post(new AuthCompleteEvent(true));
    }

    @Override
    public void backMMZHomeTaskId_subtaskId_(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            // Both ids default to an empty string when their keys are absent.
            String task_id = args.getString("task_id", "");
            String subtask_id = args.getString("subtask_id", "");
            KidH5Fragment fragment = (KidH5Fragment) target;
            Context context = fragment.getContext();
            // Inside a KidH5Activity it posts a HomePageEvent at position 0 carrying the two ids
            // and then finishes the activity; in any other host it posts an empty HomePageEvent
            // and the page stays open.
            if (context instanceof KidH5Activity) {
                EventBusHelper.post(returnHomePage(0, task_id, subtask_id));
                ((KidH5Activity) context).finish();
            } else {
                EventBusHelper.post(new HomePageEvent());
            }
        }
    }

    @Override
    public void generatePoster(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).generatePoster(target, args);
        }
    }

    @Override
    public void systemShare(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).systemShare(target, args);
        }
    }

    @Override
    public void startGps(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).startGps(target, args);
        }
    }

    @Override
    public void openWxPaymentCodePage(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openWxPaymentCodePage(target, args);
        }
    }

    @Override
    public void openAlipayPaymentCodePage(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            ((KidH5Fragment) target).openAlipayPaymentCodePage(target, args);
        }
    }

    @Override
    public void gotoMMzHome(Object target, Bundle args) {
        if (target instanceof KidH5Fragment) {
            KidH5Fragment fragment = (KidH5Fragment) target;
            // Finishes the hosting KidH5Activity when there is one; otherwise it posts a plain
            // HomePageEvent instead.
            if (fragment.getContext() instanceof KidH5Activity) {
                ((KidH5Activity) fragment.getContext()).finish();
            } else {
                EventBusHelper.post(new HomePageEvent());
            }
        }
    }

    /**
     * Builds the event used by backMMZHomeTaskId_subtaskId_, with the tab position and the two
     * task ids copied in.
     */
    private HomePageEvent returnHomePage(int position, String task_id, String subtask_id) {
        HomePageEvent event = new HomePageEvent();
        event.setPosition(position);
        event.setTask_id(task_id);
        event.setSubtask_id(subtask_id);
        return event;
    }

    /**
     * The private constructor keeps other classes from creating instances; handleJs still creates
     * one reflectively for each request that names this class.
     */
    private HZWJsHandler() {

    }


    /**
     * Request model filled by fastjson from the page's JSON; targetClass and methodName pick the
     * method, methodArgsTypes lists comma-separated type codes for its signature, and parm carries
     * the values for the Bundle.
     */
    public static class JsCall {
        private static final String SEPARATOR = ",";

        private String targetClass;
        private String methodType;
        private String methodName;
        private String methodArgsTypes;
        private List<JsParam> parm;

        public String getTargetClass() {
            return targetClass;
        }

        public void setTargetClass(String targetClass) {
            this.targetClass = targetClass;
        }

        public String getMethodType() {
            return methodType;
        }

        public void setMethodType(String methodType) {
            this.methodType = methodType;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        /**
         * Returns a new empty array for a missing string, so callers can loop without null checks;
         * split drops trailing empty strings, so "t,b," yields two codes, while "t,,b" yields an
         * empty code that validation rejects.
         */
        public String[] getMethodArgsTypesAsArray() {
            if (TextUtils.isEmpty(methodArgsTypes)) {
                return new String[0];
            }
            return methodArgsTypes.split(SEPARATOR);
        }

        public void setMethodArgsTypes(String methodArgsTypes) {
            this.methodArgsTypes = methodArgsTypes;
        }

        /**
         * A missing list comes back as a new empty list that is not stored in the field.
         */
        public List<JsParam> getParm() {
            if (parm == null) {
                return new ArrayList<>();
            }
            return parm;
        }

        public void setParm(List<JsParam> parm) {
            this.parm = parm;
        }

        /**
         * Checks in order: both names present, every type code a key of paramTypes, then each parm
         * valid; the first failure returns false. An empty methodArgsTypes and an empty parm list
         * both pass.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(targetClass) || TextUtils.isEmpty(methodName)) {
                return false;
            }
            if (!TextUtils.isEmpty(methodArgsTypes)) {
                String[] types = methodArgsTypes.split(SEPARATOR);
                for (String type : types) {
                    if (paramTypes != null && !paramTypes.containsKey(type)) {
                        return false;
                    }
                }
            }
            if (parm != null && !parm.isEmpty()) {
                for (JsParam param : parm) {
                    if (!param.isValid()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * One typed Bundle entry from the request: parmClass is a type code, parmKey the Bundle key
     * and parmValue the value as text.
     */
    public static class JsParam {
        private String parmClass;
        private String parmKey;
        private String parmValue;

        public String getParmClass() {
            return parmClass;
        }

        public void setParmClass(String parmClass) {
            this.parmClass = parmClass;
        }

        public String getParmKey() {
            return parmKey;
        }

        public void setParmKey(String parmKey) {
            this.parmKey = parmKey;
        }

        public String getParmValue() {
            return parmValue;
        }

        public void setParmValue(String parmValue) {
            this.parmValue = parmValue;
        }

        /**
         * All three fields must be non-empty, so an empty string cannot be sent even as an s
         * value.
         */
        public boolean isValid() {
            if (TextUtils.isEmpty(parmClass)
                    || TextUtils.isEmpty(parmKey)
                    || TextUtils.isEmpty(parmValue)) {
                return false;
            }
            // The code must also be a key of paramTypes.
            if (paramTypes != null && !paramTypes.containsKey(parmClass)) {
                return false;
            }
            // Numeric codes are checked by trial parsing, so "3" passes as i, while "3.5" fails as
            // i but passes as f or d; handleJs relies on this to parse again without catching
            // NumberFormatException.
            if ((TYPE_I.equals(parmClass) || (TYPE_F.equals(parmClass) || (TYPE_D.equals(parmClass))))) {
                try {
                    if (TYPE_I.equals(parmClass)) {
                        Integer.parseInt(parmValue);
                    } else if (TYPE_F.equals(parmClass)) {
                        Float.parseFloat(parmValue);
                    } else {
                        Double.parseDouble(parmValue);
                    }
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            return true;
        }
    }
}
