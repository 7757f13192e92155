/*
 * Holds an episode number and its playback URL as strings, each read and written through a plain
 * getter and setter pair.
 */
package com.qualenex.videohall.http.episode;

public class EpisodePlayInfo {
    private String epi_no;
    private String play_url;

    public String getEpi_no() {
        return epi_no;
    }

    public void setEpi_no(String epi_no) {
        this.epi_no = epi_no;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
