package app.flutter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.component.core.AppContainer;

import com.quarinex.component.router.RouterLauncher;

import plugin.IFlutterRouter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import kotlin.Metadata;

import kotlin.jvm.internal.ByteCompanionObject;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\u0010\0\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J0\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0012\u0010\t\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000b0\nH\u0016J\u001c\u0010\f\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\r\u001a\u0004\u0018\u00010\bH\u0016\u00a8\u0006\u000e"},
   d2 = {"Lcom/quarinex/flutter/plugin/FlutterAppRouter;", "Lcom/quarinex/flutter_component/plugin/IFlutterRouter;", "()V", "openAdditionalRouter", "", "context", "Landroid/app/Activity;", "cmd", "", "param", "", "", "openRouter", "url", "kwmoduleflutter_release"}
)
public final class FlutterAppRouter implements IFlutterRouter {
   @Override
   public void openRouter(Activity context, String url) {
      if (context != null) {
         RouterLauncher.openUrl(context, url);
      }

   }

   @Override
   public void openAdditionalRouter(Activity context, String cmd, Map<String, ? extends Object> param) {
      Intrinsics.checkNotNullParameter(param, "param");
      Bundle bundle = new Bundle();
      Iterator iterator = param.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         Object value = entry.getValue();
         // Values are compared with the Kotlin type companion objects, not with their classes
         if (Intrinsics.areEqual(value, StringCompanionObject.INSTANCE)) {
            bundle.putString((String)entry.getKey(), entry.getValue().toString());
         } else if (Intrinsics.areEqual(value, IntCompanionObject.INSTANCE)) {
            bundle.putInt((String)entry.getKey(), (Integer)entry.getValue());
         } else if (Intrinsics.areEqual(value, DoubleCompanionObject.INSTANCE)) {
            bundle.putDouble((String)entry.getKey(), (Double)entry.getValue());
         } else if (Intrinsics.areEqual(value, ByteCompanionObject.INSTANCE)) {
            bundle.putByte((String)entry.getKey(), (Byte)entry.getValue());
         } else {
            bundle.putSerializable((String)entry.getKey(), (Serializable)entry.getValue());
         }
      }

      AppContainer.getInstance().getRouter().kwOpenRouter(context, cmd, bundle);

   }
}
