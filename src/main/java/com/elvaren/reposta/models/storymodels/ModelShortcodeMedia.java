package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The post: its own media (or its children for a sidecar post), caption and owner. */
public class ModelShortcodeMedia implements Serializable {
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private List<ModelDispRes> display_resources;
    @SerializedName("edge_sidecar_to_children")
    private ModelGetEdgetoNode edge_sidecar_to_children;
    @SerializedName("edge_media_to_caption")
    private ModelCaptionEdges edge_media_to_caption;
    @SerializedName("owner")
    private ModelOwner owner;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ModelDispRes> getDisplay_resources() {
        return display_resources;
    }

    public ModelGetEdgetoNode getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public ModelCaptionEdges getEdge_media_to_caption() {
        return edge_media_to_caption;
    }

    public ModelOwner getOwner() {
        return owner;
    }
}
