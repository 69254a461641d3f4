/*
 * Drags one horizontal and one vertical edge to the pointer while holding an aspect ratio inside
 * bounds. First it builds the rectangle the pointer would make and compares its ratio with the
 * target to choose which edge leads. It then moves that edge and derives the other from the ratio.
 * If the derived edge leaves bounds, it is snapped to them and the leading edge is re-derived.
 */
package app.layout.split;

import android.graphics.Rect;

import geometry.Edge;

public final class EdgeSplitStrategy extends SplitStrategy {

	public EdgeSplitStrategy(final Edge horizontalEdge, final Edge verticalEdge) {
		super(horizontalEdge, verticalEdge);
	}

	@Override
	public void split(final Rect bounds, final float x, final float y,
					  final float aspectRatio, final float dividerSize) {
		// Edges being dragged take the pointer position, and the rest keep the static coordinate
		// of their Edge constant.
		float left = (verticalEdge == Edge.LEFT ? x : Edge.LEFT.coordinate);
		float top = (horizontalEdge == Edge.TOP ? y : Edge.TOP.coordinate);
		float right = (verticalEdge == Edge.RIGHT ? x : Edge.RIGHT.coordinate);
		float bottom = (horizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.coordinate);

		// The edge that leads depends on whether the current ratio is wider than the target
		if (((right - left) / (bottom - top)) > aspectRatio) {
			activeEdges.first = verticalEdge;
			activeEdges.second = horizontalEdge;
		} else {
			activeEdges.first = horizontalEdge;
			activeEdges.second = verticalEdge;
		}

		Edge container = (Edge) activeEdges.first;
		Edge other = (Edge) activeEdges.second;
		container.adjustCoordinate(bounds, x, y, dividerSize, aspectRatio);
		other.adjustToAspectRatio(aspectRatio);

		// On overflow the follower pins to bounds, and the leader is recomputed from it so the
		// ratio still holds.
		if (other.isOutOfBounds(bounds, dividerSize)) {
			other.snapToRect(bounds);
			container.adjustToAspectRatio(aspectRatio);
		}
	}

}
