package com.elvaren.reposta.activities

import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import f4.aux_2

class ModelInstagramResponseType : aux_2<ModelInstagramResponse>() {
}
