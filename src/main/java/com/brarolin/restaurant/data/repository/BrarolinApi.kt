/*
 * Wraps a JSON HTTP backend for orders, loyalty accounts and live chat as suspend functions. Each
 * public call switches to Dispatchers.IO, builds a JSONObject or query string, and hands it to
 * post or get. Those return the parsed reply, or null when any exception is thrown or no body
 * stream exists. Callers turn null into a connection-failure result, and a reply holding an
 * "error" key into a failed result; otherwise fields are read with opt getters, so missing ones
 * become 0 or "". Chat needs the token from chatStart before chatSend or chatPoll can be called.
 */
package com.brarolin.restaurant.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object BrarolinApi {
    // Read on every request, so a changed setting takes effect at once.
    private val API get() = System.getProperty("brarolin.api", "https://bistro.example/api/index.php")

    /**
     * When ok is false only error is set, and the numeric fields keep their 0 defaults.
     */
    data class OrderResult(
        val ok: Boolean,
        val orderId: Int = 0,
        val total: Int = 0,
        val discount: Int = 0,
        val pointsEarned: Int = 0,
        val message: String = "",
        val error: String = ""
    )

    suspend fun placeOrder(
        name: String,
        phone: String,
        address: String,
        payment: String,
        comment: String,
        items: List<Triple<String, Int, Int>> // title, qty, price
    ): OrderResult = withContext(Dispatchers.IO) {
        // Each Triple becomes one JSON object, in list order, so two lines for the same title are
        // sent separately.
        val arr = JSONArray()
        items.forEach { (t, q, p) ->
            arr.put(JSONObject().put("title", t).put("qty", q).put("price", p))
        }
        val body = JSONObject()
            .put("name", name)
            .put("phone", phone)
            .put("address", address)
            .put("payment", payment)
            .put("comment", comment)
            .put("items", arr)
        // Null from post covers timeouts, refused connections and non-JSON bodies alike, so all of
        // them get this one fixed message.
        val resp = post("order", body) ?: return@withContext OrderResult(false, error = "Нет связи с сервером. Проверьте интернет и попробуйте ещё раз.")
        // The "error" key is checked before any field is read, because post also parses bodies of
        // non-2xx replies.
        if (resp.has("error")) return@withContext OrderResult(false, error = resp.optString("error"))
        OrderResult(
            ok = true,
            orderId = resp.optInt("orderId"),
            total = resp.optInt("total"),
            discount = resp.optInt("discount"),
            pointsEarned = resp.optInt("pointsEarned"),
            message = resp.optString("message")
        )
    }

    data class LoyaltyResult(
        val ok: Boolean,
        val card: String = "",
        val name: String = "",
        val phone: String = "",
        val points: Int = 0,
        val discount: Int = 0,
        val error: String = ""
    )

    suspend fun register(name: String, phone: String, email: String): LoyaltyResult = withContext(Dispatchers.IO) {
        val body = JSONObject().put("name", name).put("phone", phone).put("email", email)
        val resp = post("register", body) ?: return@withContext LoyaltyResult(false, error = "Нет связи с сервером")
        parseLoyalty(resp)
    }

    suspend fun fetchClient(phone: String): LoyaltyResult = withContext(Dispatchers.IO) {
        // Encoding keeps symbols in the phone from breaking the query, so "+7 900" is sent as
        // "%2B7+900".
        val encoded = URLEncoder.encode(phone, "UTF-8")
        val resp = get("client&phone=$encoded") ?: return@withContext LoyaltyResult(false, error = "Нет связи с сервером")
        parseLoyalty(resp)
    }

    private fun parseLoyalty(resp: JSONObject): LoyaltyResult {
        // Both register and fetchClient go through here, so an "error" key means failure whatever
        // the HTTP status was.
        if (resp.has("error")) return LoyaltyResult(false, error = resp.optString("error"))
        return LoyaltyResult(
            ok = true,
            card = resp.optString("card"),
            name = resp.optString("name"),
            phone = resp.optString("phone"),
            points = resp.optInt("points"),
            discount = resp.optInt("discount")
        )
    }

    // ---- Live chat -------------------------------------------------------
    suspend fun chatStart(name: String, phone: String): String? = withContext(Dispatchers.IO) {
        val resp = post("chat_start", JSONObject().put("name", name).put("phone", phone)) ?: return@withContext null
        // A missing or empty token gives the same null as a network failure, so callers cannot
        // tell the two apart.
        resp.optString("token").takeIf { it.isNotEmpty() }
    }

    suspend fun chatSend(token: String, text: String): Boolean = withContext(Dispatchers.IO) {
        val resp = post("chat_send", JSONObject().put("token", token).put("body", text)) ?: return@withContext false
        // A reply without an "ok" field reads as false.
        resp.optBoolean("ok")
    }

    data class ChatMessage(
        val id: Int,
        val fromOperator: Boolean,
        val body: String,
        val createdAt: String
    )

    suspend fun chatPoll(token: String, afterId: Int): List<ChatMessage>? = withContext(Dispatchers.IO) {
        val encoded = URLEncoder.encode(token, "UTF-8")
        /**
         * afterId limits the reply to messages newer than the last one seen, so passing the
         * highest id received avoids duplicates.
         */
        val resp = get("chat_poll&token=$encoded&after=$afterId") ?: return@withContext null
        /**
         * A reply with no messages array gives an empty list, which is kept distinct from the null
         * used for failure.
         */
        val arr = resp.optJSONArray("messages") ?: return@withContext emptyList()
        val out = ArrayList<ChatMessage>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(
                ChatMessage(
                    id = o.optInt("id"),
                    fromOperator = o.optString("from_role") == "operator",
                    body = o.optString("body"),
                    createdAt = o.optString("created_at")
                )
            )
        }
        out
    }

    // ---- HTTP ------------------------------------------------------------
    private fun post(action: String, body: JSONObject): JSONObject? = try {
        val conn = (URL("$API?action=$action").openConnection() as HttpURLConnection).apply {
            // Timeouts are in milliseconds, so a call can block for up to 8 s connecting and 10 s
            // per read.
            connectTimeout = 8000
            readTimeout = 10000
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }
        conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
        val code = conn.responseCode
        // Error statuses still yield a JSON body when the server sends one; errorStream can be
        // null, which gives null.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        if (stream != null) JSONObject(stream.bufferedReader(Charsets.UTF_8).use { it.readText() }) else null
    } catch (e: Exception) { null }

    private fun get(query: String): JSONObject? = try {
        val conn = (URL("$API?action=$query").openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 10000
            requestMethod = "GET"
        }
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        // Exceptions thrown here, such as a JSON parse failure, are caught and also return null.
        if (stream != null) JSONObject(stream.bufferedReader(Charsets.UTF_8).use { it.readText() }) else null
    } catch (e: Exception) { null }
}
