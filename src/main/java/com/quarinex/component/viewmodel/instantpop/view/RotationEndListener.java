/*
 * Wraps a spin callback so that, when the turntable's rotation animation ends, it receives the
 * requested position and the title at that index, or null if the titles list has no such index.
 */
package com.quarinex.component.viewmodel.instantpop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

public final class RotationEndListener extends AnimatorListenerAdapter {
   final Function2<? super Integer, ? super String, Unit> callback;
   final int position;
   final KwLuckTurntableView turntableView;

   RotationEndListener(Function2<? super Integer, ? super String, Unit> callback, int position, KwLuckTurntableView turntableView) {
      this.callback = callback;
      this.position = position;
      this.turntableView = turntableView;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      Function2<? super Integer, ? super String, Unit> callback = this.callback;
      // The titles are read when the animation ends, so they reflect the list set at that moment.
      callback.invoke(this.position, CollectionsKt.getOrNull(KwLuckTurntableView.getTitles(this.turntableView), this.position));
   }
}
