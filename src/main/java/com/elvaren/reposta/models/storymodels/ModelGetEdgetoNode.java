/*
 * Gson bean mapping the edges array of edge_sidecar_to_children to child entries, each wrapping
 * one ModelNode.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The children of a sidecar (carousel) post. */
public class ModelGetEdgetoNode implements Serializable {
    @SerializedName("edges")
    private List<ModelEdNode> modelEdNodes;

    public List<ModelEdNode> getModelEdNodes() {
        return modelEdNodes;
    }
}
