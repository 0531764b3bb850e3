/*
 * Holds a snapshot of playback (the track list, the index of the current track and the audio
 * position) that AudioPrefs serializes to JSON and parses back.
 */
package app.audio.model;

import java.util.List;

public class PlayQueue {

    int index;
    long audioPosition;
    List<Track> musicList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getAudioPosition() {
        return audioPosition;
    }

    public void setAudioPosition(long audioPosition) {
        this.audioPosition = audioPosition;
    }

    public List<Track> getMusicList() {
        return musicList;
    }

    /**
     * After JSON parsing, each track's busiObject may be a generic JSONObject. This replaces it on
     * every track with parseBusiObject's result for clazz and returns the same list. A null or
     * empty list comes back untouched.
     */
    public List<Track> convertBusiObjects(Class clazz) {
        if(musicList != null && musicList.size() > 0) {
            for(Track track: musicList) {
                track.setBusiObject(track.parseBusiObject(clazz));
            }
        }
        return musicList;
    }

    public void setMusicList(List<Track> musicList) {
        this.musicList = musicList;
    }
}
