package com.daltaria.repostgram.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvaren.reposta.R;

/**
 * One video page of the preview: plays the video at the URL given to newInstance, looping, with
 * the media controls.
 */
public class VideoFragment extends MediaFragment {

    private static final String BUNDLE_URL = "BUNDLE_URL";

    private VideoView videoView;

    public static VideoFragment newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_URL, videoUrl);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // As in PhotoFragment, a missing URL finishes the hosting activity.
        String videoUrl = getArguments().getString(BUNDLE_URL);
        if (videoUrl == null) {
            requireActivity().finish();
            return;
        }
        videoView = view.findViewById(R.id.video_main);
        MediaController mediaController = new MediaController(requireContext());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    /** Only the page on screen is resumed (the pager adapter resumes only its current page), so only it plays. */
    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }
}
