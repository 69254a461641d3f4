/*
 * Passes each request down the chain and, when the response carries Za-Res-Type set to zip,
 * buffers the whole body and writes it to a uniquely named zip under the app's external files res
 * folder. It checks every entry path before extracting, then reads the first entry back as text.
 * That text becomes the new body with the original content type. Any exception yields an empty
 * body, and the zip file is closed and removed in every case.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealInterceptorChain
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile

/**
 * An [Interceptor] that unzips response bodies sent with the header `Za-Res-Type: zip`
 * and replaces them with the text of the first zip entry.
 */
class UnzipInterceptor(context: Context) : Interceptor {

    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val response = realChain.proceed(realChain.request())
        val body = response.body
        if (body != null) {
            val type = response.headers["Za-Res-Type"]
            if (type == "zip") {
                val content: String
                val source = body.source()
                // Requesting Long.MAX_VALUE buffers the entire body, so readByteArray returns all
                // of it; this consumes the original body, which is why a new response is built
                // below.
                source.request(Long.MAX_VALUE)
                val bytes = source.readByteArray()
                val stream = ByteArrayInputStream(bytes)
                val path = appContext.getExternalFilesDir(null)
                // The formatted time and a random id name each response's zip, so concurrent ones never share it.
                val fileName = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "-" + UUID.randomUUID()
                val zip = File(File(path, "res"), "$fileName.zip")
                zip.run {
                    // A leftover file with the same name is replaced, and mkdirs creates the res
                    // folder on first use.
                    if (exists()) {
                        delete()
                    }
                    parentFile?.mkdirs()
                    createNewFile()
                }
                var zipFile: ZipFile? = null
                // Any exception in this block, including the IOException from
                // requireEntriesInside, makes the content an empty string.
                content = try {
                    PrefUtils.copy(stream, zip.outputStream())
                    val unzipDir = File("${path!!.path}/res/$fileName")
                    zipFile = ZipFile(zip)
                    requireEntriesInside(zipFile, unzipDir)
                    // extracts the archive into res/<fileName>
                    PrefUtils.unzip(zip)
                    val hasMoreElements = zipFile.entries().hasMoreElements()
                    if (hasMoreElements) {
                        // entries() returns a fresh enumeration, so this is the first entry of the
                        // archive.
                        val zipEntry = zipFile.entries().nextElement()
                        val name = zipEntry.name
                        // An entry named data.json is read from res/<fileName>/data.json.
                        val unzipJson = File(unzipDir, name)
                        String(PrefUtils.readFile(unzipJson).toByteArray(Charsets.UTF_8), Charsets.UTF_8).apply {
                            PrefUtils.deleteDir(unzipDir)
                        }
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    ""
                } finally {
                    // runCatching keeps a failing close or delete from replacing the content
                    // already chosen.
                    runCatching { zipFile?.close() }
                    runCatching { zip.delete() }
                }
                val newResponse = response.newBuilder()
                    .body(ResponseBody.create(body.contentType(), content))
                    .build()
                return newResponse
            }
        }
        // Responses with no body or without the zip header pass through untouched.
        return response
    }

    /**
     * Canonical paths resolve "..": with base /x/res/f, the entry ../g.json becomes /x/res/g.json,
     * which fails the prefix test and throws. Appending the separator stops a sibling such as
     * /x/res/f2 from passing.
     */
    private fun requireEntriesInside(zipFile: ZipFile, dir: File) {
        val base = dir.canonicalFile
        for (entry in zipFile.entries()) {
            val target = File(base, entry.name).canonicalFile
            if (target != base && !target.path.startsWith(base.path + File.separator)) {
                throw IOException("Zip entry outside target directory: ${entry.name}")
            }
        }
    }

    companion object
}
