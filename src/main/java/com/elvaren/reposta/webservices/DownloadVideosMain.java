/*
 * Turns a video-info JSON response into two lists of downloadable entries, video and audio, each
 * bound to a RecyclerView through RetryClickListener adapters. CalldlApisDataData starts a lookup
 * on a background executor. parseCalldlApisDataData reads the resulting JSON and either falls back
 * to a second lookup through fetchVideoInfo or maps it with Gson and fills the lists. The two
 * setup methods share one filter: only plain HTTP entries pass, and the extension decides between
 * audio and video. All methods are static and keep no state between calls.
 */
package com.elvaren.reposta.webservices;

import app.dispatch.DispatchRunnable;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.nJY_2;

import callbacks.RequestCallback;

import com.google.gson.coJ;
import com.elvaren.reposta.R;
import com.elvaren.reposta.oldcode.models.dlapismodels.DLDataParser;
import com.elvaren.reposta.oldcode.models.dlapismodels.Format;
import com.elvaren.reposta.oldcode.models.dlapismodels.Video;

import gallery.RetryClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

@SuppressLint("all")
public class DownloadVideosMain {

    /**
     * Drops every format whose protocol lacks "http", whose protocol names DASH segments or native
     * m3u8, or whose URL contains ".m3u8". The DASH check is needed because "http_dash_segments"
     * itself contains "http". Survivors with extension m4a, mp3 or wav go to audio; mp4,
     * unknown_video or mpeg go to video; any other extension is dropped. Both adapters are set
     * even when their list is empty, with site passed through unchanged.
     */
    public static void setupFormatLists(List<Format> formats, RecyclerView videoRecyclerView, RecyclerView audioRecyclerView, String site) {

        ArrayList<Format> videoFormats = new ArrayList<>();
        ArrayList<Format> audioFormats = new ArrayList<>();
        for (int i = 0; i < formats.size(); i++) {
            if (formats.get(i).getProtocol().contains("http") && !formats.get(i).getProtocol().contains("http_dash_segments") && !formats.get(i).getURL().contains(".m3u8") && !formats.get(i).getProtocol().contains("m3u8_native")) {
                // Both branches classify by extension in the same way; only the no-audio-codec
                // branch also rewrites the format string.
                if (formats.get(i).getAcodec() == null || formats.get(i).getAcodec().equals("none")) {
                    System.out.println("reccccc VVKK 8 " + formats.get(i).getEXT());
                    if (formats.get(i).getEXT().equals("m4a") || formats.get(i).getEXT().equals("mp3") || formats.get(i).getEXT().equals("wav")) {
                        audioFormats.add(formats.get(i));
                    } else if (formats.get(i).getEXT().equals("mp4") || formats.get(i).getEXT().equals("unknown_video") || formats.get(i).getEXT().equals("mpeg")) {
                        System.out.println("reccccc VVKK 9 " + formats.get(i).getURL());
                        videoFormats.add(formats.get(i));
                    }

                    // String concatenation turns a null format into the literal text "null", so
                    // after this step getFormat never returns null for these entries; a non-null
                    // value is stored unchanged.
                    String format = formats.get(i).getFormat() + "";
                    formats.get(i).setFormat("" + format);
                } else {
                    if (formats.get(i).getEXT().equals("m4a") || formats.get(i).getEXT().equals("mp3") || formats.get(i).getEXT().equals("wav")) {
                        audioFormats.add(formats.get(i));
                    } else if (formats.get(i).getEXT().equals("mp4") || formats.get(i).getEXT().equals("unknown_video") || formats.get(i).getEXT().equals("mpeg")) {
                        videoFormats.add(formats.get(i));
                    }
                }
            }
        }
        // Reverses the video list so the last qualifying format from the response is shown first:
        // for inputs A, B, C in that order the adapter receives C, B, A. Audio keeps its original
        // order.
        Collections.reverse(videoFormats);

        videoRecyclerView.setAdapter(new RetryClickListener(videoFormats, site));
        audioRecyclerView.setAdapter(new RetryClickListener(audioFormats, site));
    }

    @Keep
    public static void CalldlApisDataData(final String url, boolean show3) {
        System.out.println("reccc " + url);

        // Each call builds its own single-thread executor, so separate calls do not queue behind
        // each other; its thread ends once the task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // shutdown lets the submitted task finish but accepts no new work; this method returns at
        // once without waiting for the result.
        executor.submit(new DispatchRunnable(url, 14));
        executor.shutdown();
    }


    /**
     * Unlike setupFormatLists, unknown_video is not accepted here. A list without entries gets no
     * adapter, since its row adapter is named by the first entry's extractor.
     */
    public static void setupVideoLists(List<Video> videos, RecyclerView videoRecyclerView, RecyclerView audioRecyclerView) {
        ArrayList<Video> audioEntries = new ArrayList<>();
        ArrayList<Video> videoEntries = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            // Same protocol and URL filter as setupFormatLists, applied to whole video entries
            // rather than to their formats.
            if (videos.get(i).getProtocol().contains("http") && !videos.get(i).getProtocol().contains("http_dash_segments") && !videos.get(i).getURL().contains(".m3u8") && !videos.get(i).getProtocol().contains("m3u8_native")) {
                System.out.println("fhnsdkjhffjhsfhsdfjksdfsdhfkjs vifro= " + videos.get(i).getURL());
                if (videos.get(i).getEXT().equals("m4a") || videos.get(i).getEXT().equals("mp3") || videos.get(i).getEXT().equals("wav")) {
                    audioEntries.add(videos.get(i));
                } else if (videos.get(i).getEXT().equals("mp4") || videos.get(i).getEXT().equals("mpeg")) {

                    videoEntries.add(videos.get(i));
                }
            }
        }
        // As with formats, the video list is reversed and the audio list keeps response order.
        Collections.reverse(videoEntries);

