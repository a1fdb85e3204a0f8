package com.acap.world;

/**
 * Sizes of a WorldBufferView: the view, and the world it scrolls over.
 */
public class WorldParameter {
    private int viewWidth;
    private int height;
    private int worldWidth;
    private int worldHeight;

    void setViewSize(int viewWidth, int height) {
        this.viewWidth = viewWidth;
        this.height = height;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getHeight() {
        return height;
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
