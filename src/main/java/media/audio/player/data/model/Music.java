package media.audio.player.data.model;

import java.io.File;

/** A song: its id, remote url, local file path and duration (ms). */
public class Music {
    private String id, url, localPath;
    private int duration;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    /** What to play: the local file once it exists, else the url. */
    public String getPath() {
        return localPath != null && new File(localPath).exists() ? localPath : url;
    }
}
