/*
 * Downloads an update package over HTTP with one shared OkHttpClient and writes it to a fixed file
 * name inside a given directory. download queues the request asynchronously and reports progress,
 * completion or an error through DownloadListener on OkHttp's callback thread. The latest Call is
 * kept so cancelDownload can stop it, and apkPath records where the file is written.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpgradeDownloader {
    public interface DownloadListener {
        void onProgress(long downloaded, long total);

        void onComplete(String absolutePath);

        void onError(String e);
    }

    public static UpgradeDownloader instance;

    public static UpgradeDownloader getInstance(){
        // Created lazily on first use; later calls return the same object and its shared client.
        if (instance == null){
            instance = new UpgradeDownloader();
        }
        return instance;
    }

    public void download(String url,String dir,DownloadListener listener){
        try {
            Request request = new Request.Builder().url(url).build();
            // Stored before enqueueing so cancelDownload can reach a request still in flight.
            call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and cancellation both arrive here, so a cancelled download
                    // is reported through onError.
                    listener.onError(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    UpgradeDownloader.this.call = call;
                    InputStream inputStream = null;
                    byte[] buffer = new byte[2048];
                    long downloadedLength = 0L;
                    String saveFileName = getUpgradeFilePath(dir); // 保存目录
                    FileOutputStream fos = null;
                    try {
                        // A non-2xx status closes the response and reports "HTTP" plus the code,
                        // such as "HTTP 404", without creating the file.
                        if (!response.isSuccessful()) {
                            response.close();
                            listener.onError("HTTP " + response.code());
                            return;
                        }
                        inputStream = response.body().byteStream();
                        // OkHttp reports -1 when the length is unknown, so onProgress may receive
                        // -1 as the total.
                        long max = response.body().contentLength(); //总长度
                        File file = new File(saveFileName, "mariage_upgrade.apk");
                        // Set before writing starts, so it names the file even if the download
                        // later fails.
                        apkPath = file.getAbsolutePath();
                        fos = new FileOutputStream(file);
                        int readLen = 0;
                        while ((readLen = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, readLen);
                            downloadedLength += readLen;
                            // Called once per read of up to 2048 bytes, with the running byte
                            // count.
                            listener.onProgress(downloadedLength,max);
                        }
                        fos.flush();
                        listener.onComplete(file.getAbsolutePath());
                    } catch (Exception e) {
                        listener.onError(e.toString());
                        e.printStackTrace();
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {

                        }
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(e.toString());
        }

    }

    //Call
    public Call call;

    //OKHttpClient
    public final OkHttpClient client = new OkHttpClient();

    // 升级目录: dir
    public final String getUpgradeFilePath(String dir) throws IOException {
        // mkdirs returns false when the directory already exists; createNewFile then leaves that
        // path unchanged, and the directory path is returned.
        File file = new File(dir);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    //取消下载
    public void cancelDownload(){
        if (call!=null){
            call.cancel();
        }
    }

    /**
     * 版本升级的下载地址
     */
    public String apkPath;

}
