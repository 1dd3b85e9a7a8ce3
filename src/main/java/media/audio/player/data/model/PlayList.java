package media.audio.player.data.model;

import com.zenvirix.modules.player.player.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The songs to play, the playing one's index and the play mode. */
public class PlayList {
    private List<Music> songs = new ArrayList<>();
    private int playingIndex;
    private PlayMode playMode = PlayMode.LIST;
    private final Random random = new Random();

    public void setMusicList(List<Music> songs) {
        this.songs = songs == null ? new ArrayList<>() : songs;
    }

    public List<Music> getSongs() { return songs; }

    public int getSongCount() { return songs.size(); }

    public void setPosition(int position) { playingIndex = position; }

    public int getPlayingIndex() { return playingIndex; }

    public PlayMode getPlayMode() { return playMode; }

    public void setPlayMode(PlayMode playMode) { this.playMode = playMode; }

    public Music getCurrentMusic() {
        return playingIndex >= 0 && playingIndex < songs.size() ? songs.get(playingIndex) : null;
    }

    /** Makes the index point at a song; false when there is none. */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = 0;
        }
        return true;
    }

    /** fromComplete: asked when a song ended, so in LIST mode the last song has no next. */
    public boolean hasNext(boolean fromComplete) {
        return !songs.isEmpty() && !(fromComplete && playMode == PlayMode.LIST && playingIndex + 1 >= songs.size());
    }

    public Music next() {
        playingIndex = playMode == PlayMode.SHUFFLE ? random.nextInt(songs.size()) : (playingIndex + 1) % songs.size();
        return getCurrentMusic();
    }

    public boolean hasPrevious() {
        return !songs.isEmpty();
    }

    public Music previous() {
        playingIndex = playMode == PlayMode.SHUFFLE ? random.nextInt(songs.size()) : (playingIndex - 1 + songs.size()) % songs.size();
        return getCurrentMusic();
    }
}
