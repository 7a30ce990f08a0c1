/*
 * Holds one row of an event detail screen: a section kind plus either an Event or a text
 * description, depending on which constructor was used.
 */
package com.dravivio.apiolado.view.events.viewmodel;

import com.dravivio.apiolado.model.Event;

import java.io.Serializable;

public class EventSectionViewModel implements Serializable {

    public enum Section {
        HEADER,
        PREVIEW,
        LOCATION,
        DESCRIPTION,
        CONTACT,
        NORMAL,
    }

    public Section section = Section.NORMAL;
    public Event data;
    /**
     * Starts empty, so a row built from an Event still has a non-null description; a row built
     * from text leaves data null.
     */
    public String description = "";

    public EventSectionViewModel(Section section, Event data) {
        this.section = section;
        this.data = data;
    }

    public EventSectionViewModel(Section section, String description) {
        this.section = section;
        this.description = description;
    }
}
