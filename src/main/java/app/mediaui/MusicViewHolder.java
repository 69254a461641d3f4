/*
 * Holds the views of the music card in a NotificationListView list and connects every playback
 * control when the holder is created. Play/pause and play share MediaControlClickListener (modes 0
 * and 1), previous and next share SkipClickListener (modes 0 and 1), the volume bar reports to a
 * SeekListener given this holder, and the progress bar seeks the current session through
 * SeekBarListener. Listeners that receive this holder reach the adapter's context and handler
 * through it.
 */
package app.mediaui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SeekListener;
import app.handlers.ViewClickHandler;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

/**
 * Media notification that displays playback controls.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Its progress is read as seconds, because SeekBarListener multiplies it by 1000 to seek in
     * milliseconds.
     */
    public final SeekBar progressBar;
    /**
     * Carries the mode 0 listener, which stops playback rather than toggling it; that listener
     * also posts its delayed action on this view.
     */
    public final ImageView playPauseButton;
    public final TextView titleView;
    public final TextView artistView;
    public final ImageView albumArtView;
    public final ConstraintLayout rootLayout;
    public final ImageView shuffleButton;
    public final TextView curDurationView;
    public final TextView remDurationView;
    /**
     * Changes go to a SeekListener that is given this holder and code 2.
     */
    public final SeekBar volBar;
    public final TextView maxDuration;
    public final TextView maxVolume;

    public MusicViewHolder(NotificationListView listAdapter, View v) {
        super(v);
        // adapter is set before the listeners below, which keep this holder and read adapter when
        // they fire.
        adapter = listAdapter;
        titleView = v.findViewById(R.id.music_title);
        artistView = v.findViewById(R.id.music_artist);
        albumArtView = v.findViewById(R.id.album_art);
        rootLayout = v.findViewById(R.id.notification_root);
        shuffleButton = v.findViewById(R.id.music_shuffle);
        curDurationView = v.findViewById(R.id.current_duration_view);
        remDurationView = v.findViewById(R.id.rem_duration_view);

        ImageView prevButton = v.findViewById(R.id.music_prev);
        ImageView playButton = v.findViewById(R.id.music_play);
        ImageView nextButton = v.findViewById(R.id.music_next);
        playPauseButton = v.findViewById(R.id.music_play_pause);
        progressBar = v.findViewById(R.id.seekBar);
        volBar = v.findViewById(R.id.volume_bar);

        maxDuration = v.findViewById(R.id.max_duration_view);
        maxVolume = v.findViewById(R.id.Max_Volume);
        // The root view gets a handler with no holder reference, while rootLayout inside it gets
        // one that is passed this holder.
        v.setOnClickListener(new ViewClickHandler(1));
        rootLayout.setOnClickListener(new ClickActionDispatcher(this, 24));
        playPauseButton.setOnClickListener(new MediaControlClickListener(this, 0));
        prevButton.setOnClickListener(new SkipClickListener(this, 0));
        // Mode 1 makes this button toggle play and pause according to the session's playback
        // state.
        playButton.setOnClickListener(new MediaControlClickListener(this, 1));
        nextButton.setOnClickListener(new SkipClickListener(this, 1));
        volBar.setOnSeekBarChangeListener(new SeekListener(this, 2));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    public final NotificationListView adapter;
}
