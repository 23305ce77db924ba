/*
 * Immutable pair of a numeric style id and its display name, as passed to FontAdapter.
 */
package com.example.leddigitalclock.model;

public class FontItem {
    private final int id;
    private final String name;

    public FontItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
