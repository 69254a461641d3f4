/*
 * Serves two roles with one corner radius. As a Drawable, it fills its bounds with a light-grey
 * rounded rectangle. As a Glide Transformation, it paints a loaded bitmap into a pooled bitmap of
 * the same size through a clamped shader, cutting off the corners. The radius alone feeds the disk
 * cache key, equals and hashCode, so Glide treats instances built at the same density as the same
 * transformation.
 */
package graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounded corners for the store's pictures: as a Glide transformation it rounds a loaded bitmap, and as
 * a drawable it is the rounded grey placeholder shown where no picture is.
 */
public class GlideRoundTransform extends Drawable implements Transformation<Bitmap> {
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideRoundTransform(Context context) {
        // The radius is 6 dp converted to pixels. Example: at density 2.0 it is 12 pixels, and at
        // density 3.0 it is 18 pixels.
        radius = 6 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xffdddddd);
    }

    public GlideRoundTransform(ImageView view) {
        this(view.getContext());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave see-through pixels, so the drawable reports itself as
        // translucent rather than opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // Glide's pool hands back a bitmap cleared to transparent, so the area outside the rounded
        // rectangle stays see-through.
        Bitmap out = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat edge pixels beyond the source. Because the rectangle drawn matches
        // the source's size exactly, only the source's own pixels are painted.
        shaderPaint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, shaderPaint);
        // The result is wrapped with the pool so that Glide can return the bitmap to it once the
        // resource is released.
        return BitmapResource.obtain(out, pool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name plus the radius forms the disk cache key. Results cached for one radius
        // are therefore not reused for another.
        messageDigest.update(("graphics.GlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the radius alone, matching the disk cache key and hashCode, so
        // memory-cache and disk-cache lookups agree.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius);
    }
}
