package app.layout.split;

import android.graphics.Rect;

import geometry.Edge;

/** Moves a corner of a crop window: the two edges that meet there, one leading and one following. */
public abstract class SplitStrategy {

    /** The leading edge (first) and the one that follows it (second) in the last split. */
    public static final class ActiveEdges {
        public Object first;
        public Object second;
    }

    public final Edge horizontalEdge;
    public final Edge verticalEdge;
    public final ActiveEdges activeEdges = new ActiveEdges();

    public SplitStrategy(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    public abstract void split(Rect bounds, float x, float y, float aspectRatio, float dividerSize);
}
