package com.quarinex.component.base;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.haiziwang.base.ServiceLocator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import permission.PermissionGroups;
import app.track.AddressService;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

@Metadata(
    mv = {1, 5, 1},
    k = 1,
    xi = 48,
    d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0011\n\0\n\u0002\u0010\u0015\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J#\u0010\u0006\u001a\u00020\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00040\t2\u0006\u0010\n\u001a\u00020\u000bH\u0007\u00a2\u0006\u0002\u0010\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\r"},
    d2 = {"Lcom/quarinex/component/base/GlobalPermissionMonitor;", "", "()V", "ACTION_PERMISSION_CHANGE", "", "EXTRA_PERMISSION", "onRequestPermissionsResult", "", "permissions", "", "grantResults", "", "([Ljava/lang/String;[I)V", "component_release"}
)
public final class PermissionChangeBroadcaster {
   public static final String ACTION_PERMISSION_CHANGE = "kw_action_permission_change";
   public static final String EXTRA_PERMISSION = "extra_permission";
   public static final PermissionChangeBroadcaster INSTANCE;

   private PermissionChangeBroadcaster() {
   }

   // Broadcasts a local intent for each monitored permission that was granted
   @JvmStatic
   public static final void dispatchPermissionResult(String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      int i = 0;

      for (String permission : permissions) {
         int next = i + 1;
         boolean monitored;
         if (!Intrinsics.areEqual(permission, PermissionGroups.MONITORED[0]) && !Intrinsics.areEqual(permission, PermissionGroups.MONITORED[1])) {
            monitored = false;
         } else {
            monitored = true;
         }

         if (monitored && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(ACTION_PERMISSION_CHANGE);
            intent.putExtra(EXTRA_PERMISSION, permission);
            android.content.Context context = ServiceLocator.getService(AddressService.class).getContext();
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
         }

         i = next;
      }

   }

   static {
      INSTANCE = new PermissionChangeBroadcaster();
   }
}
