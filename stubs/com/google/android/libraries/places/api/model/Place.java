/*
 * Stand-in for the Google Places SDK (see api/Places.kt): a place and the fields a request may ask for.
 */
package com.google.android.libraries.places.api.model;

public final class Place {
    public enum Field { NAME }

    private final String name;

    public Place(String name) {
        this.name = name;
    }

    /** The place's name; null when the request did not ask for it. */
    public String getName() {
        return name;
    }
}
