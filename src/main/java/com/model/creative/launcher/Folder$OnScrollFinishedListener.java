package com.model.creative.launcher;

/** After a page turn of a drag at the folder's edge: goes on as if the drag had just moved there. */
final class Folder$OnScrollFinishedListener implements OnAlarmListener {
    private final DropTarget$DragObject mDragObject;
    final Folder this$0;

    Folder$OnScrollFinishedListener(Folder folder, DropTarget$DragObject dragObject) {
        this$0 = folder;
        mDragObject = dragObject;
    }

    @Override
    public void onAlarm() {
        this$0.onDragOver(mDragObject);
    }
}
