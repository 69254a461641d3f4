package com.model.creative.launcher;

/** An item being dragged: where the finger is and what it carries. */
public final class DropTarget$DragObject {

    public int x;
    public int y;
    public ItemInfo dragInfo;
    public DragView dragView;

    public DropTarget$DragObject(int x, int y, ItemInfo dragInfo) {
        this.x = x;
        this.y = y;
        this.dragInfo = dragInfo;
    }
}
