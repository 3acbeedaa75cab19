/*
 * Holds one audio theme's display name and icon resource id; Music_selector builds its list from
 * these entries.
 */
package com.gardevo.pranks.sexygirl;

public class Selection {
    public String audio_theme_name;
    public int audio_theme_image;


    public Selection(String audio_theme_name, int audio_theme_image) {

        this.audio_theme_name = audio_theme_name;
        this.audio_theme_image = audio_theme_image;

    }

    public String getAudioName() {

        return audio_theme_name;
    }

    public int getAudioImage() {
        return audio_theme_image;
    }
}
