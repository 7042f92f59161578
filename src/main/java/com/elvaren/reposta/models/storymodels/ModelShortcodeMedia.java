/*
 * Gson bean of a whole post. It extends ModelNode, so a single photo or video post keeps its media
 * at the top level, while a carousel adds edge_sidecar_to_children. Caption and owner come from
 * their own keys and are null when absent.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** The post: its own media, as a child has them (or its children for a sidecar post), caption and owner. */
public class ModelShortcodeMedia extends ModelNode {
    @SerializedName("edge_sidecar_to_children")
    private ModelGetEdgetoNode edge_sidecar_to_children;
    @SerializedName("edge_media_to_caption")
    private ModelCaptionEdges edge_media_to_caption;
    @SerializedName("owner")
    private ModelOwner owner;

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
