/*
 * Holds one post entry's media link and video flag; it is Serializable so that a list of them can
 * travel as an intent extra.
 */
package media;

import java.io.Serializable;

/** One photo or video of a post: its link and whether it is a video. Handed between screens in intents. */
public class MediaItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    private final boolean video;

    public MediaItem(String url, boolean isVideo) {
        this.url = url;
        this.video = isVideo;
    }

    public String url() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }
}
