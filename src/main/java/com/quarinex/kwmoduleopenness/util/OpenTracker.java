package com.quarinex.kwmoduleopenness.util;

import android.view.View;

import app.component.core.AppContainer;
import app.component.core.AuthAccount;
import app.track.TrackProxy;
import app.track.Tracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.jvm.JvmStatic;

import kotlin.collections.MapsKt;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        xi = 48,
        d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010%\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002JJ\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0016\b\u0002\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b2\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b2\b\b\u0002\u0010\n\u001a\u00020\u0006H\u0007JJ\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0016\b\u0002\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b2\n\b\u0002\u0010\r\u001a\u0004\u0018\u00010\u00062\u0016\b\u0002\u0010\u000e\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\bJT\u0010\u000f\u001a\u00020\u00042\b\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0006\u0010\u0012\u001a\u00020\u00062\u0016\b\u0002\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b2\n\b\u0002\u0010\r\u001a\u0004\u0018\u00010\u00062\u0016\b\u0002\u0010\u000e\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\bJ\u001e\u0010\u0013\u001a\u00020\u00042\u0016\b\u0002\u0010\u0014\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\bJ2\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0016\b\u0002\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b2\n\b\u0002\u0010\r\u001a\u0004\u0018\u00010\u0006J0\u0010\u0016\u001a\u00020\u00042\b\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0006\u0010\u0012\u001a\u00020\u00062\u0016\b\u0002\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0006\u0018\u00010\b\u00a8\u0006\u0017"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/util/OpenTracker;", "", "()V", "openPostKeyPageEvent", "", "clickId", "", "clickParams", "", "cpmParams", "position", "postDetailClickEvent", "positionParam", "positionId", "cntParams", "postDetailExposureEvent", "view", "Landroid/view/View;", "blockId", "postDetailPageEvent", "pageParams", "postHomeClickEvent", "postHomeExposureEvent", "kwmoduleopenness_release"}
)
public final class OpenTracker {
   public static final OpenTracker INSTANCE = new OpenTracker();

   private OpenTracker() {
   }

   // Replaces the arguments flagged in mask with their default values.
   public static void postHomeClickEvent$default(OpenTracker openTracker, String clickId, Map positionParam, String positionId, int mask, Object marker) {
      if ((mask & 2) != 0) {
         positionParam = null;
      }

      if ((mask & 4) != 0) {
         positionId = null;
      }

      openTracker.postHomeClickEvent(clickId, positionParam, positionId);
   }

