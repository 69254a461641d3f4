/*
 * Draws a trail of bitmap particles that follows the finger, plus an optional pulsing edge glow.
 * applyItem loads a FingerItem's frame bitmaps, from resource ids or decoded files, and sets life
 * span, spawn count and speed ranges by its effect type. onTouch spawns particles at the touch
 * point. Each draw call ages them, drops expired ones, paints the rest in a style picked by the
 * same effect type and moves them one speed step. release drops the context, frames and list.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import v4.BaseEffect;

public final class LiveEffectRenderer extends BaseEffect {
    public Context context;
    public Bitmap[] frames;
    public final Paint paint;
    /**
     * Filled by onTouch and pruned only by draw, which removes particles once their life span is
     * over.
     */
    public ArrayList particles;
    public int effectType = 1;
    public int spawnCount = 1;
    /** The trail's density in percent: a step spawns spawnCount x level / 100 particles, at least one. */
    public int level = 100;
    /**
     * Copied into each particle at spawn, so a later applyItem leaves the life span of particles
     * already on screen unchanged.
     */
    public int lifeMs = 1000;
    public final Random random;
    /**
     * rotateMax and rotateMin bound the size of the vertical speed picked in spawnParticle,
     * moveMax and moveMin that of the horizontal one, in units per draw call.
     */
    public int rotateMax = 10;
    public int rotateMin = 5;
    public int moveMax = 5;
    public int moveMin = 3;
    public final RectF bounds;
    /**
     * Where and when the last spawn happened; onTouch measures distance and delay from them.
     */
    public float lastX;
    public float lastY;
    public long lastTime;

    public LiveEffectRenderer(Context context) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
        this.bounds = new RectF();
        this.random = new Random();
        this.particles = new ArrayList();
    }

    /**
     * Rotates the bitmap about its centre and puts that centre at (cx, cy): a 40x20 bitmap turned
     * 90 degrees at (100, 100) covers x 90 to 110 and y 80 to 120.
     */
    public static void drawRotated(Canvas canvas, Paint paint, Bitmap bitmap, float degrees, float cx, float cy) {
        Matrix matrix = new Matrix();
        float pivotX = 1.0F * (float) bitmap.getWidth() / 2.0F;
        float pivotY = 1.0F * (float) bitmap.getHeight() / 2.0F;
        matrix.postScale(1.0F, 1.0F);
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postRotate(degrees);
        matrix.postTranslate(cx, cy);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * The item must be a FingerItem or the cast throws ClassCastException; motion settings are set
     * first, then frames are loaded from resources or files as useResources says.
     */
    public final void applyItem(LiveEffectItem item) {
        FingerItem fingerItem = (FingerItem) item;
        this.effectType = fingerItem.effectType;
        // Unknown types keep the current motion settings.
        switch (this.effectType) {
            case 3:
                this.lifeMs = 1500;
                this.spawnCount = 1;
                this.rotateMax = 6;
                this.rotateMin = 3;
                this.moveMax = 3;
                this.moveMin = 0;
                break;
            case 4:
                this.lifeMs = 1000;
                this.spawnCount = 3;
                this.rotateMax = 30;
                this.rotateMin = 20;
                this.moveMax = 5;
                this.moveMin = 0;
                break;
            case 5:
                this.lifeMs = 1500;
                this.spawnCount = 1;
                this.rotateMax = 4;
                this.rotateMin = 0;
                this.moveMax = 4;
                this.moveMin = 0;
                break;
            case 7:
            case 8:
                this.lifeMs = 1500;
                this.spawnCount = 1;
                this.rotateMax = 4;
                this.rotateMin = 0;
                this.moveMax = 4;
                this.moveMin = 0;
                break;
            case 1:
            case 2:
            case 6:
                this.lifeMs = 1000;
                this.spawnCount = 1;
                this.rotateMax = 4;
                this.rotateMin = 0;
                this.moveMax = 4;
                this.moveMin = 0;
        }

        // A null id or path array sets frames to null, so nothing spawns; an empty array matches
        // neither branch and keeps the previous frames.
        if (fingerItem.useResources) {
            if (fingerItem.resourceIds == null) {
                this.frames = null;
            } else if (fingerItem.resourceIds.length > 0) {
                this.frames = new Bitmap[fingerItem.resourceIds.length];
                Drawable[] drawables = new Drawable[fingerItem.resourceIds.length];
                for (int i = 0; i < fingerItem.resourceIds.length; ++i) {
                    // A null drawable throws below with frames partly filled; a drawable that is
                    // not a BitmapDrawable makes the cast throw ClassCastException.
                    drawables[i] = this.context.getResources().getDrawable(fingerItem.resourceIds[i]);
                    if (drawables[i] == null) {
                        throw new NullPointerException("resource didn\'t exist ");
                    }
                    this.frames[i] = ((BitmapDrawable) drawables[i]).getBitmap();
                }
            }
        } else {
            if (fingerItem.imagePaths == null) {
                this.frames = null;
            } else if (fingerItem.imagePaths.length > 0) {
                this.frames = new Bitmap[fingerItem.imagePaths.length];
                // n counts decoded files so frames has no gaps, and the copy below trims it; if
                // none decode, frames is empty and spawnParticle returns null.
                int n = 0;
                for (int i = 0; i < fingerItem.imagePaths.length; ++i) {
                    // A missing or undecodable file gives no frame.
                    Bitmap frame = BitmapFactory.decodeFile(fingerItem.imagePaths[i]);
                    if (frame != null) this.frames[n++] = frame;
                }
                this.frames = java.util.Arrays.copyOf(this.frames, n);
            }
        }
    }

    /** The breathing light's colours round the edge, or null for none. */
    public int[] breathColors;

    /**
     * Keeps the caller's array itself, so later changes to it show on the next draw; fewer than
     * two colours draw no glow.
     */
    public void setBreathColors(int[] colors) {
        this.breathColors = colors;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The breathing light: an edge glow in the colours, fading in and out every 3 s.
        if (this.breathColors != null && this.breathColors.length > 1) {
            Paint light = new Paint(Paint.ANTI_ALIAS_FLAG);
            light.setStyle(Paint.Style.STROKE);
            light.setStrokeWidth(24F);
            light.setShader(new android.graphics.LinearGradient(0F, 0F, canvas.getWidth(), canvas.getHeight(), this.breathColors, null, android.graphics.Shader.TileMode.MIRROR));
            // The factor swings from 0.2 to 1.0 over a 3000 ms period, so alpha runs 51 to 255:
            // 255 at 750 ms into a period, 51 at 2250 ms.
            light.setAlpha((int) (255 * (0.6 + 0.4 * Math.sin(System.currentTimeMillis() * 2 * Math.PI / 3000))));
            // The 12 inset is half the 24 stroke width, so the stroke's outer edge lies on the
            // canvas border.
            canvas.drawRect(12F, 12F, canvas.getWidth() - 12F, canvas.getHeight() - 12F, light);
        }
        if (this.frames != null && this.frames.length > 0 && this.particles.size() > 0) {
            // Iterating a copy lets particles be removed from the real list inside the loop
            // without breaking the iterator.
            ArrayList copy = new ArrayList(this.particles);
            for (Iterator iterator = copy.iterator(); iterator.hasNext(); ) {
                Particle p = (Particle) iterator.next();
                // A zero start time marks a particle not drawn yet, so its life counts from its
                // first draw, not its spawn.
                if (p.startTime == 0L) {
                    p.startTime = System.currentTimeMillis();
                }
                p.elapsedMs = (int) (System.currentTimeMillis() - p.startTime);
                if (p.elapsedMs >= p.durationMs) {
                    this.particles.remove(p);
                } else {
                    int idx = this.particles.indexOf(p);
                    // A particle spawned under an item with more frames gets one of the current frames.
                    if (p.frameIndex >= this.frames.length) p.frameIndex = this.random.nextInt(this.frames.length);
                    this.bounds.left = p.x - (float) this.frames[p.frameIndex].getWidth() / 2.0F;
                    this.bounds.top = p.y - (float) this.frames[p.frameIndex].getHeight() / 2.0F;
                    this.bounds.right = this.bounds.left + (float) this.frames[p.frameIndex].getWidth();
                    this.bounds.bottom = this.bounds.top + (float) this.frames[p.frameIndex].getHeight();
                    switch (this.effectType) {
                        case 5:
                        case 7:
                        case 8:
                            // At progress 0.25 the alpha is (1 - 0.25) x 255 = 191 and the angle
                            // 90 degrees.
                            this.paint.setAlpha((int) ((1.0F - p.progress()) * 255.0F));
                            float deg = p.progress() * 360.0F;
                            drawRotated(canvas, this.paint, this.frames[p.frameIndex], deg, p.x, p.y);
                            break;
                        // Type 4 stays opaque and gains 2 downward speed per draw, so a particle
                        // launched at -24 stops rising after 12 draws and then falls.
                        case 4:
                            this.paint.setAlpha(255);
                            float deg2 = p.progress() * 360.0F;
                            drawRotated(canvas, this.paint, this.frames[p.frameIndex], deg2, p.x, p.y);
                            p.speedY += 2.0F;
                            break;
                        default:
                            this.paint.setAlpha((int) ((1.0F - p.progress()) * 255.0F));
                            canvas.drawBitmap(this.frames[p.frameIndex], null, this.bounds, this.paint);
                    }

                    // One speed step per draw call, not per elapsed time, so the distance covered
                    // depends on the frame rate.
                    p.x += p.speedX;
                    p.y += p.speedY;
                    if (idx < this.particles.size() && idx >= 0) {
                        this.particles.set(idx, p);
                    }
                }
            }
        }
    }

    /**
     * Only action codes 0 (down), 1 (up) and 2 (move) act; viewSize is not read.
     */
    @Override
    public final void onTouch(MotionEvent event, int[] viewSize) {
        float x = event.getX();
        float y = event.getY();
        long currentTime = System.currentTimeMillis();
        switch (event.getAction()) {
            case 0:
                this.lastX = x;
                this.lastY = y;
                this.lastTime = currentTime;
                // A touch down spawns at most one particle, whatever spawnCount and level are.
                Particle particle = this.spawnParticle(x, y);
                if (particle != null) this.particles.add(particle);
                break;
            case 1:
            case 2:
                // Spawn spawnCount particles only after the finger moved far enough and some time passed.
                float difx = x - this.lastX;
                float dify = y - this.lastY;
                float dist = (float) Math.sqrt((dify * dify + difx * difx));
                // A move from (0, 0) to (18, 24) is exactly 30 units, not more, so it spawns
                // nothing; more than 120 ms must also have passed since the last spawn.
                if (dist > 30.0F && Math.abs(currentTime - this.lastTime) > 120L) {
                    this.lastX = x;
                    this.lastY = y;
                    this.lastTime = currentTime;
                    // Integer division: spawnCount 3 at level 50 gives 150 / 100 = 1, and at level
                    // 20 gives 0, raised to 1.
                    for (int i = 0; i < Math.max(1, this.spawnCount * this.level / 100); ++i) {
                        Particle particle2 = this.spawnParticle(x, y);
                        if (particle2 != null) this.particles.add(particle2);
                    }
                }
        }
    }

    /**
     * After this, draw and onTouch find no frames and paint or spawn no particles; a glow whose
     * colours are set still draws.
     */
    @Override
    public final void release() {
        this.context = null;
        this.frames = null;
        if (this.particles != null) {
            this.particles.clear();
            this.particles = null;
        }
    }

    public final Particle spawnParticle(float x, float y) {
        if (this.frames != null && this.frames.length > 0) {
            Particle particle = new Particle();
            particle.x = x;
            particle.y = y;

            float speed;
            // Redraws from [0, moveMax) until the value reaches moveMin, so moveMin must be 0 or
            // less than moveMax or the loop never ends; the loops below do the same with rotateMin
            // and rotateMax.
            do {
                speed = this.random.nextFloat() * (float) this.moveMax;
            } while (speed < (float) this.moveMin);

            particle.speedX = this.random.nextBoolean() ? speed : -speed;
            // Vertical speed; its direction depends on the effect type.
            switch (this.effectType) {
                case 1:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = -speed;
                    break;
                case 2:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = this.random.nextBoolean() ? speed : -speed;
                    break;
                case 3:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = speed;
                    break;
                case 4:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = -speed;
                    break;
                case 5:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = speed;
                    break;
                case 6:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = -speed;
                    break;
                case 7:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = -speed;
                    break;
                case 8:
                    do {
                        speed = this.random.nextFloat() * (float) this.rotateMax;
                    } while (speed < (float) this.rotateMin);

                    particle.speedY = this.random.nextBoolean() ? speed : -speed;
                    break;
                default:
                    particle.speedY = 0.0F;
            }

            particle.frameIndex = this.random.nextInt(this.frames.length);
            particle.durationMs = this.lifeMs;
            return particle;
        } else {
            return null;
        }
    }

    /**
     * Life spans use the wall clock, so particles that expired during a pause are dropped on the
     * next draw.
     */
    @Override
    public final void onPause() {
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }
}
