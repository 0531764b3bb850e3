/*
 * Wraps the selected baby's profile string in a Serializable event; with no no-argument
 * constructor, babyInfo is always given at creation, possibly null.
 */
package com.quarinex.component.eventbus;

import java.io.Serializable;

import com.quarinex.component.proguard.IProguardKeeper;

public final class BabySelectedEvent implements IProguardKeeper, Serializable {
   private String babyInfo;

   public BabySelectedEvent(String babyInfo) {
      this.babyInfo = babyInfo;
   }

   public final String getBabyInfo() {
      return this.babyInfo;
   }

   public final void setBabyInfo(String babyInfo) {
      this.babyInfo = babyInfo;
   }
}
