package com.brarolin.restaurant

import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/** How a test wants the servers: the menu file the stub serves, and whether the menu host is down. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Served(val menuFile: String = "", val menuHostDown: Boolean = false)

/**
 * Runs stubs/server.py on a free port for each test and points the app's server settings at it
 * (brarolin.api, and with [menu] brarolin.menu.base and brarolin.menu.fallback; else the menu hosts
 * stay down and the seed menu stays) before the activity starts; an outer rule to the compose rule.
 */
class StubServer(private val menu: Boolean = false) : TestRule {
    val port = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port"
    /** The request lines the stub has logged. */
    val requests = CopyOnWriteArrayList<String>()
    private var process: Process? = null

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val served = description.getAnnotation(Served::class.java)
            val menuFile = served?.menuFile?.takeIf { it.isNotEmpty() }
            val closed = "http://127.0.0.1:9"
            val settings = mapOf(
                "brarolin.api" to "$url/api/index.php",
                "brarolin.menu.base" to if (!menu || served?.menuHostDown == true) closed else url,
                "brarolin.menu.fallback" to if (menu) "$url/api/index.php?action=menu" else closed
            )
            val saved = settings.keys.associateWith { System.getProperty(it) }
            val p = ProcessBuilder(listOfNotNull("python3", "stubs/server.py", "$port", menuFile))
                .redirectErrorStream(true).start()
            process = p
            val out = p.inputStream.bufferedReader()
            check(out.readLine()?.startsWith("listening") == true) { "stub did not start" }
            thread(isDaemon = true) { out.forEachLine { requests += it } }
            settings.forEach { (k, v) -> System.setProperty(k, v) }
            try {
                base.evaluate()
            } finally {
                stop()
                saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
            }
        }
    }

    /** Takes the server away, as a lost connection would. */
    fun stop() {
        process?.run { destroy(); waitFor() }
    }

    /** Sends [json] as the app does, for a test to set up what the server already knows. */
    fun post(action: String, json: String): String {
        val conn = URL("$url/api/index.php?action=$action").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write(json.toByteArray()) }
        return conn.inputStream.bufferedReader().readText()
    }
}
