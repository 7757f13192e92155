/*
 * Orders episodes by epi_no parsed as an integer, so "10" sorts after "9". A value that is not a
 * whole number makes Integer.valueOf throw NumberFormatException.
 */
package com.qualenex.videohall.vm.detail;

import com.qualenex.videohall.http.episode.EpisodePlayInfo;

import java.util.Comparator;

class EpisodeComparator implements Comparator<EpisodePlayInfo> {

    final VideoDetailRequestHandler parent;

    EpisodeComparator(VideoDetailRequestHandler parent) {
        this.parent = parent;
    }

    @Override
    public int compare(EpisodePlayInfo first, EpisodePlayInfo second) {
        return Integer.valueOf(first.getEpi_no()).compareTo(Integer.valueOf(second.getEpi_no()));
    }

}
