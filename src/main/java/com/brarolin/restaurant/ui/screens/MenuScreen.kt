/*
 * Shows the restaurant menu as a scrolling list narrowed by category, cuisine and a text search,
 * with the cart size shown in the top bar. The three filter values and the search-field visibility
 * are remembered state, and filteredItems is rebuilt from them whenever one changes. The top bar
 * toggles the search field, and the list body renders two chip rows, a count row, one card per
 * matching dish and an empty-state block when nothing matches. Adding a dish goes through
 * cartViewModel, while dish taps only report the item id to the caller.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarolin.restaurant.data.models.CuisineType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.BrarolinTopBar
import com.brarolin.restaurant.ui.components.FilterChip
import com.brarolin.restaurant.ui.components.MenuItemCard
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

/**
 * initialCategory and initialCuisine only seed the first composition, because the remember calls
 * below have no keys; passing different values later does not reset a selection the user has
 * already changed.
 */
@Composable
fun MenuScreen(
    cartViewModel: CartViewModel,
    onBack: () -> Unit,
    onDishClick: (Int) -> Unit,
    onCartClick: () -> Unit,
    initialCategory: MenuCategory? = null,
    initialCuisine: CuisineType? = null
) {
    // Collecting the StateFlow-backed cart here makes the screen recompose on every cart change,
    // which keeps the badge count current.
    val cartItems by cartViewModel.cartItems.collectAsState()
    // Counts units rather than lines: two of one dish plus one of another gives 3, and an empty
    // cart gives 0.
    val cartCount = cartItems.sumOf { it.quantity }

    var selectedCategory by remember { mutableStateOf(initialCategory) }
    var selectedCuisine by remember { mutableStateOf(initialCuisine) }
    // Hiding the search field does not clear this query, so a typed search keeps filtering the
    // list while the field is closed.
    var searchQuery by remember { mutableStateOf("") }
    var showSearch by remember { mutableStateOf(false) }

    // Keyed only on the three filters. DataSource.getMenuItems() is read but is not a key, so the list
    // is recomputed only when a filter changes.
    val filteredItems = remember(selectedCategory, selectedCuisine, searchQuery) {
        // An item is kept only when all three tests pass, and a null filter or an empty query
        // passes every item.
        DataSource.getMenuItems().filter { item ->
            val categoryMatch = selectedCategory == null || item.category == selectedCategory
            val cuisineMatch = selectedCuisine == null || item.cuisine == selectedCuisine
            // The query is matched as a case-insensitive substring of slug, name or description; a
            // query of only spaces is not empty, so it still filters on those spaces.
            val searchMatch = searchQuery.isEmpty() ||
                    item.slug.contains(searchQuery, ignoreCase = true) ||
                    item.name.contains(searchQuery, ignoreCase = true) ||
                    item.description.contains(searchQuery, ignoreCase = true)
            categoryMatch && cuisineMatch && searchMatch
        }
    }

    Scaffold(
        containerColor = BrarolinBlack,
        topBar = {
            Column {
                // The actions slot adds the search toggle next to whatever controls BrarolinTopBar
                // draws for back and cart.
                BrarolinTopBar(
                    title = "Меню",
                    onBack = onBack,
                    cartCount = cartCount,
                    onCartClick = onCartClick,
                    actions = {
                        IconButton(onClick = { showSearch = !showSearch }) {
                            Icon(Icons.Default.Search, contentDescription = "Поиск", tint = TextPrimary)
                        }
                    }
                )
                // The field is composed only while showSearch is true, so its focus and cursor are
                // dropped each time it is hidden.
                if (showSearch) {
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        placeholder = { Text("Поиск блюд...", color = TextSecondary) },
                        leadingIcon = { Icon(Icons.Default.Search, null, tint = Gold) },
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = TextPrimary,
                            unfocusedTextColor = TextPrimary,
                            cursorColor = Gold,
                            focusedBorderColor = Gold,
                            unfocusedBorderColor = GoldDark.copy(alpha = 0.4f)
                        )
                    )
                }
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // Category Filter Row
            item {
                // A horizontal LazyRow inside a LazyColumn item is allowed because the two scroll
                // on different axes.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // This chip is the only way to clear the category besides tapping the selected
                    // chip again, and it shows as selected whenever no category is set.
                    item {
                        FilterChip(
                            label = "Все",
                            emoji = "🍽️",
                            selected = selectedCategory == null,
                            onClick = { selectedCategory = null }
                        )
                    }
                    // ALL is left out: the "Все" chip above already clears the category.
                    items(MenuCategory.values().filter { it != MenuCategory.ALL }) { category ->
                        val (emoji, label) = when (category) {
                            // The when is used as a value, so Kotlin requires every enum entry to
                            // be covered, which is why the ALL branch is present even though ALL
                            // is filtered out of this row.
                            MenuCategory.STARTERS -> "🥗" to "Закуски"
                            MenuCategory.MAINS -> "🍖" to "Основные"
                            MenuCategory.GRILL -> "🔥" to "Гриль"
                            MenuCategory.DESSERTS -> "🍰" to "Десерты"
                            MenuCategory.ALL -> "🍽️" to "Все"
                        }
                        FilterChip(
                            label = label,
                            emoji = emoji,
                            selected = selectedCategory == category,
                            onClick = { selectedCategory = if (selectedCategory == category) null else category }
                        )
                    }
                }
            }

            // Cuisine Filter Row
            item {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cuisine has no "all" chip, so a cuisine is cleared only by tapping its
                    // selected chip again.
                    items(CuisineType.values()) { cuisine ->
                        val (emoji, label) = cuisine.flag to cuisine.displayName
                        // The width cap keeps long labels such as "Горячие закуски" from
                        // widening a single chip without limit.
                        FilterChip(
                            label = label,
                            emoji = emoji,
                            selected = selectedCuisine == cuisine,
                            onClick = { selectedCuisine = if (selectedCuisine == cuisine) null else cuisine },
                            modifier = Modifier.widthIn(max = 180.dp)
                        )
                    }
                }
            }

            // Item count
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The count reflects all three filters together, so with nothing matching it
                    // reads 0 while the empty-state block shows below.
                    Text(
                        "${filteredItems.size} блюд",
                        color = TextSecondary,
                        fontSize = 13.sp
                    )
                    // A hidden but non-empty search still counts as an active filter here.
                    if (selectedCategory != null || selectedCuisine != null || searchQuery.isNotEmpty()) {
                        // Category wins over cuisine for the badge: with MAINS and a cuisine both
                        // selected only 🍖 appears, and with only a search active the prefix is
                        // empty.
                        val emoji = selectedCategory?.let {
                            when(it) {
                                MenuCategory.STARTERS -> "🥗 "
                                MenuCategory.MAINS -> "🍖 "
                                MenuCategory.GRILL -> "🔥 "
                                MenuCategory.DESSERTS -> "🍰 "
                                // This branch is reachable only if selectedCategory is ALL, which
                                // can come from initialCategory because the chip row never sets
                                // it.
                                MenuCategory.ALL -> "🍽️ "
                            }
                        } ?: selectedCuisine?.let {
                            "${it.flag} "
                        } ?: ""
                        Text(
                            "$emoji Фильтр применён",
                            color = Gold,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // No key is given, so cards are identified by position and their state follows the
            // index when the filtered list changes; each card passes the whole item to the cart
            // and only its id to onDishClick.
            items(filteredItems) { item ->
                MenuItemCard(
                    item = item,
                    onClick = { onDishClick(item.id) },
                    onAddToCart = { cartViewModel.addToCart(item) }
                )
            }

            // Appended after the zero cards, so the chip rows and count row stay visible above the
            // empty-state message.
            if (filteredItems.isEmpty()) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(64.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("🍽️", fontSize = 48.sp)
                        Text(
                            "Нет блюд по выбранным фильтрам",
                            color = TextSecondary,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}
