package draggrid;

import com.model.creative.switchwidget.util.DraggableGridView;

/** Hands a toggle grid to its edit-mode wobble (UiTaskRunnable kind 11). */
public final class DraggableGridHolder {
    public final DraggableGridView gridView;

    public DraggableGridHolder(DraggableGridView gridView) {
        this.gridView = gridView;
    }
}
