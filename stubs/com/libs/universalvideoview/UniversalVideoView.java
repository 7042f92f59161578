/* Stand-in for UniversalVideoView (com.libs.universalvideoview), which no registry here serves: the
   platform VideoView, which plays a file path or link (setVideoPath) and starts with start(). */
package com.libs.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Unlike the library's view, this has no UniversalMediaController or fullscreen callback support.
 */
public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
