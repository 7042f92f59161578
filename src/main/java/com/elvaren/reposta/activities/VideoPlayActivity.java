/*
 * Video screen: it binds the layout and hands the videourl extra to UniversalVideoView without
 * starting it. It then routes three buttons to PipButtonListener, whose mode picks the action: 0
 * is picture-in-picture, 1 is back and 2 is play.
 */
package com.elvaren.reposta.activities;

import android.app.PictureInPictureParams;
import android.os.Bundle;
import android.widget.ImageButton;
import app.callbacks.PipButtonListener;
import com.elvaren.reposta.R;
import com.libs.universalvideoview.UniversalVideoView;
import Dialogs.BaseActivity;

/**
 * Plays the video file or link of the extra videourl once the play button is pressed; a button
 * moves it to a picture-in-picture window, another goes back.
 */
public class VideoPlayActivity extends BaseActivity {
    /** Built by the picture-in-picture button. */
    public PictureInPictureParams.Builder pipParamsBuilder;
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        binding = new Binding(this);
        // Only sets the source; playback waits for the play button, mode 2.
        binding.videoView.setVideoPath(getIntent().getStringExtra("videourl"));
        // pipParamsBuilder stays null until this button's listener builds it.
        binding.pipButton.setOnClickListener(new PipButtonListener(this, 0));
        binding.backButton.setOnClickListener(new PipButtonListener(this, 1));
        binding.playButton.setOnClickListener(new PipButtonListener(this, 2));
    }

    /** The views of activity_video_play. */
    public static final class Binding {
        public final UniversalVideoView videoView;
        public final ImageButton playButton;
        public final ImageButton pipButton;
        public final ImageButton backButton;

        Binding(VideoPlayActivity activity) {
            videoView = activity.findViewById(R.id.videoView);
            playButton = activity.findViewById(R.id.playButton);
            pipButton = activity.findViewById(R.id.pipButton);
            backButton = activity.findViewById(R.id.backButton);
        }
    }
}
