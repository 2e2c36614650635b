/*
 * Builds the ringtone list from three string-array resources, shows it in a grid, and plays one
 * asset at a time through a single MediaPlayer. Clicks go through onItemClick, which toggles
 * repeat, stops the playing item or starts another one. play and stop keep mediaPlayer,
 * playingPosition and the item's playing flag in step, and play always calls stop first. In
 * playlist mode, onCompletion moves on to the next item and wraps around, starting from the
 * position that play saved in preferences.
 */
package com.zendedor.music_rai;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zendedor.music_rai.adapter.RingtoneCardRecyclerViewAdapter;
import com.zendedor.music_rai.adapter.RingtoneGridLayoutManager;
import com.zendedor.music_rai.config.AppConfig;
import com.zendedor.music_rai.model.Ringtone;
import com.zendedor.music_rai.util.Setting_preference;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Écran principal : la grille des sonneries, leur lecture et la playlist
 */
public class MainActivity extends Activity implements RingtoneCardRecyclerViewAdapter.ItemClickCallback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * Static, so its value outlives this activity instance and is seen by any new one.
     */
    public static boolean playlistActif = false;

    private ArrayList<Ringtone> ringtoneList = new ArrayList<>();
    private RingtoneCardRecyclerViewAdapter adapter;
    private Setting_preference settingPreference;
    private MediaPlayer mediaPlayer;
    // position de la sonnerie en cours de lecture
    private int playingPosition = RecyclerView.NO_POSITION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settingPreference = new Setting_preference(this);

        // The three arrays are parallel: index i of each makes one ringtone. The loop is bounded
        // by titles, so images and sounds must be at least as long.
        String[] titles = getResources().getStringArray(R.array.ringtone_titles);
        String[] images = getResources().getStringArray(R.array.ringtone_images);
        String[] sounds = getResources().getStringArray(R.array.ringtone_sounds);
        for (int i = 0; i < titles.length; i++) {
            ringtoneList.add(new Ringtone(titles[i], images[i], sounds[i]));
        }

        adapter = new RingtoneCardRecyclerViewAdapter(ringtoneList, this);
        adapter.setItemClickCallback(this);
        RecyclerView recyclerView = findViewById(R.id.rvRingtones);
        recyclerView.setLayoutManager(new RingtoneGridLayoutManager(this, AppConfig.NUMBER_COLUMN, ringtoneList));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View v) {
        // NO_POSITION is -1, and using it as an index would throw, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Ringtone ringtone = ringtoneList.get(position);
        // Looping is otherwise applied only when play starts, so the live player is updated here
        // when the toggled item is the one playing.
        if (v.getId() == R.id.ibOption) {
            ringtone.setRepeated(!ringtone.isRepeated());
            if (position == playingPosition) {
                mediaPlayer.setLooping(ringtone.isRepeated());
            }
            adapter.notifyItemChanged(position);
        } else if (position == playingPosition) {
            stop();
        } else {
            play(position);
        }
    }

    private void play(int position) {
        // Stopping first releases the old player and resets the old card before playingPosition is
        // overwritten.
        stop();
        Ringtone ringtone = ringtoneList.get(position);
        mediaPlayer = new MediaPlayer();
        // The descriptor is closed once the data source is set. On failure nothing is left
        // playing, because stop has already cleared the state.
        try (AssetFileDescriptor afd = getAssets().openFd(ringtone.getSound())) {
            mediaPlayer.setDataSource(afd);
        } catch (IOException e) {
            Log.e("MainActivity", "cannot play " + ringtone.getSound(), e);
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setLooping(ringtone.isRepeated());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // Listeners are attached before prepareAsync. The call returns at once, and playback
        // starts later in onPrepared.
        mediaPlayer.prepareAsync();

        playingPosition = position;
        ringtone.setPlaying(true);
        // Saved so that turning on the playlist resumes from this item.
        settingPreference.updateLastRingtone(position);
        adapter.notifyItemChanged(position);
    }

    private void stop() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        // Safe to index because a non-null player means playingPosition was set by play.
        ringtoneList.get(playingPosition).setPlaying(false);
        adapter.notifyItemChanged(playingPosition);
        playingPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // The duration is only known once the player is prepared. For example, 65000 ms is stored
        // here for the card to show.
        ringtoneList.get(playingPosition).setDuration(mp.getDuration());
        adapter.notifyItemChanged(playingPosition);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Captured before stop resets playingPosition. With three items, ended 2 gives (2 + 1) % 3
        // = 0, so playback wraps to the first item.
        int ended = playingPosition;
        stop();
        // la playlist enchaîne sur la suivante, puis revient à la première
        if (playlistActif) {
            play((ended + 1) % ringtoneList.size());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_playlist) {
            return super.onOptionsItemSelected(item);
        }
        // Every row is rebound, not just one, because the mode change concerns all items.
        playlistActif = !playlistActif;
        adapter.notifyDataSetChanged();
        if (playlistActif) {
            // Resumes from the last item started, as saved by play.
            play(settingPreference.getLastRingtone());
        } else {
            stop();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the player so playback does not continue after the activity is gone.
        stop();
        super.onDestroy();
    }
}
