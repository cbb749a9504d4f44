/*
 * Downloads the kitchen menu as JSON and turns it into MenuItem objects. fetchKitchenMenu runs on
 * the IO dispatcher, tries getJson on the main URL, then the fallback URL, and walks the "kitchen"
 * array of categories and their "items". Each category id goes through two lookup tables to pick a
 * cuisine type and a menu category. Both hosts are read from system properties on every access, so
 * a changed property applies to the next fetch.
 */
package com.brarolin.restaurant.data.repository

import com.brarolin.restaurant.data.models.CuisineType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.data.models.MenuItem
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object MenuApi {

    // Settings read on every fetch; each defaults to the production host.
    val BASE get() = System.getProperty("brarolin.menu.base", "https://menu-host.example")
    /**
     * A getter rather than a stored value, so it follows any change to BASE.
     */
    private val MENU_URL get() = "$BASE/api/index.php?action=menu"

    /**
     * Category ids not listed here become HOT_DISHES in fetchKitchenMenu.
     */
    private val cuisineMap = mapOf(
        "cold"            to CuisineType.COLD,
        "hot-appetizers"  to CuisineType.HOT_APPETIZERS,
        "salads"          to CuisineType.SALADS,
        "soups"           to CuisineType.SOUPS,
        "hot-dishes"      to CuisineType.HOT_DISHES,
        "burgers"         to CuisineType.BURGERS,
        "garnish"         to CuisineType.GARNISH,
        "shashlik"        to CuisineType.SHASHLIK,
        "steak"           to CuisineType.STEAK,
        "extra"           to CuisineType.EXTRA,
        "desserts"        to CuisineType.DESSERTS
    )

    /**
     * Ids not listed here become MAINS, so an unknown category lands in HOT_DISHES under MAINS.
     */
    private val categoryMap = mapOf(
        "cold"            to MenuCategory.STARTERS,
        "hot-appetizers"  to MenuCategory.STARTERS,
        "salads"          to MenuCategory.STARTERS,
        "soups"           to MenuCategory.STARTERS,
        "hot-dishes"      to MenuCategory.MAINS,
        "burgers"         to MenuCategory.MAINS,
        "garnish"         to MenuCategory.MAINS,
        "extra"           to MenuCategory.MAINS,
        "shashlik"        to MenuCategory.GRILL,
        "steak"           to MenuCategory.GRILL,
        "desserts"        to MenuCategory.DESSERTS
    )

    // Fallback URL
    private val FALLBACK get() = System.getProperty("brarolin.menu.fallback", "https://fallback-host.example/api/index.php?action=menu")

    /**
     * Returns null if both URLs fail, if "kitchen" is missing, if any category or item is not a
     * JSON object, or if no item survives parsing.
     */
    suspend fun fetchKitchenMenu(): List<MenuItem>? = withContext(Dispatchers.IO) {
        // Încearcă main, apoi fallback
        val json = getJson(MENU_URL) ?: getJson(FALLBACK) ?: return@withContext null
        return@withContext try {
            val kitchen = json.optJSONArray("kitchen") ?: return@withContext null
            val items   = mutableListOf<MenuItem>()
            // Items without an "id" get ids from this counter through a pre-increment, so the
            // first is 1001. An item whose "id" is not an integer is skipped.
            var idSeq   = 1000

            for (ci in 0 until kitchen.length()) {
                val cat  = kitchen.getJSONObject(ci)
                val cId  = cat.optString("id")
                val cTitle = cat.optString("title")
                val cImg = cat.optString("img")
                // A category without an "items" array is skipped entirely.
                val products = cat.optJSONArray("items") ?: continue

                val cuisineType    = cuisineMap[cId] ?: CuisineType.HOT_DISHES
                val menuCategory   = categoryMap[cId] ?: MenuCategory.MAINS

                for (pi in 0 until products.length()) {
                    val p     = products.getJSONObject(pi)
                    // A numeric price is truncated to Int. A string price keeps only the part
                    // before '/', so "250/400" gives 250. If that part is not an integer, or the
                    // price is missing, the item is skipped.
                    val price = when (val rawP: Any? = p.opt("p")) {
                        is Number -> rawP.toInt()
                        else -> rawP.toString().substringBefore('/').toIntOrNull()
                    } ?: continue

                    // Every item takes its category's image. A relative path such as "img/a.jpg"
                    // becomes "$BASE/img/a.jpg", even when the JSON came from the fallback host.
                    items.add(MenuItem(
                        id          = if (p.has("id")) runCatching { p.getInt("id") }.getOrNull() ?: continue else ++idSeq,
                        name        = p.optString("n"),
                        slug        = p.optString("n"),
                        description = p.optString("d"),
                        price       = price,
                        category    = menuCategory,
                        cuisine     = cuisineType,
                        image       = if (cImg.startsWith("http")) cImg else "$BASE/$cImg",
                        isHit       = cId == "steak",
                        weight      = p.optString("w"),
                        tags        = listOf(cTitle)
                    ))
                }
            }
            if (items.isEmpty()) null else items
        } catch (_: Exception) { null }
    }

    /**
     * Returns the parsed body only for a 2xx status. Any other status, a network error or invalid
     * JSON gives null, which lets fetchKitchenMenu move on to the fallback URL. The timeouts are 8
     * s to connect and 10 s to read.
     */
    private fun getJson(url: String): JSONObject? = try {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout    = 10000
            requestMethod  = "GET"
            setRequestProperty("Accept", "application/json")
        }
        if (conn.responseCode in 200..299)
            JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
        else { conn.disconnect(); null }
    } catch (_: Exception) { null }
}
