package com.quarinex.ss.ui.login.event;

import com.quarinex.component.eventbus.KidEvent;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   xi = 48,
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005"},
   d2 = {"Lcom/quarinex/ss/ui/login/event/KwAuthMemberH5CloseEvent;", "Lcom/quarinex/component/eventbus/KidEvent;", "eventId", "", "(I)V", "appshell_release"}
)
public final class KwAuthMemberH5CloseEvent extends KidEvent {
   public KwAuthMemberH5CloseEvent(int eventId) {
      super(eventId);
   }
}
