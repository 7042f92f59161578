/*
 * Fetches a post page while sending the WebView's cookies for instagram.com, pulls the embedded
 * JSON out of the HTML, and reports the owner, caption and media URLs to an IOnInstaResponse
 * listener. It also downloads those media URLs to storage and checks connectivity. request runs
 * requestExcute on an AsyncTask background thread, then on the main thread searches the HTML for
 * login markers to choose parseData or parseDataLoggedIn. The first time a logged-in page is seen,
 * request also stores the viewer's username in default shared preferences. download saves to the
 * gallery (MediaStore on Q and later, a public Pictures folder before Q), while downloadShare
 * writes into app-specific storage. Both download paths load the whole body into memory through
 * readBody and report a File or an error to IOnDownloadListener on the main thread.
 */
package com.daltaria.repostgram;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.CookieManager;

import com.daltaria.repostgram.data.MediaContent;
import com.elvaren.reposta.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils {
    /**
     * Fetches link on a background thread, then on the main thread hands the HTML to one of two
     * parsers. The listener gets onResponse or onError from the parser, or onError(null) when the
     * page shows neither login marker.
     */
    public static void request(Context context, String link, IOnInstaResponse listener) {
        AsyncTask task = new AsyncTask() {
            @Override
            protected String doInBackground(Object[] params) {
                // Stays empty if requestExcute throws an IOException (bad URL, timeout, no
                // network). The empty string has no "logged-in" marker, so onPostExecute reports
                // it as an error.
                String pageHtml = "";


                try {
                    pageHtml = requestExcute(context, link, listener);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return pageHtml;
            }

            @Override
            protected void onPostExecute(Object res) {
                super.onPostExecute(res);

                // "not-logged-in" contains "logged-in", so this first test only rejects pages
                // carrying neither marker, and the next test separates the logged-out page from
                // the logged-in one. Example: an empty result from a failed fetch lands here, and
                // onError receives null rather than an InstaObjectData.
                if (res.toString().indexOf("logged-in") == -1) {
                    listener.onError(null);
                } else if (res.toString().indexOf("not-logged-in") != -1) {
                    parseData(res.toString(), listener, link);
                } else {
                    String fullHtml = res.toString();
                    parseDataLoggedIn(fullHtml, listener, link);

                    // The username is parsed only while no value is stored; once one is saved,
                    // later logged-in pages skip getUsername. It runs after parseDataLoggedIn, so
                    // the listener has already been called by then.
                    String prevUsername = PreferenceManager.getDefaultSharedPreferences(context).getString("USERNAME", null);
                    if (prevUsername == null) {
                        getUsername(context, fullHtml);
                    }

                }


            }


        };

        task.execute();
    }

    /**
     * Returns the cookie string that the app's WebView holds for host, or null when there is no
     * manager or no cookie. requestExcute sends this string unchanged as the Cookie header.
     */
    public static String getCookieFromAppCookieManager(String host) throws MalformedURLException {

        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) return null;
        String cookie = cookieManager.getCookie(host);
        if (cookie == null) return null;
        return cookie;
    }

    /**
     * Sends a GET to link with 5-second connect and read timeouts. It attaches the WebView's
     * instagram.com cookies so that a signed-in WebView session gets the logged-in page. The body
     * is returned for error statuses too, so the login markers, not the status code, decide the
     * outcome.
     */
    private static String requestExcute(Context context, String link, IOnInstaResponse listener) throws IOException {
        URL url = new URL(link);
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setReadTimeout(5000);
        String cookie = null;
        cookie = getCookieFromAppCookieManager("https://www.instagram.com/");
        if (cookie != null) {
            urlConnection.setRequestProperty("Cookie", cookie);
        }
        InputStream in;
        // Responses with status 400 and above carry their body on the error stream, because
        // getInputStream throws for them.
        if (urlConnection.getResponseCode() < 400) {
            in = new BufferedInputStream(urlConnection.getInputStream());
        } else
            /* error from server */ {
            in = new BufferedInputStream(urlConnection.getErrorStream());
        }
        BufferedReader br = new BufferedReader(
                new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine strips line terminators, so the returned HTML has no newlines and every later
        // index search runs over one continuous line.
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        try {
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Saves config.viewer.username from the window._sharedData JSON into default shared
     * preferences under "USERNAME". A missing marker returns silently, and a JSON change is only
     * logged, leaving the key unset so the next logged-in page tries again.
     */
    private static void getUsername(Context context, String fullHtml) {
        int startIndex = fullHtml.indexOf("window._sharedData =");
        if (startIndex == -1) {
            return;
        }
        fullHtml = fullHtml.substring(startIndex);
        int endIndex = fullHtml.indexOf("<script type=\"text/javascript\"");
        if (endIndex == -1) {
            return;
        }
        // The marker "window._sharedData =" is 20 characters, so substring(20) starts just after
        // the "=". The following line then drops the last 10 characters before the next
        // text/javascript script tag, treating them as trailing non-JSON text.
        fullHtml = fullHtml.substring(0, endIndex).substring(20);
        fullHtml = fullHtml.substring(0, fullHtml.length() - 10);


        try {
            JSONObject jsonObj = new JSONObject(fullHtml);
            JSONObject configJson = jsonObj.getJSONObject("config");
            JSONObject viewerJson = configJson.getJSONObject("viewer");
            // apply writes in the background. request reads this key to decide whether to call
            // getUsername at all.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("USERNAME", viewerJson.getString("username")).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the logged-in page, where the post JSON sits in an object whose key is "graphql"
     * rather than under window._sharedData. A missing marker or missing JSON key gives onError
     * with is_logged already true. Success gives onResponse with owner, link, caption and media
     * list.
     */
    private static void parseDataLoggedIn(String fullHtml, IOnInstaResponse listener, String link) {
        InstaObjectData instaObjectData = new InstaObjectData();
        instaObjectData.setIs_logged(true);
        int startIndex = fullHtml.indexOf("graphql");
        if (startIndex == -1) {
            listener.onError(instaObjectData);
            return;
        }
        // Backing up 9 characters here and cutting 7 below makes the text start 2 characters
        // before "graphql". For text like {"graphql":... that is the opening brace. There must be
        // at least 9 characters before the match, or substring throws.
        fullHtml = fullHtml.substring(startIndex - 9);
        int endIndex = fullHtml.indexOf("<script type=\"text/javascript\"");
        if (endIndex == -1) {
            listener.onError(instaObjectData);
            return;
        }
        fullHtml = fullHtml.substring(0, endIndex).substring(7);

        // As in getUsername, the last 10 characters before the script tag are treated as non-JSON
        // tail and removed.
        fullHtml = fullHtml.substring(0, fullHtml.length() - 10);


        try {
            JSONObject jsonObj = new JSONObject(fullHtml);
            JSONObject graphqlJson = jsonObj.getJSONObject("graphql");
            JSONObject shortCodeMedia = graphqlJson.getJSONObject("shortcode_media");
            JSONObject owner = shortCodeMedia.getJSONObject("owner");
            instaObjectData.setCustomerProfileImageUrl(owner.getString("profile_pic_url"));
            instaObjectData.setCustomerName(owner.getString("username"));
            instaObjectData.setLink(link);
            JSONObject edgeCaptions = shortCodeMedia.getJSONObject("edge_media_to_caption");
            JSONArray edgesCaption = edgeCaptions.getJSONArray("edges");
            // An empty caption edge list gives an empty caption; otherwise only the first edge's
            // text is used.
            instaObjectData.setCaption(edgesCaption.length() > 0 ? edgesCaption.getJSONObject(0).getJSONObject("node").getString("text") : "");
            List<MediaContent> mediaContents = new ArrayList<>();
            // A post with edge_sidecar_to_children gets one MediaContent per child, using
            // video_url for videos and display_url for images. setVideo is only called for
            // single-item posts, so a multi-item post leaves that flag unset.
            if (shortCodeMedia.has("edge_sidecar_to_children")) {
                JSONObject edgeSidecar = shortCodeMedia.getJSONObject("edge_sidecar_to_children");
                JSONArray edges = edgeSidecar.getJSONArray("edges");
                for (int i = 0; i < edges.length(); i++) {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    boolean isVideo = node.getBoolean("is_video");
                    String url = isVideo ? node.getString("video_url") : node.getString("display_url");
                    MediaContent mediaContent = new MediaContent(isVideo, url);
                    mediaContents.add(mediaContent);
                }
            } else {
                boolean isVideo = shortCodeMedia.getBoolean("is_video");
                String url = isVideo ? shortCodeMedia.getString("video_url") : shortCodeMedia.getString("display_url");
                MediaContent mediaContent = new MediaContent(isVideo, url);
                mediaContents.add(mediaContent);
                instaObjectData.setVideo(isVideo);
            }
            instaObjectData.setMediaContents(mediaContents);
            listener.onResponse(instaObjectData);

        } catch (final JSONException e) {
            e.printStackTrace();
            listener.onError(instaObjectData);
        }

    }

    /**
     * Uses the same extraction as parseDataLoggedIn, but for the logged-out page. The JSON comes
     * from window._sharedData and the post is entry_data.PostPage[0].graphql. is_logged is set to
     * false.
     */
    private static void parseData(String fullHtml, IOnInstaResponse listener, String link) {
        InstaObjectData instaObjectData = new InstaObjectData();
        instaObjectData.setIs_logged(false);
        int startIndex = fullHtml.indexOf("window._sharedData =");
        if (startIndex == -1) {
            listener.onError(instaObjectData);
            return;
        }
        fullHtml = fullHtml.substring(startIndex);
        int endIndex = fullHtml.indexOf("<script type=\"text/javascript\"");
        if (endIndex == -1) {
            listener.onError(instaObjectData);
            return;
        }
        // Applies the same 20-character marker skip and 10-character tail trim as getUsername.
        fullHtml = fullHtml.substring(0, endIndex).substring(20);
        fullHtml = fullHtml.substring(0, fullHtml.length() - 10);


        try {
            JSONObject jsonObj = new JSONObject(fullHtml);
            JSONObject entryData = jsonObj.getJSONObject("entry_data");
            JSONArray postPageArray = entryData.getJSONArray("PostPage");
            // Only the first PostPage entry is read. An empty array throws JSONException, which
            // ends in onError.
            JSONObject postPage = postPageArray.getJSONObject(0);
            JSONObject graphqlJson = postPage.getJSONObject("graphql");
            JSONObject shortCodeMedia = graphqlJson.getJSONObject("shortcode_media");
            JSONObject owner = shortCodeMedia.getJSONObject("owner");
            instaObjectData.setCustomerProfileImageUrl(owner.getString("profile_pic_url"));
            instaObjectData.setCustomerName(owner.getString("username"));
            instaObjectData.setLink(link);
            JSONObject edgeCaptions = shortCodeMedia.getJSONObject("edge_media_to_caption");
            JSONArray edgesCaption = edgeCaptions.getJSONArray("edges");
            instaObjectData.setCaption(edgesCaption.length() > 0 ? edgesCaption.getJSONObject(0).getJSONObject("node").getString("text") : "");
            List<MediaContent> mediaContents = new ArrayList<>();
            if (shortCodeMedia.has("edge_sidecar_to_children")) {
                JSONObject edgeSidecar = shortCodeMedia.getJSONObject("edge_sidecar_to_children");
                JSONArray edges = edgeSidecar.getJSONArray("edges");
                for (int i = 0; i < edges.length(); i++) {
                    JSONObject node = edges.getJSONObject(i).getJSONObject("node");
                    boolean isVideo = node.getBoolean("is_video");
                    String url = isVideo ? node.getString("video_url") : node.getString("display_url");
                    MediaContent mediaContent = new MediaContent(isVideo, url);
                    mediaContents.add(mediaContent);
                }
            } else {
                boolean isVideo = shortCodeMedia.getBoolean("is_video");
                String url = isVideo ? shortCodeMedia.getString("video_url") : shortCodeMedia.getString("display_url");
                MediaContent mediaContent = new MediaContent(isVideo, url);
                mediaContents.add(mediaContent);
                instaObjectData.setVideo(isVideo);
            }
            instaObjectData.setMediaContents(mediaContents);
            listener.onResponse(instaObjectData);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(instaObjectData);
        }
    }

    /**
     * Starts one independent download task per item, so the listener gets one onSuccess or onError
     * per item rather than a single combined result. An empty list starts nothing and calls
     * nothing.
     */
    public static void download(Context context, List<MediaContent> mediaContents, IOnDownloadListener listener) {
        // type 1 = video, 0 = image
        for (int i = 0; i < mediaContents.size(); i++)
            download(context, mediaContents.get(i).getUrl(), mediaContents.get(i).isVideo() ? 1 : 0, new IOnDownloadListener() {
                @Override
                public void onSuccess(File file) {
                    listener.onSuccess(file);
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            });
    }

    /**
     * type 1 is saved as a video and any other value as an image. On the main thread, onSuccess
     * receives the File built here; onError is called when downloadFile throws an IOException.
     */
    public static void download(Context context, String url, int type, IOnDownloadListener listener) {
        AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void[] params) {


                final String fileName = type == 1 ? MediaUtils.getVideoName(url) : MediaUtils.getImageName(url);
                String mediaStorageDir = context.getString(R.string.app_name);
                // On Q and later, the File built here only feeds the result and the MediaStore
                // bucket values. The bytes themselves go into a new MediaStore row (see
                // showImageInGallery and showVideoInGallery).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (type == 1) {


                        File saveDir = new File("/sdcard/Movies/");
                        // mkdir creates only the last folder level and its result is ignored, so
                        // an existing folder does not stop the download.
                        saveDir.mkdir();
                        File file = new File(saveDir, fileName);
                        try {
                            downloadFile(context, url, file, fileName, type);
                            return file;

                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else {
                        File saveDir = new File("/sdcard/Pictures/");
                        saveDir.mkdir();

                        File file = new File(saveDir, fileName);
                        try {

                            downloadFile(context, url, file, fileName, type);
                            return file;


                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                } else {

                    // Below Q, images and videos both go under an app-named subfolder of Pictures.
                    File saveDir = new File("/sdcard/Pictures/" + mediaStorageDir);
                    saveDir.mkdir();
                    // Create a media file name
                    File file = new File(saveDir, fileName);

                    try {

                        downloadFile(context, url, file, fileName, type);
                        return file;


                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }


            }


            @Override
            protected void onPostExecute(File res) {
                super.onPostExecute(res);
                // null comes only from an IOException caught in doInBackground.
                if (res != null) {
                    listener.onSuccess(res);
                } else {
                    listener.onError();
                }

            }
        };
        task.execute();
    }

    /**
     * Works like download, but for every type and SDK level it saves into the app-specific
     * external Pictures folder. The bytes are written straight to the returned File, so that File
     * holds the downloaded content.
     */
    public static void downloadShare(Context context, String url, int type, IOnDownloadListener listener) {
        try {


            AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
                @Override
                protected File doInBackground(Void[] params) {


                    final String fileName = type == 1 ? MediaUtils.getVideoName(url) : MediaUtils.getImageName(url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (type == 1) {


                            File saveDir = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                            // mkdirs also creates missing parent folders, and its result is
                            // ignored when the folder already exists.
                            saveDir.mkdirs();
                            File file = new File(saveDir, fileName);
                            try {
                                downloadFileShare(context, url, file, fileName, type);
                                return file;

                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        } else {

                            File saveDir = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                            saveDir.mkdirs();

                            File file = new File(saveDir, fileName);
                            try {

                                downloadFileShare(context, url, file, fileName, type);
                                return file;


                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {

                        File saveDir = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                        saveDir.mkdirs();
                        // Create a media file name
                        File file = new File(saveDir, fileName);

                        try {

                            downloadFileShare(context, url, file, fileName, type);
                            return file;


                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }


                }


                @Override
                protected void onPostExecute(File res) {
                    super.onPostExecute(res);
                    if (res != null) {
                        listener.onSuccess(res);
                    } else {
                        listener.onError();
                    }

                }
            };
            task.execute();
        } catch (Exception e) {
            // Only catches exceptions raised while creating or starting the task. Failures inside
            // the task reach the listener through onPostExecute.
            Log.d("EXCEPTIONLOL", e.toString());
        }
    }

    /**
     * Reads exactly Content-Length bytes, then saves them as an image (type 0) or a video. When
     * the length is unknown (-1), nothing is read or saved and an IOException is thrown.
     */
    private static void downloadFile(Context context, String fileURL, File targetFile, String fileName, int type) throws IOException {
        URL url = new URL(fileURL);
        URLConnection urlConnection = url.openConnection();
        // Asks for an unencoded body so that the reported length counts the raw bytes readBody has
        // to read.
        urlConnection.setRequestProperty("Accept-Encoding", "identity");
        int contentLength = urlConnection.getContentLength();
        DataInputStream stream = new DataInputStream(url.openStream());

        if (contentLength < 0) {
            stream.close();
            throw new IOException("Content-Length unknown");
        }

        byte[] buffer = readBody(stream, contentLength);


        stream.close();

        // Only type 0 is handled as an image here; every other value is saved as a video.
        if (type == 0) {
            showImageInGallery(context, buffer, targetFile, fileName);
        } else {
            showVideoInGallery(context, buffer, targetFile, fileName);
        }


    }

    /**
     * Same as downloadFile, but any exception is logged and passed on as an IOException, so
     * callers report the failure.
     */
    private static void downloadFileShare(Context context, String fileURL, File targetFile, String fileName, int type) throws IOException {
        try {
            URL url = new URL(fileURL);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            int contentLength = urlConnection.getContentLength();
            DataInputStream stream = new DataInputStream(url.openStream());

            if (contentLength < 0) {
                stream.close();
                throw new IOException("Content-Length unknown");
            }

            byte[] buffer = readBody(stream, contentLength);


            stream.close();

            // Both branches call the same writer, since the bytes are stored unchanged whatever
            // the type.
            if (type == 0) {
                showImageInGalleryShare(context, buffer, targetFile, fileName);
            } else {
                showImageInGalleryShare(context, buffer, targetFile, fileName);
            }
        } catch (Exception e) {
            Log.d("EXCEPTIONLOL", e.toString());
            throw new IOException(e);
        }


    }

    /**
     * Reads exactly contentLength bytes in chunks of up to 8192, never asking for more than
     * remain, so anything past the declared length is left unread. Example: 20000 bytes are read
     * as 8192, 8192 and then 3616 (in smaller pieces if read returns less). A stream that ends
     * early throws EOFException, and a length of 0 returns an empty array.
     */
    private static byte[] readBody(InputStream stream, int contentLength) throws IOException {
        // Caps the initial capacity at 8192 so a large declared length is not allocated up front;
        // the buffer grows as data arrives.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(contentLength, 8192));
        byte[] chunk = new byte[8192];
        int remaining = contentLength;
        while (remaining > 0) {
            int n = stream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n == -1) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * The bytes are written straight to targetFile. Errors are logged and passed on as an
     * IOException.
     */
    private static void showImageInGalleryShare(Context context, byte[] buffer, File targetFile, String fileName) throws IOException {

        try {
            // FileOutputStream truncates an existing file, so a repeated download overwrites the
            // earlier one.
            FileOutputStream out = new FileOutputStream(targetFile);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            Log.d("EXCEPTIONLOL", e.toString());
            throw new IOException(e);
        }

    }

    /**
     * On Q and later the bytes go into a new MediaStore image row. Below Q they go to public
     * Pictures/<app_name>/fileName, and targetFile is not used.
     */
    private static void showImageInGallery(Context context, byte[] buffer, File targetFile, String fileName) throws IOException {

        OutputStream outputStream;


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            final ContentValues values = new ContentValues();
            // Each call inserts a new row, so saving the same name twice creates two entries.
            Log.d("FILEATIMAGE", targetFile.getName());
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            // The bucket id is the hash of the lowercased target path, and the bucket name is the
            // lowercased file name, so paths that differ only in case share a bucket.
            values.put(MediaStore.Images.Media.BUCKET_ID, targetFile.toString().toLowerCase(Locale.US).hashCode());
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, targetFile.getName().toLowerCase(Locale.US));
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            ContentResolver cr = context.getContentResolver();
            // If insert returns null, requireNonNull throws NullPointerException before any byte
            // is written.
            outputStream = cr.openOutputStream(Objects.requireNonNull(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)));
        } else {
            // This branch writes a real file. The app-named folder must already exist, or
            // FileOutputStream throws FileNotFoundException.
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + context.getString(R.string.app_name);
            File file = new File(imagesDir, fileName);
            outputStream = new FileOutputStream(file);
        }
        outputStream.write(buffer);
        outputStream.close();


    }


    /**
     * Video counterpart of showImageInGallery. On Q and later a new MediaStore video row receives
     * the bytes, with bucket values built the same way. Below Q the file goes to the same
     * Pictures/<app_name> folder as images, and targetFile is not used.
     */
    private static void showVideoInGallery(Context context, byte[] buffer, File targetFile, String fileName) throws IOException {

        OutputStream outputStream;


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.BUCKET_ID, targetFile.toString().toLowerCase(Locale.US).hashCode());
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, targetFile.getName().toLowerCase(Locale.US));
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            ContentResolver cr = context.getContentResolver();
            outputStream = cr.openOutputStream(Objects.requireNonNull(cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + context.getString(R.string.app_name);
            File file = new File(imagesDir, fileName);
            outputStream = new FileOutputStream(file);
        }
        outputStream.write(buffer);
        outputStream.close();
    }

    /**
     * Returns true only when there is an active network and it reports connected; with no active
     * network the result is false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
