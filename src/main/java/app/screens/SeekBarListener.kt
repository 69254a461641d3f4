/*
 * Handles seek-bar moves for several settings screens through one class keyed by an action code,
 * with target cast to the screen type for that code. onProgressChanged applies each move right
 * away to the live view, panel or renderer. onStopTrackingTouch runs once the drag ends and saves
 * the final value for codes 0 to 3; for any other code it does nothing. Code 5 instead writes its
 * preference on every change. Code 0 acts only on release, so the theme scale is not previewed
 * while dragging.
 */
package app.screens

import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.SeekBar
import util.ViewUtil
import com.welrovan.controlcenter.ControlCenterPanel
import com.liveeffectlib.LiveEffectSettingActivity
import com.liveeffectlib.picmotion.PicMotionActivity
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.rgbLight.RGBLightSettingActivity
import com.liveeffectlib.views.LiveEffectGLSurfaceView
import com.liveeffectlib.views.PlayView
import controlbar.ControlBarView
import util.ControlCenterUtil
import effects.LiveEffectLayer
import elements.PlayElement
import liveprefs.EffectPrefs
import databinding.picmotion.PicMotionBinding
import render.LiveEffectRenderState
import settings.ControlCenterButtonSetting
import themekit.ThemeIconSettings

class SeekBarListener(@JvmField val target: Any, @JvmField val action: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (action) {
            0 -> {
            }
            1 -> {
                val baseControlBar: ControlCenterPanel = target as ControlCenterPanel
                val brightnessControlBar: ControlBarView = baseControlBar.brightnessControlBar
                // Progress on a 0–255 scale becomes a percent through integer division, so 128
                // gives 12800 / 255 = 50; the same level goes to both the brightness bar and the
                // slider.
                val level: Int = progress * 100 / 255
                brightnessControlBar.setLevel(level)
                baseControlBar.slider.setLevel(level)
            }
            2 -> {
                // A higher progress gives a shorter speedTime: progress 5000 gives 15000, and the
                // play animation then lasts 12000.
                val speed: Int = 20000 - progress
                val binding: PicMotionBinding = (target as PicMotionActivity).binding
                val renderState: LiveEffectRenderState = binding.glSurfaceView.renderer.renderState
                renderState.speedTime = speed
                renderState.startTime = 0L
                val playView: PlayView = binding.playView
                // Math.max keeps both durations from going negative if progress ever exceeds
                // 20000; the play view is redrawn with currentDuration set to the full length.
                playView.animDuration = Math.max(0, (speed * 0.8f).toInt())
                playView.currentDuration = Math.max(0, playView.animDuration)
                playView.invalidate()
            }
            3 -> {
                // Progress 50 gives a sensitivity of 0.5; it is stored on the activity, on the
                // surface view and, when one exists, on its renderer.
                val sensitivity: Float = progress * 1.0f / 100.0f
                val previewActivity: PreviewActivity = target as PreviewActivity
                previewActivity.sensitivity = sensitivity
                val surfaceView: LiveEffectGLSurfaceView = previewActivity.surfaceView
                surfaceView.sensitivity = sensitivity
                val renderer = surfaceView.renderer
                if (renderer != null) {
                    renderer.sensitivity = sensitivity
                    val layers = renderer.layers
                    // Only the first layer whose effect is a PlayElement gets the sensitivity; a
                    // null layer list, or no such layer, leaves it unset.
                    var playElement: PlayElement? = null
                    if (layers != null) {
                        for (layer: LiveEffectLayer in layers) {
                            val effect = layer.effect
                            playElement = if (effect is PlayElement) effect else null
                            if (playElement != null) {
                                break
                            }
                        }
                    }
                    if (playElement != null) {
                        playElement.sensitivity = sensitivity
                    }
                }
            }
            // Values of 5 or below are ignored, so the last brightness above 5 stays in effect.
            4 -> if (progress > 5) {
                val rgbLightActivity: RGBLightSettingActivity = target as RGBLightSettingActivity
                rgbLightActivity.brightness = progress
                rgbLightActivity.controller.getEffect().setBrightness(rgbLightActivity.brightness, rgbLightActivity.lightValue)
            }
            5 -> {
                val controlCenterButtonSetting: ControlCenterButtonSetting = target as ControlCenterButtonSetting
                // The y progress is saved on every change with a blocking commit, before the
                // preview is moved.
                controlCenterButtonSetting.getSharedPreferences("pref_control_center_prefernce", 0).edit().putInt("pref_control_center_button_y_progress", progress).commit()
                if (controlCenterButtonSetting.overlay.previewView != null) {
                    val windowManager: WindowManager = controlCenterButtonSetting.getApplicationContext().getSystemService("window") as WindowManager
                    val displayMetrics: DisplayMetrics = DisplayMetrics()
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics)
                    val layoutParams: WindowManager.LayoutParams = controlCenterButtonSetting.overlay.previewView.getLayoutParams() as WindowManager.LayoutParams
                    // Progress maps linearly from the top down to the lowest position that keeps
                    // the preview above the navigation bar: a 2000 px screen, a 200 px view and a
                    // 100 px bar at progress 50 give y = 850.
                    layoutParams.y = (displayMetrics.heightPixels - layoutParams.height - ViewUtil.navBarHeight(controlCenterButtonSetting)) * progress / 100
                    // A failed layout update is only logged, and the slider keeps working.
                    try {
                        windowManager.updateViewLayout(controlCenterButtonSetting.overlay.previewView, layoutParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> if (progress > 10) {
                // The default case ignores values of 10 or below and otherwise passes the level on
                // to the effect view's renderer.
                val settingActivity: LiveEffectSettingActivity = target as LiveEffectSettingActivity
                settingActivity.level = progress
                settingActivity.effectView.getRenderer().level = settingActivity.level
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (action) {
            0 -> {
                // Progress 20 maps to scale 1.0, 0 maps to 0.8 and 40 maps to 1.2; each step adds
                // 0.01.
                val floatValue: Float = (seekBar.getProgress() - 20) / 100.0f + 1.0f
                val fragment: ThemeFragment = target as ThemeFragment
                fragment.scale = floatValue
                val iconSettings: ThemeIconSettings = fragment.settingsView!!
                iconSettings.scale = fragment.scale
                // The icon settings get the scale clamped to 0.8–1.2, while the fragment keeps the
                // unclamped value; refresh runs after both are set.
                iconSettings.scale = java.lang.Math.max(0.8f, java.lang.Math.min(1.2f, fragment.scale))
                fragment.refresh()
            }
            1 -> {
                // Uses the same 0–255 to percent conversion as the live update and stores the
                // result for this panel's id.
                ControlCenterUtil.save((target as ControlCenterPanel).panelId, (seekBar.getProgress() * 100) / 255)
            }
            2 -> {
                val activity: PicMotionActivity = target as PicMotionActivity
                // Speed is recomputed from the activity's speed bar rather than from the seekBar
                // argument, using the same 20000 - progress rule as the live update.
                val speed = 20000 - activity.binding.speedBar.getProgress()
                EffectPrefs.putInt(EffectPrefs.getPrefs(activity), "pref_pic_motion_speed_time", speed)
            }
            3 -> {
                val previewActivity: PreviewActivity = target as PreviewActivity
                val x: Float = previewActivity.sensitivity
                // The x sensitivity is saved asynchronously with apply, and then a broadcast
                // limited to this package tells receivers that the value changed.
                EffectPrefs.getPrefs(previewActivity).edit().putFloat("parallax_wallpaper_sensitivity_x", x).apply()
                val intent: Intent = Intent()
                intent.setAction("action_parallax_sensitivity_change")
                intent.setPackage(previewActivity.getPackageName())
                previewActivity.sendBroadcast(intent)
            }
            else -> {
            }
        }
    }
}
