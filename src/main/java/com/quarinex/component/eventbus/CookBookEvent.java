package com.quarinex.component.eventbus;

/**
 * A recipe picked in the search results for the page that asked for one: its id and title.
 */
public class CookBookEvent {
    public String title;
    public String id;
}
