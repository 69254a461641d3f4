package com.model.creative.launcher;

final class Folder$OnScrollHintListener implements OnAlarmListener {
    private final DropTarget$DragObject mDragObject;
    final Folder this$0;

    public Folder$OnScrollHintListener(Folder folder, DropTarget$DragObject dragObject) {
        this.this$0 = folder;
        this.mDragObject = dragObject;
    }

    @Override
    public final void onAlarm() {
        Folder folder = this.this$0;
        // Only direction 0 (left) and 1 (right) scroll. Any other value returns without clearing
        // the hint or arming the pause alarm.
        if (Folder.getScrollHintDirection(folder) == 0) {
            folder.mFolderPagedView.scrollLeft();
        } else if (Folder.getScrollHintDirection(folder) == 1) {
            folder.mFolderPagedView.scrollRight();
        } else {
            return;
        }
        // Clears the hint so it is not handled twice. The pause alarm is then reused to run the
        // finished listener after 900 ms.
        folder.mScrollHintDir = -1;
        Folder.onScrollHintHandled(folder);
        Folder$OnScrollFinishedListener onScrollFinishedListener = new Folder$OnScrollFinishedListener(this.this$0, mDragObject);
        Alarm alarm = folder.mScrollPauseAlarm;
        alarm.setOnAlarmListener(onScrollFinishedListener);
        alarm.setAlarm(900L);
    }
}
