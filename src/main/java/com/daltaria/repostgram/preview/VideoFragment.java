package com.daltaria.repostgram.preview;

/**
 * Declares no members; its behaviour comes from MediaFragment and Fragment.
 */
public class VideoFragment extends MediaFragment {
}
