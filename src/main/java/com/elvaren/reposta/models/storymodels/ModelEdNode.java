/*
 * Gson bean whose node key holds one child media item of a carousel post.
 */
package com.elvaren.reposta.models.storymodels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One child edge of a sidecar post. */
public class ModelEdNode implements Serializable {
    @SerializedName("node")
    private ModelNode modelNode;

    public ModelNode getModelNode() {
        return modelNode;
    }
}
