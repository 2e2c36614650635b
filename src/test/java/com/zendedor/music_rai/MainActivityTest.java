/*
 * Robolectric tests that drive MainActivity through its real views, checking what the user would
 * see. Each test builds the activity, clicks buttons inside RecyclerView rows and advances the
 * main looper's fake clock. Play state is read from the player icon resource and the title
 * background colour. The shadowed media player reports 65 s for every source, so advancing 66 s
 * always passes the end of a track. The tests expect exactly three ringtones, shown first as card
 * rows and as list rows in playlist mode.
 */
package com.zendedor.music_rai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendedor.music_rai.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the item view types expected for grid cards and for playlist rows.
     */
    private static final int CARD = 2, LIST = 1;
    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The static flag would otherwise carry over from a previous test in the same process.
        MainActivity.playlistActif = false;
        // Gives every source a 65000 ms duration and a zero preparation delay, so onPrepared runs
        // on the next looper pass.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.rvRingtones);
        // Runs posted work such as layout and media callbacks.
        runLooperFor(50);
    }

    private void runLooperFor(int ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RecyclerView.ViewHolder holder(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private View view(int position, int id) {
        return holder(position).itemView.findViewById(id);
    }

    private void click(int position, int id) {
        view(position, id).performClick();
        runLooperFor(50);
    }

    private void assertPlaying(int position, boolean playing) {
        ImageButton player = (ImageButton) view(position, R.id.ibPlayer);
        int icon = playing ? R.drawable.ic_stop_black_72dp : R.drawable.ic_play_arrow_72dp;
        int colour = playing ? R.color.title_ringtone_actif_background : R.color.title_ringtone_background;
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(player.getDrawable()).getCreatedFromResId());
        assertEquals(controller.get().getColor(colour),
                ((ColorDrawable) view(position, R.id.tvTitle).getBackground()).getColor());
    }

    @Test
    public void showsEveryRingtoneAsACard() throws InterruptedException {
        start();
        assertEquals(AppConfig.NUMBER_COLUMN, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String[] titles = {"Morning Bell", "Desert Wind", "Night Drum"};
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(CARD, holder(i).getItemViewType());
            assertEquals(titles[i], ((TextView) view(i, R.id.tvTitle)).getText().toString());
            assertPlaying(i, false);
        }
        ImageView picture = (ImageView) view(0, R.id.ivRingtone);
        // The picture may only appear after real time passes, so this polls up to 100 times with
        // 20 ms sleeps before asserting.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            runLooperFor(50);
        }
        assertNotNull(picture.getDrawable());
        assertEquals(View.INVISIBLE, view(2, R.id.ivRingtone).getVisibility());
    }

    @Test
    public void playsAndStopsFromTheCard() {
        start();
        click(0, R.id.ibPlayer);
        assertPlaying(0, true);
        // 65000 ms is shown as minutes and seconds, 01:05.
        assertEquals("01:05", ((TextView) view(0, R.id.tvDuration)).getText().toString());
        click(1, R.id.ibPlayer);
        assertPlaying(0, false);
        assertPlaying(1, true);
        click(1, R.id.ibPlayer);
        assertPlaying(1, false);

        click(2, R.id.ibPlayer);
        // 66 s is past the 65 s track, so completion fires and, with the playlist off, the card
        // returns to stopped.
        runLooperFor(66000);
        assertPlaying(2, false);
    }

    @Test
    public void aClickOnADetachedRowDoesNothing() {
        start();
        controller.get().onItemClick(RecyclerView.NO_POSITION, view(0, R.id.ibPlayer));
        runLooperFor(50);
        assertPlaying(0, false);
    }

    @Test
    public void optionRepeatsTheRingtone() {
        start();
        click(0, R.id.ibOption);
        assertEquals(View.VISIBLE, view(0, R.id.ivRepeat).getVisibility());
        click(0, R.id.ibPlayer);
        // 140 s covers more than two 65 s plays, so still playing shows that looping took effect.
        runLooperFor(140000);
        assertPlaying(0, true);

        // Turning repeat off while playing updates the live player, so the next 66 s reach the
        // end.
        click(0, R.id.ibOption);
        assertEquals(View.GONE, view(0, R.id.ivRepeat).getVisibility());
        runLooperFor(66000);
        assertPlaying(0, false);
    }

    @Test
    public void playlistResumesAtTheLastRingtoneAndGoesOn() {
        start();
        click(2, R.id.ibPlayer);
        // Destroying stops playback, but position 2 stays saved for the next activity.
        controller.pause().stop().destroy();

        start();
        shadowOf(controller.get()).clickMenuItem(R.id.action_playlist);
        runLooperFor(50);
        assertEquals(LIST, holder(2).getItemViewType());
        assertEquals(View.GONE, view(2, R.id.ibOption).getVisibility());
        assertPlaying(2, true);
        // When the track ends in playlist mode, playback wraps from item 2 to item 0.
        runLooperFor(66000);
        assertPlaying(2, false);
        assertPlaying(0, true);

        // Toggling the playlist off stops playback and brings back card rows.
        shadowOf(controller.get()).clickMenuItem(R.id.action_playlist);
        runLooperFor(50);
        assertEquals(CARD, holder(0).getItemViewType());
        assertPlaying(0, false);
    }
}
