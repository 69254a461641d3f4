/*
 * Draws a circular ring centred in the drawable's bounds, using three paints. A tiled striped
 * bitmap is shown when the colour is not fully opaque, a stroked outline is drawn, and an inner
 * circle is drawn in the given colour. The constructor picks the stripe image and outline colour
 * by mode: 1 gets stripes_bw and a grey outline, any other value gets stripes_bw_2. draw switches
 * on a different value: mode 0 always draws the outline, and other modes draw it only for opaque
 * white. setAlpha and setColorFilter reach the outline and pattern paints but not the inner paint.
 */
package app.drawable.ring;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.R;

public final class RingDrawable extends Drawable {

    /**
     * The constructor tests for 1 and draw tests for 0, so mode 1 gets the grey outline but draws
     * it only when the colour is white.
     */
    public final int mode;
    public Paint ringPaint;
    public Paint innerPaint;
    public Paint patternPaint;
    /**
     * Besides tinting the inner circle, its alpha decides in draw whether the stripes show:
     * anything below 0xFF shows them.
     */
    public int color;
 
    public RingDrawable(final Resources resources, final int color, final int mode) {
    	
    	this.mode = mode;
    	
    	switch (mode) {
		case 1:
			
			// Ring paint
	        ringPaint = new Paint();
	        ringPaint.setAntiAlias(true);
	        // No stroke width is set, so the outline is drawn as a hairline.
	        ringPaint.setStyle(Paint.Style.STROKE);
	        ringPaint.setColor(0xFFC4C4C4); // default color
	        
	        // Load the pattern image
			final Bitmap blackAndWhitePattern = ((BitmapDrawable) resources.getDrawable(R.drawable.stripes_bw)).getBitmap();
			
			// Ring alpha pattern paint
			patternPaint = new Paint();
			patternPaint.setAntiAlias(true);
			// Repeating on both axes tiles the stripes over the whole disc, whatever its size.
			patternPaint.setShader(new BitmapShader(blackAndWhitePattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	
			// Inner ring
			innerPaint = new Paint();
			innerPaint.setAntiAlias(true);
			// The inner paint keeps the default FILL style, so it paints a disc and this width
			// only shrinks its radius in draw; at density 3 it is 6 px.
			innerPaint.setStrokeWidth(2 * resources.getDisplayMetrics().density); // 2dp
			
			this.color = color;
			innerPaint.setColor(this.color);
	
			invalidateSelf();
			
			break;
		default:
			
			// Ring paint
	        ringPaint = new Paint();
	        ringPaint.setAntiAlias(true);
	        ringPaint.setStyle(Paint.Style.STROKE);
	        
	        // Load the pattern image
			final Bitmap blackAndWhitePattern1 = ((BitmapDrawable) resources.getDrawable(R.drawable.stripes_bw_2)).getBitmap();
			
			// Ring alpha pattern paint
			patternPaint = new Paint();
			patternPaint.setAntiAlias(true);
			patternPaint.setShader(new BitmapShader(blackAndWhitePattern1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	
			// Inner ring
			innerPaint = new Paint();
			innerPaint.setAntiAlias(true);
			innerPaint.setStrokeWidth(2 * resources.getDisplayMetrics().density); // 2dp
			
			this.color = color;
			innerPaint.setColor(this.color);
	
			invalidateSelf();
			
			break;
		}
    }
 
    @Override
    public void draw(Canvas canvas) {
    	
    	switch (mode) {
		case 0:
			
			final Rect bounds = getBounds();
	    	
	    	final int cx = bounds.centerX();
	    	final int cy = bounds.centerY();
	    	// Integer half of the shorter side, so bounds of 101x80 give a radius of 40.
	    	final int radius = Math.min(bounds.width(), bounds.height()) / 2;
	    	    	
	    	// Draw the repeating pattern ring behind
	    	if (Color.alpha(color) < 0xFF) {
	    		// The pattern is a filled disc inset by 0.6 px so it sits just inside the outline.
	    		canvas.drawCircle(cx, cy, radius - 0.6F, patternPaint);
	    	}
	    	
	    	// Draw the ring
	    	canvas.drawCircle(cx, cy, radius, ringPaint);
	    	
	    	// Draw the inner ring
	    	if (innerPaint != null)
	    		canvas.drawCircle(cx, cy, radius - (innerPaint.getStrokeWidth() / 2), innerPaint);
			
			break;
		default:
			
			final Rect bounds2 = getBounds();
	    	
	    	final int cx2 = bounds2.centerX();
	    	final int cy2 = bounds2.centerY();
	    	final int radius2 = Math.min(bounds2.width(), bounds2.height()) / 2;
	    	    	
	    	// Draw the repeating pattern ring behind
	    	if (Color.alpha(color) < 0xFF) {
	    		canvas.drawCircle(cx2, cy2, radius2 - 0.6F, patternPaint);
	    	}
	    	
	    	// The check compares the whole ARGB value, so a translucent white skips the outline.
	    	if (color == Color.WHITE)
	        	// Draw the ring
	        	canvas.drawCircle(cx2, cy2, radius2, ringPaint);
	    	
	    	// Draw the inner ring
	    	if (innerPaint != null)
	    		canvas.drawCircle(cx2, cy2, radius2 - (innerPaint.getStrokeWidth() / 2), innerPaint);
			
			break;
		}
    }
 
    @Override
    public int getOpacity() {
        // Corners outside the circle stay transparent, so the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
 
    @Override
    public void setAlpha(final int alpha) {
    	
    	// The inner paint is left out, so only the colour passed in controls the inner circle's
    	// alpha.
    	switch (mode) {
		case 1:
			
			ringPaint.setAlpha(alpha);
			patternPaint.setAlpha(alpha);
			
			break;
		default:
			
			ringPaint.setAlpha(alpha);
			patternPaint.setAlpha(alpha);
			
			break;
		}
    }
 
    @Override
    public void setColorFilter(final ColorFilter cf) {

    	switch (mode) {
		case 1:
			
			ringPaint.setColorFilter(cf);
			patternPaint.setColorFilter(cf);
			
			break;
		default:
			
			ringPaint.setColorFilter(cf);
			patternPaint.setColorFilter(cf);
			
			break;
		}
    }
    
    @Override
    public boolean isStateful() {

    	// Every mode reports stateful, yet onStateChange below always returns false, so state
    	// changes never redraw it.
    	switch (mode) {
		case 1:
			
			return true;
		default:
			
			return true;
		}
    }
    
    @Override
    public boolean onStateChange(final int[] stateSet) {
    	
    	switch (mode) {
		case 1:
			
			return false;
		default:
			
			return false;
		}
    }
}
