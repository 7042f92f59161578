/*
 * Gson bean of one media item: is_video chooses between video_url and the display_resources sizes.
 * A missing is_video key reads as false, so such an item is handled as a photo, and missing URLs
 * stay null.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** One child of a sidecar post: a photo or a video. */
public class ModelNode implements Serializable {
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private List<ModelDispRes> display_resources;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ModelDispRes> getDisplay_resources() {
        return display_resources;
    }
}