   public final void postHomeClickEvent(String clickId, Map<String, String> positionParam, String positionId) {
      AppContainer container = AppContainer.getInstance();
      if (container != null) {
         TrackProxy trackProxy = container.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               tracker = tracker.setBizType("001");
               if (tracker != null) {
                  tracker = tracker.setPageId("121014198");
                  if (tracker != null) {
                     String fuid = "";
                     AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
                     if (authAccount != null) {
                        String uid = authAccount.getUid();
                        if (uid != null) {
                           fuid = uid;
                        }
                     }
                     Pair[] pairs = new Pair[]{TuplesKt.to("fuid", fuid)};

                     tracker = tracker.setPageParam(MapsKt.mapOf(pairs));
                     if (tracker != null) {
                        tracker = tracker.setBlockId(clickId);
                        if (tracker != null) {
                           tracker = tracker.setPositionParam(positionParam != null ? positionParam : new HashMap<>());
                           if (tracker != null) {
                              String position = positionId;
                              if (positionId == null) {
                                 position = "0";
                              }

                              tracker = tracker.setPositionId(position);
                              if (tracker != null) {
                                 tracker.postClickEvent();
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   // Replaces the arguments flagged in mask with their default values.
   public static void postHomeExposureEvent$default(OpenTracker openTracker, View view, String blockId, Map positionParam, int mask, Object marker) {
      if ((mask & 4) != 0) {
         positionParam = null;
      }

      openTracker.postHomeExposureEvent(view, blockId, positionParam);
   }

   public final void postHomeExposureEvent(View view, String blockId, Map<String, String> positionParam) {
      if (view != null) {
         AppContainer container = AppContainer.getInstance();
         if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  tracker = tracker.setBizType("001");
                  if (tracker != null) {
                     tracker = tracker.setPageId("121014198");
                     if (tracker != null) {
                        String fuid = "";
                        AuthAccount authAccount = AppContainer.getInstance().getAuthAccount();
                        if (authAccount != null) {
                           String uid = authAccount.getUid();
                           if (uid != null) {
                              fuid = uid;
                           }
                        }
                        Pair[] pairs = new Pair[]{TuplesKt.to("fuid", fuid)};

                        tracker = tracker.setPageParam(MapsKt.mapOf(pairs));
                        if (tracker != null) {
                           tracker = tracker.setBlockId(blockId);
                           if (tracker != null) {
                              tracker = tracker.setPositionParam(positionParam != null ? positionParam : new HashMap<>());
                              if (tracker != null) {
                                 tracker.postExposureEvent(view, 0);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   // Replaces the arguments flagged in mask with their default values.
   public static void postDetailPageEvent$default(OpenTracker openTracker, Map pageParams, int mask, Object marker) {
      if ((mask & 1) != 0) {
         pageParams = null;
      }

      openTracker.postDetailPageEvent(pageParams);
   }

   public final void postDetailPageEvent(Map<String, String> pageParams) {
      AppContainer container = AppContainer.getInstance();
      if (container != null) {
         TrackProxy trackProxy = container.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               tracker = tracker.setBizType("001");
               if (tracker != null) {
                  tracker = tracker.setPageId("121014199");
                  if (tracker != null) {
                     tracker = tracker.setPageParam(pageParams);
                     if (tracker != null) {
                        tracker.postPageEvent();
                     }
                  }
               }
            }
         }
      }

   }

   // Replaces the arguments flagged in mask with their default values.
   public static void postDetailClickEvent$default(OpenTracker openTracker, String clickId, Map positionParam, String positionId, Map cntParams, int mask, Object marker) {
      if ((mask & 2) != 0) {
         positionParam = null;
      }

      if ((mask & 4) != 0) {
         positionId = null;
      }

      if ((mask & 8) != 0) {
         cntParams = null;
      }

      openTracker.postDetailClickEvent(clickId, positionParam, positionId, cntParams);
   }

   public final void postDetailClickEvent(String clickId, Map<String, String> positionParam, String positionId, Map<String, String> cntParams) {
      AppContainer container = AppContainer.getInstance();
      if (container != null) {
         TrackProxy trackProxy = container.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               tracker = tracker.setBizType("001");
               if (tracker != null) {
                  tracker = tracker.setPageId("121014199");
                  if (tracker != null) {
                     tracker = tracker.setBlockId(clickId);
                     if (tracker != null) {
                        tracker = tracker.setPositionParam(positionParam != null ? positionParam : new HashMap<>());
                        if (tracker != null) {
                           String position = positionId;
                           if (positionId == null) {
                              position = "0";
                           }

                           tracker = tracker.setPositionId(position);
                           if (tracker != null) {
                              tracker = tracker.setCpm(cntParams != null ? cntParams : new HashMap<>());
                              if (tracker != null) {
                                 tracker.postClickEvent();
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   // Replaces the arguments flagged in mask with their default values.
   public static void postDetailExposureEvent$default(OpenTracker openTracker, View view, String blockId, Map positionParam, String positionId, Map cntParams, int mask, Object marker) {
      if ((mask & 4) != 0) {
         positionParam = null;
      }

      if ((mask & 8) != 0) {
         positionId = null;
      }

      if ((mask & 16) != 0) {
         cntParams = null;
      }

      openTracker.postDetailExposureEvent(view, blockId, positionParam, positionId, cntParams);
   }

   public final void postDetailExposureEvent(View view, String blockId, Map<String, String> positionParam, String positionId, Map<String, String> cntParams) {
      if (view != null) {
         AppContainer container = AppContainer.getInstance();
         if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  tracker = tracker.setBizType("001");
                  if (tracker != null) {
                     tracker = tracker.setPageId("121014199");
                     if (tracker != null) {
                        tracker = tracker.setBlockId(blockId);
                        if (tracker != null) {
                           tracker = tracker.setPositionParam(positionParam != null ? positionParam : new HashMap<>());
                           if (tracker != null) {
                              String position = positionId;
                              if (positionId == null) {
                                 position = "0";
                              }

                              tracker = tracker.setPositionId(position);
                              if (tracker != null) {
                                 tracker = tracker.setCpm(cntParams != null ? cntParams : new HashMap<>());
                                 if (tracker != null) {
                                    tracker.postExposureEvent(view, 0);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   // Replaces the arguments flagged in mask with their default values.
   public static void openPostKeyPageEvent$default(String clickId, Map clickParams, Map cpmParams, String position, int mask, Object marker) {
      if ((mask & 2) != 0) {
         clickParams = null;
      }

      if ((mask & 4) != 0) {
         cpmParams = null;
      }

      if ((mask & 8) != 0) {
         position = "0";
      }

      openPostKeyPageEvent(clickId, clickParams, cpmParams, position);
   }

   @JvmStatic
   public static final void openPostKeyPageEvent(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams, String position) {
      AppContainer container = AppContainer.getInstance();
      if (container != null) {
         TrackProxy trackProxy = container.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               tracker = tracker.setBizType("001");
               if (tracker != null) {
                  tracker = tracker.setPageId("160301");
                  if (tracker != null) {
                     tracker = tracker.setBlockId(clickId);
                     if (tracker != null) {
                        tracker = tracker.setPositionId(position);
                        if (tracker != null) {
                           tracker = tracker.setPositionParam(clickParams);
                           if (tracker != null) {
                              tracker = tracker.setCpm(cpmParams);
                              if (tracker != null) {
                                 tracker.postPageEvent();
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @JvmStatic
   public static final void openPostKeyPageEvent(String clickId) {
      openPostKeyPageEvent$default(clickId, (Map)null, (Map)null, (String)null, 14, (Object)null);
   }

   @JvmStatic
   public static final void openPostKeyPageEvent(String clickId, Map<String, String> clickParams) {
      openPostKeyPageEvent$default(clickId, clickParams, (Map)null, (String)null, 12, (Object)null);
   }

   @JvmStatic
   public static final void openPostKeyPageEvent(String clickId, Map<String, String> clickParams, Map<String, String> cpmParams) {
      openPostKeyPageEvent$default(clickId, clickParams, cpmParams, (String)null, 8, (Object)null);
   }
}
