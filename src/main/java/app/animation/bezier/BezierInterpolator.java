/*
 * Maps an animation's 0-1 input to an eased 0-1 output along a cubic Bezier running from (0,0) to
 * (1,1), in one of two modes chosen by the constructor and stored in kind. In kind 0 the two
 * fields hold PointF control points; each call bisects the curve parameter until the curve's x
 * meets the input, then returns the y there. In kind 1 a fixed curve is sampled once into parallel
 * x and y arrays held in the same two fields. Each call then bisects the x samples and
 * interpolates between neighbouring y values.
 */
package app.animation.bezier;

import util.MathUtils;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class BezierInterpolator implements Interpolator {

	/**
	 * 0 for PointF controls with the curve solved on each call, 1 for pre-sampled arrays;
	 * getInterpolation switches on it.
	 */
	public final int kind;
	/**
	 * First control point in kind 0, or the sampled x coordinates as a float[] in kind 1.
	 */
	public Object controlOne;
	/**
	 * Second control point in kind 0, or the sampled y coordinates, index-aligned with the x
	 * array, in kind 1.
	 */
	public Object controlTwo;
	
	/* Bezier constructor */
    public BezierInterpolator(final PointF controlOne, final PointF controlTwo) {
    	
    	kind = 0;
    	
        this.controlOne = controlOne;
        this.controlTwo = controlTwo;
    }
    
	/* Path sampling constructor */
	public BezierInterpolator() {
		
		kind = 1;
		
		final Path path = new Path();
		path.moveTo(0f, 0f);
		path.cubicTo(0.25f, 0.1f, 0.25f, 1f, 1f, 1f);

		/*
		 * decompose the Bezier into many lines and use the lines
		 * to approximate it
		 */
		final PathMeasure pmeasure = new PathMeasure(path, false);

		final float pathLength = pmeasure.getLength();

		float granularity = 0.002f;
		
		// One segment per 0.002 of arc length. A length of 1.5, for example, gives 750 segments
		// and 751 samples, so the last sample lands on the endpoint.
		final int decompsedNum = (int) (pathLength / granularity);

		controlOne = new float[decompsedNum + 1];
		controlTwo = new float[decompsedNum + 1];

		final float[] vec = new float[2];
		for (int i = 0; i < decompsedNum + 1; i++) {
			// At i == decompsedNum the distance equals the full length, giving the end point
			// (1,1); the tangent is not needed, so null is passed.
			pmeasure.getPosTan(i * pathLength / decompsedNum, vec, null);
			((float[])controlOne)[i] = vec[0]; 
			((float[])controlTwo)[i] = vec[1]; 
		}
		
	}
	
	/**
	 * Converts a desired 0-1 input value into a point on the cubic Bezier curve.
	 */
	public PointF bezierPoint(final float t, final PointF p0, final PointF p3) {
		// Uses the Bernstein weights (1-t)^3, 3(1-t)^2 t, 3(1-t) t^2 and t^3; at t = 0.5 these are
		// 0.125, 0.375, 0.375 and 0.125. The method casts the fields to PointF, so it only works
		// in kind 0.
		final float cx = 1.0f - t;
		final PointF point = new PointF();
		point.x =
				(cx * cx * cx * p0.x) +
				(3 * cx * cx * t * ((PointF) controlOne).x) +
				(3 * cx * t * t * ((PointF) controlTwo).x) +
				(t * t * t * p3.x);
		point.y =
				(cx * cx * cx * p0.y) +
				(3 * cx * cx * t * ((PointF) controlOne).y) +
				(3 * cx * t * t * ((PointF) controlTwo).y) +
				(t * t * t * p3.y);
		return point;
	}

	@Override
	public float getInterpolation(final float input) {
		
		float output = 0f;
		
		switch (kind) {
		case 0:
			
			// Finds the curve parameter t whose x is the input, then returns the y there.
			final PointF start = new PointF(0f, 0f);
			final PointF end = new PointF(1f, 1f);
			float low = 0f, high = 1f, t = 0f;
			// Thirty-two halvings shrink [low, high] below float resolution. This relies on x
			// growing with t; an input below 0 or above 1 drives t toward 0 or 1.
			for (int i = 0; i < 32; i++) {
				t = (low + high) / 2;
				if (bezierPoint(t, start, end).x < input) low = t; else high = t;
			}
			output = bezierPoint(t, start, end).y;
			
			break;
		case 1:
			
			// Inputs at or beyond the ends are clamped so the index search only sees interior
			// values and index + 1 stays in range.
			if (input <= 0) {
				
				output = 0f;
			} 
			else if (input >= 1) {
				
				output = 1f;
			} 
			else {
				
				final int startIndex2 = 0;
				final int endIndex2 = ((float[])controlOne).length - 1;
				
				final int dividedIndex2 = findIndexByBisection(startIndex2, endIndex2, input);
				
				// This is the fraction of the way between the two sample x values; with xs of 0.40
				// and 0.42, an input of 0.41 gives 0.5.
				final float xRatio2 = (input - ((float[])controlOne)[dividedIndex2]) / (((float[])controlOne)[dividedIndex2+1] - ((float[])controlOne)[dividedIndex2]);
				
				// Two samples with equal x would divide by zero above, so the left y is returned
				// directly.
				if (((float[])controlOne)[dividedIndex2+1] - ((float[])controlOne)[dividedIndex2] == 0) {
					
					output = ((float[])controlTwo)[dividedIndex2];
				}
				else {
					
					output = MathUtils.interpolate(((float[])controlTwo)[dividedIndex2+1], ((float[])controlTwo)[dividedIndex2], xRatio2, ((float[])controlTwo)[dividedIndex2]);
				}
			}
			
			break;
		}
		
		return output;
	}
	
	/**
	 * Narrows [si, ei] until they are adjacent, keeping the x at si at or below the target, and
	 * returns si. The caller may then read si + 1. With 0..10, the midpoint is (0+10)*0.5 = 5, and
	 * the range halves again from there.
	 */
	@SuppressLint("UseValueOf")
	private int findIndexByBisection(final int startIndex, final int endIndex, final float target) {
		
		int si = startIndex;
		int ei = endIndex;
		
		while (true) {
			
			if (ei - si <= 1) {
				
				return si;
			}
			
			final int mi = (int) ((new Integer(si).floatValue() + new Integer(ei).floatValue()) * 0.5f);
			
			if (target < ((float[])controlOne)[mi]) {
				
				ei = mi;
			}
			else {
				
				si = mi;
			}
		}
	}
}
