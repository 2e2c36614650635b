package com.zendedor.music_rai.model;

/**
 * Une sonnerie : son titre, son image sous assets/images, son fichier son sous assets
 */
public class Ringtone {
    private String title, image, sound;
    private boolean playing, repeated;
    // durée en millisecondes, 0 tant qu'elle est inconnue
    private int duration;

    public Ringtone(String title, String image, String sound) {
        this.title = title;
        this.image = image;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
