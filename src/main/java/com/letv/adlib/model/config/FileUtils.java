/*
 * Static helpers for local file housekeeping and for probing the size of a remote file.
 * fileExists, fileDelete, pathDelete, fileMove and createDirs each catch any Exception and only
 * print it, so a caller sees failure only as a false result or an unchanged disk.
 * getRemoteFileInfo sends HEAD requests built by openHeadConnection and fills an AdTaskInfo with
 * the URL, the resolved path and the reported length.
 */
package com.letv.adlib.model.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import com.letv.adlib.managers.log.DebugLog;
import com.letv.adlib.model.ad.AdTaskInfo;

public class FileUtils {

    /**
     * Returns false both when the path is absent and when the check itself throws.
     */
    public static boolean fileExists(String path){
        boolean flag = false;
        try {
            File file = new File(path);
            flag = file.exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * A missing path is a no-op, and the result of delete is ignored, so a failed delete goes
     * unnoticed.
     */
    public static void fileDelete(String path){
        try {
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes only regular files directly inside the directory; subdirectories, their contents and
     * the directory itself are kept. A path that is not a directory returns at once.
     */
    public static void pathDelete(String path){
        try {
            File file = new File(path);
            if(!file.isDirectory()) {
                return;
            }
            DebugLog.showArkDebugInfo("remains files:" + file.listFiles().length);
            for(File subFile : file.listFiles()){
                if(subFile.isFile()){
                    subFile.delete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The success flag from renameTo is only logged, not returned, so a caller must check the
     * target itself; a missing source is skipped.
     */
    public static void fileMove(String source,String target){
        try {
            DebugLog.showArkDebugInfo("downloading", "source=" + source + ",target=" + target);
            File sourceFile = new File(source);
            File targetFile = new File(target);
            if(sourceFile.exists()) {
                boolean flag = sourceFile.renameTo(targetFile.getAbsoluteFile());
                DebugLog.setNativeLog("downloading:move file " + flag + ",new path:" + targetFile.getAbsolutePath());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void createDirs(String path){
        try {
            File file = new File(path);
            if(!file.exists()){
                file.mkdirs();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String convertStreamToString(InputStream is){
        if (is == null)
            return null;
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine())!=null){
                // Each line gets a trailing newline, so input "a\r\nb" becomes "a\nb\n": line ends
                // are normalised and a final newline is added.
                sb.append(line+"\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            // The stream is closed even after a read error, so the caller must not reuse it; an
            // IOException mid-read returns the text read so far.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Starts with tempFilePath equal to the URL, so without a redirect both fields hold the same
     * string.
     */
    public static AdTaskInfo getRemoteFileInfo(String url)throws IOException{
        AdTaskInfo info = new AdTaskInfo();
        info.url = url;
        info.tempFilePath = url;

        HttpURLConnection conn = openHeadConnection(info.url);
        info.size = conn.getContentLength();

        // on HTTP 302, follow the Location header once and take its size
        if(HttpURLConnection.HTTP_MOVED_TEMP == conn.getResponseCode()){
            String location = conn.getHeaderField("Location");
            // A redirect marks the task finished and stores the Location target as the path; only
            // one hop is followed, so a second 302 leaves the size from that response.
            info.tempFilePath = location;
            info.finished = true;
            conn = openHeadConnection(location);
            info.size = conn.getContentLength();
        }

        // getContentLength yields -1 when the length is unknown, so only an explicit zero returns
        // null and -1 passes through.
        if(info.size == 0){
            return null;
        }
        return info;
    }

    /**
     * Redirects are off so the caller sees the 302 and reads Location itself; the 5000 ms limit
     * bounds only the connect, not the response.
     */
    private static HttpURLConnection openHeadConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("HEAD");
        conn.setInstanceFollowRedirects(false);
        return conn;
    }
}