        if (!videoEntries.isEmpty()) videoRecyclerView.setAdapter(new RetryClickListener(videoEntries.get(0).getExtractor(), videoEntries));
        if (!audioEntries.isEmpty()) audioRecyclerView.setAdapter(new RetryClickListener(audioEntries.get(0).getExtractor(), audioEntries));
    }

    public static void fetchVideoInfo(String videoUrl) {
        // Uri.encode escapes reserved characters in the page URL so they stay inside the url
        // parameter. For example, a&b=1 becomes a%26b%3D1 and cannot add a stray b parameter next
        // to flatten.
        nJY_2 request = t1.Ahx_2.cOC("http://203.0.113.10:9191/api/info?url=" + Uri.encode(videoUrl) + "&flatten=True");
        request.aux = 2;
        // The response is handed to a RequestCallback that keeps the original URL.
        request.aux().YhXde(new RequestCallback(videoUrl, 1));
    }

    @Keep
    public static void parseCalldlApisDataData(JSONObject jsonObject, String url, boolean asCalled) {
        try {
            if (!jsonObject.getString("error").equals("")) {
                if (!asCalled) {
                    fetchVideoInfo(url);
                }
            }
        } catch (Exception e) {
            try {
                // Maps the whole JSON text onto DLDataParser with Gson. Any exception from here
                // on, including a parse failure or an empty videos array at getJSONObject(0), is
                // caught below and only printed.
                DLDataParser videoInfo = (DLDataParser) new coJ().ahx(DLDataParser.class, jsonObject.toString());
                System.out.println("reccccc VVKK " + videoInfo.getURL());

                View sheet = LayoutInflater.from(null).inflate(R.layout.bottomsheet_quality_layout, null);
                Button cancelButton = sheet.findViewById(R.id.btncancel_bottomsheet);
                Button openButton = sheet.findViewById(R.id.btnopen_bottomsheet);
                TextView bottomsheet_source = sheet.findViewById(R.id.source_bottomsheet);
                TextView bottomsheet_title = sheet.findViewById(R.id.bottomsheet_title);
                TextView bottomsheet_duration = sheet.findViewById(R.id.bottomsheet_duration);
                ImageView bottomsheet_thumbnail = sheet.findViewById(R.id.bottomsheet_thumbnail);
                RecyclerView recvideoqualities = sheet.findViewById(R.id.recqualitybottomsheet);
                recvideoqualities.setLayoutManager(new LinearLayoutManager(1));
                RecyclerView recaudioqualities = sheet.findViewById(R.id.recqualitybottomsheet_aud);
                recaudioqualities.setHasFixedSize(true);
                recaudioqualities.setLayoutManager(new LinearLayoutManager(1));

                System.out.println("reccc lengthe iss= " + jsonObject.getJSONArray("videos").length());
                // With more than one entry, each entry is a candidate stream, and the list is
                // built only if the first entry has a protocol field. A single entry is unpacked
                // through its formats list or, if it has no formats, offered as one HTTP link.
                if (jsonObject.getJSONArray("videos").length() > 1) {
                    System.out.println("reccccc VVKK 0 ");
                    System.out.println("reccccc VVKK 1 ");
                    if (jsonObject.getJSONArray("videos").getJSONObject(0).has("protocol")) {
                        System.out.println("reccccc VVKK 2");
                        System.out.println("reccccc VVKK 3 ");
                        List<Video> videos = videoInfo.getVideos();
                        String extractor = videoInfo.getVideos().get(0).getExtractor();
                        setupVideoLists(videos, recvideoqualities, recaudioqualities);
                    }
                    TypedValue value = new TypedValue();
                } else {
                    System.out.println("reccccc VVKK 6 ");
                    if (jsonObject.getJSONArray("videos").getJSONObject(0).has("formats")) {
                        System.out.println("reccccc VVKK 7 ");
                        // The first video's extractor is passed as the site label for every format
                        // row.
                        setupFormatLists(videoInfo.getVideos().get(0).getFormats(), recvideoqualities, recaudioqualities, videoInfo.getVideos().get(0).getExtractor());
                    } else if (jsonObject.getJSONArray("videos").getJSONObject(0).has("protocol") && jsonObject.getJSONArray("videos").getJSONObject(0).getString("protocol").contains("http")) {
                        String videoUrl = videoInfo.getVideos().get(0).getURL();
                        String extractor = videoInfo.getVideos().get(0).getExtractor();
                        // This adapter gets one URL and extractor instead of a list, and the audio
                        // list gets no adapter in this case.
                        recvideoqualities.setAdapter(new RetryClickListener(videoUrl,extractor));
                    }
                }
                throw new NullPointerException();
            } catch (Exception e1) {
                System.out.println("reccccc VVKK Error= " + e1);
            }
        }
    }
}
