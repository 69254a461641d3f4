/*
 * Handles seek bar changes for three kinds of target picked by kind: 0 turns progress into a
 * playback speed on a VideoClipActivity and applies it to its prepared MediaPlayer, 1 sets the
 * ring volume through a RingtoneSeekBar and warns when the ringer is in vibrate or silent mode,
 * and any other kind sets media volume for a MusicViewHolder. From Android N on, ring volume
 * changes need notification policy access. Without it, onStartTrackingTouch opens that settings
 * screen and onProgressChanged skips the change. The ring warnings reuse one shared static Toast
 * on RingtoneSeekBar. onStopTrackingTouch does nothing for any kind.
 */
package app.callback

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.widget.SeekBar
import android.widget.Toast
import app.mediaui.MusicViewHolder
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService
import com.model.creative.switchwidget.util.RingtoneSeekBar
import com.videoclip.VideoClipActivity
import player.PlaybackState

class SeekListener(val target: Any, val kind: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                val service: VideoClipActivity = target as VideoClipActivity
                // Maps the 0..100 progress onto a playback speed of 0..2x
                service.playbackSpeed = progress / 100.0f * 2.0f + 0.0f
                // Worked numbers: progress 50 gives 0.5 × 2 = 1.0f, normal speed, and 100 gives
                // 2.0f. PlaybackParams needs API 23, so on older systems the speed is only stored
                // in playbackSpeed. The !! throws if playbackState is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val playbackState: PlaybackState = service.playbackState!!
                    val mediaPlayer: MediaPlayer? = playbackState.mediaPlayer
                    // Only a prepared player gets the new speed. Any exception from the call is
                    // printed and dropped, and playbackSpeed keeps the new value either way.
                    if (mediaPlayer != null && playbackState.isPrepared) {
                        try {
                            // setSpeed changes the player's current params and returns them, so
                            // the other settings in those params, such as pitch, are carried over.
                            mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(
                                service.playbackSpeed
                            )
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
            1 -> {
                val ringtoneSeekBar: RingtoneSeekBar = target as RingtoneSeekBar
                // Below N no access is needed. From N on, the volume change is skipped entirely
                // until the user grants notification policy access.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (ringtoneSeekBar.context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager).isNotificationPolicyAccessGranted
                ) {
                    // progress is used directly as a STREAM_RING volume index, and flag 0 shows no
                    // system volume UI.
                    ringtoneSeekBar.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0)
                    // The bar is set back to the volume the system actually applied, so if the
                    // system clamps or ignores the request, the bar shows the real level instead
                    // of the dragged one.
                    ringtoneSeekBar.volumeBar.progress = ringtoneSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_RING)
                    if (ringtoneSeekBar.audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        val context = ringtoneSeekBar.context
                        // When the shared toast already exists, only its text and duration change.
                        // Repeated moves then keep showing that one toast instead of queuing a new
                        // toast for each step.
                        val toast = RingtoneSeekBar.toast
                        if (toast != null) {
                            toast.setText("You are currently in vibration mode.")
                            RingtoneSeekBar.toast.duration = Toast.LENGTH_SHORT
                        } else {
                            RingtoneSeekBar.toast = Toast.makeText(
                                context,
                                "You are currently in vibration mode.",
                                Toast.LENGTH_SHORT
                            )
                        }
                        RingtoneSeekBar.toast.show()
                    } else if (ringtoneSeekBar.audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                        val context = ringtoneSeekBar.context
                        val toast = RingtoneSeekBar.toast
                        if (toast != null) {
                            toast.setText("You are currently in silent mode.")
                            RingtoneSeekBar.toast.duration = Toast.LENGTH_SHORT
                        } else {
                            RingtoneSeekBar.toast = Toast.makeText(
                                context,
                                "You are currently in silent mode.",
                                Toast.LENGTH_SHORT
                            )
                        }
                        RingtoneSeekBar.toast.show()
                    }
                }
            }
            else -> {
                val musicViewHolder: MusicViewHolder = target as MusicViewHolder
                // Only user drags change volume, so setting the bar's progress from code does not
                // feed back into a volume change.
                if (fromUser) {
                    try {
                        // Prefer the active media session; otherwise set the music stream volume directly
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            && ShowBadgeListenerService.getMediaController() != null
                        ) {
                            // The early return skips the AudioManager fallback once the media
                            // controller has taken the new volume.
                            ShowBadgeListenerService.getMediaController()!!.setVolumeTo(progress, 0)
                            return
                        }
                        (musicViewHolder.adapter.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.setStreamVolume(
                            AudioManager.STREAM_MUSIC, musicViewHolder.volBar.progress, 0
                        )
                    } catch (e: Exception) {
                        // Any failure, including a missing audio service, is printed, and the
                        // volume stays as it was.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            1 -> {
                val ringtoneSeekBar: RingtoneSeekBar = target as RingtoneSeekBar
                // This is the counterpart to the check in onProgressChanged: without access,
                // touching the bar opens the Do Not Disturb access settings. The literal 1 is
                // Toast.LENGTH_LONG.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !(ringtoneSeekBar.context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager).isNotificationPolicyAccessGranted
                ) {
                    ringtoneSeekBar.context.startActivity(Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"))
                    Toast.makeText(
                        ringtoneSeekBar.context,
                        "Please allow Do Not Disturb Access permission for this Launcher!",
                        1
                    ).show()
                }
            }
            else -> Unit
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        else -> Unit
    }
}
