package com.quarinex.component.remind.model;

/** One remind channel a page offers the user to turn on (KwAppPageRemindChannel holds a list per page scene). */
public class KwAppRemindChannel {
}
