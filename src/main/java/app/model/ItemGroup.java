/*
 * Mutable holder pairing a start and a size with track entries and optional metadata.
 */
package app.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ItemGroup {
    public int start;
    public int size;
    @Nullable
    public TextQuad meta;
    public ArrayList<TrackEntry> items;
}
