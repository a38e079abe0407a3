/*
 * StubServer is a JUnit rule used both by the UI tests and the data-provider tests. before starts
 * the server and blocks until it answers, and after stops it. In between, the tests read the
 * served albums and reviews back as model objects to compare with what the app sent.
 */
package be.kdg.albumreview

import be.kdg.albumreview.model.Album
import be.kdg.albumreview.model.Review
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import kotlinx.serialization.json.Json
import org.junit.rules.ExternalResource

/**
 * Starts the stub REST server (json-server in stubs/) on a fresh copy of stubs/db.json and a free
 * port, and points the app at it.
 */
class StubServer : ExternalResource() {
    private lateinit var process: Process
    lateinit var url: String

    override fun before() {
        val db = Files.createTempFile("db", ".json")
        // The server writes to this copy, so changes never reach the seed file.
        Files.copy(Paths.get("stubs/db.json"), db, StandardCopyOption.REPLACE_EXISTING)
        // Port 0 lets the system choose a free port, whose socket is closed again so json-server
        // can bind it.
        val port = ServerSocket(0).use { it.localPort }
        url = "http://127.0.0.1:$port/"
        // Server output is discarded, so startup failures only show as the timeout below.
        process = ProcessBuilder("node", "stubs/node_modules/json-server/lib/cli/bin.js", "--host", "127.0.0.1", "--port", "$port", "$db")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        System.setProperty("albumreview.baseUrl", url)
        // Polls up to 100 times, 100 ms apart, which is about ten seconds, until albums can be
        // read.
        repeat(100) {
            try {
                get("albums")
                return
            } catch (e: IOException) {
                Thread.sleep(100)
            }
        }
        error("the stub server did not start")
    }

    public override fun after() {
        process.destroy()
        // Waiting for the process to exit releases the port before the next test starts another
        // server.
        process.waitFor()
    }

    fun get(path: String): String = URL(url + path).readText()

    fun albums(): List<Album> = Json.decodeFromString(get("albums"))

    fun reviews(): List<Review> = Json.decodeFromString(get("reviews"))
}
