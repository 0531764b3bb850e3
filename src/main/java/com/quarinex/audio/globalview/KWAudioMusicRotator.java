package com.quarinex.audio.globalview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.Metadata;

import com.quarinex.component.proguard.IProguardKeeper;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0002J\u0006\u0010\t\u001a\u00020\bJ\u0006\u0010\n\u001a\u00020\bJ\u0006\u0010\u000b\u001a\u00020\bR\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\f"},
   d2 = {"Lcom/quarinex/audio/globalview/KWAudioMusicRotator;", "Lcom/quarinex/component/proguard/IProguardKeeper;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "animator", "Landroid/animation/ObjectAnimator;", "createAnimator", "", "pause", "start", "stop", "kwmoduleaudio_release"},
   xi = 48
)
public final class KWAudioMusicRotator implements IProguardKeeper {
   private ObjectAnimator animator;
   private final View view;

   private final void createAnimator() {
      ObjectAnimator rotation = ObjectAnimator.ofFloat(this.view, "rotation", new float[]{0.0F, 360.0F});
      rotation.setDuration(18000L);
      rotation.setInterpolator(new LinearInterpolator());
      rotation.setRepeatCount(ValueAnimator.INFINITE);
      this.animator = rotation;
   }

   public final void start() {
      ObjectAnimator current = this.animator;
      boolean paused = false;
      if(current != null && current.isPaused()) {
         paused = true;
      }

      if(paused) {
         current = this.animator;
         if(current != null) {
            current.resume();
         }
      } else {
         current = this.animator;
         if(current != null) {
            current.start();
         }
      }

   }

   public final void pause() {
      ObjectAnimator current = this.animator;
      if(current != null) {
         current.pause();
      }

   }

   public final void stop() {
      ObjectAnimator current = this.animator;
      if(current != null) {
         current.end();
      }

   }

   public KWAudioMusicRotator(View view) {
      super();
      this.view = view;
      this.createAnimator();
   }
}
