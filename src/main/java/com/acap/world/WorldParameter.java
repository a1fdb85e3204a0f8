/*
 * Holds the view and world sizes that WorldBufferView clamps its horizontal scroll against.
 */
package com.acap.world;

/**
 * Sizes of a WorldBufferView: the view, and the world it scrolls over.
 */
public class WorldParameter {
    private int viewWidth;
    private int viewHeight;
    private int worldWidth;
    private int worldHeight;

    /**
     * Package-private, so only code in this package, such as WorldBufferView.relayout, sets the
     * view size; subclasses elsewhere can set only the world size.
     */
    void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getWorldWidth() {
        return worldWidth;
    }

    public int getWorldHeight() {
        return worldHeight;
    }

    public void setWorldSize(int worldWidth, int worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }
}
