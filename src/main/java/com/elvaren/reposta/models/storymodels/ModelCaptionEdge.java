/*
 * Gson bean wrapping the one caption node under the node key, which is null when the key is
 * absent.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One caption edge. */
public class ModelCaptionEdge implements Serializable {
    @SerializedName("node")
    private ModelCaptionNode node;

    public ModelCaptionNode getNode() {
        return node;
    }
}
