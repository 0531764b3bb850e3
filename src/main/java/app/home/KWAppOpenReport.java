package app.home;

import com.quarinex.ss.util.StringFormatUtils;

import app.component.core.AppContainer;

import kotlin.Metadata;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import app.track.TrackProxy;
import app.track.Tracker;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0010\u0010\u0007\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0010\u0010\b\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a8\u0006\t"},
   d2 = {"Lcom/quarinex/ss/ui/home2/util/KWAppOpenReport;", "", "()V", "quarinexReport", "", "url", "", "wxDivReport", "wxMiniProgramReport", "appshell_release"}
)
public final class KWAppOpenReport {
   public static final KWAppOpenReport INSTANCE = new KWAppOpenReport();

   private KWAppOpenReport() {
   }

   public final void quarinexReport(String url) {
      String clickId = null;
      if (url != null && StringsKt.startsWith(url, "quarinex", false)) {
         String pageId = StringFormatUtils.getUrlQueryParam(url, "pushPageId");
         if (pageId == null || StringsKt.isBlank(pageId)) {
            pageId = null;
         }

         if (pageId == null) {
            pageId = "121013786";
         }

         String rawClickId = StringFormatUtils.getUrlQueryParam(url, "pushClickId");
         if (rawClickId != null && rawClickId.length() > 0) {
            clickId = rawClickId;
         }

         if (clickId == null) {
            clickId = "200001";
         }

         AppContainer instance = AppContainer.getInstance();
         if (instance != null) {
            TrackProxy trackProxy = instance.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  Tracker bizTracker = tracker.setBizType("001");
                  if (bizTracker != null) {
                     Tracker blockTracker = bizTracker.setBlockId("121013786");
                     if (blockTracker != null) {
                        Tracker keywordTracker = blockTracker.setKeyword("200001");
                        if (keywordTracker != null) {
                           Tracker paramTracker = keywordTracker.setPageParam(MapsKt.mapOf(TuplesKt.to("pushmode", "3"), TuplesKt.to("referurl", url), TuplesKt.to("tarpageid", pageId), TuplesKt.to("tarclickid", clickId)));
                           if (paramTracker != null) {
                              paramTracker.postPageEvent();
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   public final void wxDivReport(String url) {
      String pageId = StringFormatUtils.getUrlQueryParam(url, "pushPageId");
      String clickId = null;
      if (pageId == null || StringsKt.isBlank(pageId)) {
         pageId = null;
      }

      if (pageId == null) {
         pageId = "121013786";
      }

      String rawClickId = StringFormatUtils.getUrlQueryParam(url, "pushClickId");
      if (rawClickId != null && rawClickId.length() > 0) {
         clickId = rawClickId;
      }

      if (clickId == null) {
         clickId = "200001";
      }

      AppContainer instance = AppContainer.getInstance();
      if (instance != null) {
         TrackProxy trackProxy = instance.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               Tracker bizTracker = tracker.setBizType("001");
               if (bizTracker != null) {
                  Tracker blockTracker = bizTracker.setBlockId("121013786");
                  if (blockTracker != null) {
                     Tracker keywordTracker = blockTracker.setKeyword("200001");
                     if (keywordTracker != null) {
                        Tracker paramTracker = keywordTracker.setPageParam(MapsKt.mapOf(TuplesKt.to("pushmode", "4"), TuplesKt.to("tarpageid", pageId), TuplesKt.to("tarclickid", clickId), TuplesKt.to("referurl", url != null ? url : "")));
                        if (paramTracker != null) {
                           paramTracker.postPageEvent();
                        }
                     }
                  }
               }
            }
         }
      }

   }

   public final void wxMiniProgramReport(String url) {
      String pageId = StringFormatUtils.getUrlQueryParam(url, "pushPageId");
      String clickId = null;
      if (pageId == null || StringsKt.isBlank(pageId)) {
         pageId = null;
      }

      if (pageId == null) {
         pageId = "121013786";
      }

      String rawClickId = StringFormatUtils.getUrlQueryParam(url, "pushClickId");
      if (rawClickId != null && rawClickId.length() > 0) {
         clickId = rawClickId;
      }

      if (clickId == null) {
         clickId = "200001";
      }

      AppContainer instance = AppContainer.getInstance();
      if (instance != null) {
         TrackProxy trackProxy = instance.getTrackProxy();
         if (trackProxy != null) {
            Tracker tracker = trackProxy.beginTracker();
            if (tracker != null) {
               Tracker bizTracker = tracker.setBizType("001");
               if (bizTracker != null) {
                  Tracker blockTracker = bizTracker.setBlockId("121013786");
                  if (blockTracker != null) {
                     Tracker keywordTracker = blockTracker.setKeyword("200001");
                     if (keywordTracker != null) {
                        Tracker paramTracker = keywordTracker.setPageParam(MapsKt.mapOf(TuplesKt.to("pushmode", "2"), TuplesKt.to("referurl", url != null ? url : ""), TuplesKt.to("tarpageid", pageId), TuplesKt.to("tarclickid", clickId)));
                        if (paramTracker != null) {
                           paramTracker.postPageEvent();
                        }
                     }
                  }
               }
            }
         }
      }

   }
}
