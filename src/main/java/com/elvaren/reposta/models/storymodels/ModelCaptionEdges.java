/*
 * Gson bean for the caption's edges array; the list is null when the key is missing, and the text
 * is read from its first entry.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The caption of a post: "edges" whose first node holds the text. */
public class ModelCaptionEdges implements Serializable {
    @SerializedName("edges")
    private List<ModelCaptionEdge> edges;

    public List<ModelCaptionEdge> getEdges() {
        return edges;
    }
}
