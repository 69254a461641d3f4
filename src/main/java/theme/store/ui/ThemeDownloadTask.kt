/*
 * Runs one theme download as an AsyncTask. Construction resolves the URL and a local file named
 * after the last segment of the URL's path. doInBackground copies the connection's stream into
 * that file through DownloadOutputStream. The UI callbacks call setState(1) on the activity's
 * download button before the work, then setState(3) with install text on success or setState(0)
 * with download text otherwise. length carries the server's content length and is used by the
 * background work, by the progress scaling and by the final size check.
 */
package theme.store.ui

import common.FileUtil2
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemeDetailActivity
import unzip.UnzipTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

/**
 * Downloads themeUrl into targetDir, reports progress on the activity's progress button, then
 * unzips into a folder under FileUtil2.themeSavePath.
 */
class ThemeDownloadTask(private val activity: ThemeDetailActivity, themeUrl: String, targetDir: String, private var context: Context?) : AsyncTask<Void, Int, Long>() {
    private lateinit var mUrl: URL
    private lateinit var mFile: File
    /**
     * Set from URLConnection.contentLength, which is -1 when the server gives no length; it stays
     * 0 until doInBackground runs.
     */
    var length: Int = 0
    private val TAG = "DownLoaderTaskUtil"

    init {
        if (context != null) {
            this.context = context
        }

        // targetDir is created, with its parents, when it is missing.
        if (!File(targetDir).exists()) {
            File(targetDir).mkdirs()
        }
        // If themeUrl is malformed, the error is printed and mUrl and mFile stay uninitialized.
        // doInBackground then throws inside its own try and returns -1, and onPostExecute checks
        // mFile's state before using it.
        try {
            mUrl = URL(themeUrl)
            // Only the last path segment is kept, so a URL path ending in /themes/blue.zip saves
            // to targetDir/blue.zip.
            mFile = File(targetDir, File(mUrl.file).name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        if (context != null) {
            this.context = context
        }

        if (!File(targetDir).exists()) {
            File(targetDir).mkdirs()
        }
        try {
            mUrl = URL(themeUrl)
            mFile = File(targetDir, File(mUrl.file).name)
            mUrl.file
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Copies in 8 KB chunks and closes both streams in finally. A read or write error is
         * printed, not rethrown, and gives -1 instead of the count copied before it. Empty input
         * returns 0.
         */
        public fun copyStream(input: InputStream, output: DownloadOutputStream): Int {
            val buffer = ByteArray(8 * 1024)
            var bytesCopied = 0
            val bis = BufferedInputStream(input, buffer.size)
            val bos = BufferedOutputStream(output, buffer.size)
            try {
                while (true) {
                    val bytes = bis.read(buffer, 0, buffer.size)
                    if (bytes == -1) {
                        break
                    }
                    bos.write(buffer, 0, bytes)
                    bytesCopied += bytes
                }
                bos.flush()
            } catch (e: Exception) {
                e.printStackTrace()
                bytesCopied = -1
            } finally {
                try {
                    bos.close()
                    bis.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return bytesCopied
        }
    }

    override fun doInBackground(vararg params: Void?): Long {
        var bytesCopied: Long = 0
        var urlConnection: URLConnection? = null
        try {
            urlConnection = mUrl.openConnection()
            if (urlConnection == null) return bytesCopied
            this.length = urlConnection.contentLength
            // A file already present whose size equals the content length counts as downloaded.
            // The method returns 0 without fetching it, and onPostExecute then sees a full-size
            // file and goes on to unzip it. If length is -1, the sizes never match and the file is
            // fetched again.
            if (mFile.exists()) {
                var size = 0L
                if (mFile.exists()) {
                    var fis: FileInputStream? = null
                    fis = FileInputStream(mFile)
                    size = fis.available().toLong()
                    fis.close()
                }
                if (size == length.toLong()) {
                    mFile.name
                    return bytesCopied
                }
            }
            val input: InputStream = urlConnection.getInputStream()
            val output = DownloadOutputStream(this, mFile)
            // This call carries two values, and onProgressUpdate acts only on calls with one
            // value, so it leaves the button unchanged.
            publishProgress(0, length / 1024)
            bytesCopied = copyStream(input, output).toLong()
            // A short copy is only logged here; onPostExecute decides success by comparing the
            // file's size with length.
            if (bytesCopied != length.toLong() && length != -1) {
                Log.e(TAG, "Download incomplete bytesCopied=$bytesCopied, length$length")
            }
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a missing connection stream, is reported as -1.
            bytesCopied = -1
        }

        return bytesCopied
    }

    /** Lets the download's output stream report the bytes written so far. */
    fun publish(bytes: Int) = publishProgress(bytes)

    override fun onPostExecute(result: Long?) {
        // A failed (-1), empty or short download leaves the button ready to download again.
        if (result == -1L || !::mFile.isInitialized || mFile.length() == 0L || (length > 0 && mFile.length() != length.toLong())) {
            activity.binding.downloadButton.setState(0)
            activity.binding.downloadButton.currentText = activity.resources.getString(R.string.theme_download)
            activity.binding.downloadButton.invalidate()
            return
        }
        // On success the bar is set to 100 before the button switches to install text.
        activity.binding.downloadButton.progress = 100
        activity.binding.downloadButton.setState(3)
        val downloadButton = activity.binding.downloadButton
        downloadButton.currentText = activity.resources.getString(R.string.install)
        downloadButton.invalidate()
        if (!isCancelled){
            // The folder name is the file name up to its first dot, e.g. "blue.v2.zip" unzips into
            // themeSavePath + "blue/".
            val nameParts = mFile.name.split(".")
            val themeFolder  = FileUtil2.themeSavePath +nameParts.get(0)+"/"
            // Unzipping runs as a separate task with the saved file's path, and nothing here waits
            // for it.
            UnzipTask(context, mFile.path, themeFolder).execute(*arrayOfNulls<Void>(0))
        }

    }

    override fun onPreExecute() {
        activity.binding.downloadButton.setState(1)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0]
        // A zero length would divide by zero, so updates are skipped until the content length is
        // known.
        if(length==0)return;
        //滚动进度条
        if (values.size == 1) {
            // The product is taken as a Long so that bytes * 100 cannot overflow an Int; for
            // example, 512000 of 1024000 bytes gives 50.
            activity.binding.downloadButton.progress = (values[0]!!.toLong() * 100 / length).toInt()
            activity.binding.downloadButton.setProgressText(
                    "",
                    values[0]!! * 100f / length
            )
        }
    }
}
