/*
 * Builds the restaurant home screen as one vertically scrolling list of sections: a header with
 * profile and cart buttons, quick-action tiles, a promotions carousel, signature and starter dish
 * lists, a cuisine carousel, a venue carousel and an assistant banner, with a floating chat button
 * on top. Cart contents come from the CartViewModel's cartItems state and feed both the badge
 * count and the add-to-cart buttons. Menu, promotions, categories and events are read from
 * DataSource during composition. Every navigation step is handed back to the caller through the
 * lambdas passed in. The private and internal composables below draw the individual cards and rows
 * that the sections repeat.
 */
package com.brarolin.restaurant.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brarolin.restaurant.data.models.EventType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.data.models.Promotion
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.ui.components.MenuItemCard
import com.brarolin.restaurant.ui.theme.BrarolinBlack
import com.brarolin.restaurant.ui.theme.BrarolinSurface
import com.brarolin.restaurant.ui.theme.BrarolinSurface2
import com.brarolin.restaurant.ui.theme.Gold
import com.brarolin.restaurant.ui.theme.GoldDark
import com.brarolin.restaurant.ui.theme.TextMuted
import com.brarolin.restaurant.ui.theme.TextPrimary
import com.brarolin.restaurant.ui.theme.TextSecondary
import com.brarolin.restaurant.ui.viewmodel.CartViewModel

@Composable
fun HomeScreen(
    cartViewModel: CartViewModel,
    onNavigateToMenu: () -> Unit,
    onNavigateToPromos: () -> Unit,
    onNavigateToEvents: () -> Unit,
    onNavigateToCart: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToDelivery: () -> Unit,
    onNavigateToChat: () -> Unit,
    onDishClick: (Int) -> Unit
) {
    // collectAsState without an initial value works on a StateFlow, so each change to the cart
    // recomposes HomeScreen, and the menu read and filters below run again with it.
    val cartItems by cartViewModel.cartItems.collectAsState()
    // The badge counts units, not cart lines: lines with quantities 2 and 3 give 5, and an empty
    // cart gives 0.
    val cartCount = cartItems.sumOf { item -> item.quantity }

    // One read of the menu for both sections, so a live menu arriving in between cannot mix them.
    val menu = DataSource.getMenuItems()
    // Every dish flagged isHit is shown, with no cap, in menu order.
    val signatures = menu.filter { it.isHit }
    // Keeps only the first six STARTERS in menu order; if there are fewer, all of them are shown,
    // and if there are none the section shows just its heading.
    val starters = menu.filter { it.category == MenuCategory.STARTERS }.take(6)

    // The Scaffold's padding is applied to the LazyColumn so list content is not laid out under
    // the Scaffold's reserved areas; the floating button opens the chat screen.
    Scaffold(
        containerColor = BrarolinBlack,
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = onNavigateToChat,
                containerColor = Gold,
                contentColor = BrarolinBlack,
                icon = { Text("💬", fontSize = 18.sp) },
                text = { Text("Нехемия AI", style = MaterialTheme.typography.labelLarge.copy(color = BrarolinBlack)) }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // ===== HEADER =====
            item {
                // SpaceBetween pushes the brand block to the left edge and the two icon buttons to
                // the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BrarolinBlack)
                        .padding(horizontal = 14.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("BRAROLIN", style = MaterialTheme.typography.headlineSmall.copy(
                                color = Gold, letterSpacing = 3.sp))
                            Spacer(Modifier.width(8.dp))
                            Text("RESTAURANT", style = MaterialTheme.typography.labelSmall.copy(
                                color = TextMuted, letterSpacing = 2.sp))
                        }
                        Text("Дворецкий-консьерж вашего демо-заведения",
                            style = MaterialTheme.typography.labelSmall.copy(color = TextMuted, fontSize = 9.sp))
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        IconButton(onClick = onNavigateToProfile, modifier = Modifier.size(40.dp)) {
                            Text("👤", fontSize = 18.sp)
                        }
                        IconButton(onClick = onNavigateToCart, modifier = Modifier.size(40.dp)) {
                            // The badge lambda emits nothing when cartCount is 0, so no empty
                            // badge is drawn over the cart icon.
                            BadgedBox(badge = {
                                if (cartCount > 0) Badge(containerColor = Gold) {
                                    Text("$cartCount", color = BrarolinBlack, style = MaterialTheme.typography.labelSmall)
                                }
                            }) { Text("🛒", fontSize = 18.sp) }
                        }
                    }
                }
            }

            // ===== QUICK ACTIONS =====
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The class is local to this lambda and is destructured below by property
                    // order (emoji, label, onClick), so reordering its properties would silently
                    // swap the arguments.
                    data class QuickAction(val emoji: String, val label: String, val onClick: () -> Unit)
                    // Modifier.weight comes from RowScope, which is why each tile's modifier is
                    // built inside this Row; the four weights of 1f split the width into equal
                    // quarters.
                    listOf(
                        QuickAction("📋","Меню",onNavigateToMenu),
                        QuickAction("🎉","Акции",onNavigateToPromos),
                        QuickAction("🪑","Бронь",onNavigateToEvents),
                        QuickAction("📦","Доставка",onNavigateToDelivery)
                    ).forEach { (emoji, label, onClick) ->
                        QuickButton(emoji = emoji, label = label, modifier = Modifier.weight(1f), onClick = onClick)
                    }
                }
            }

            // ===== PROMOTIONS =====
            item {
                Column {
                    // Passing onNavigateToPromos gives this heading its "Все" link to the full
                    // promotions screen.
                    SectionRow("🎉 Текущие акции", onActionClick = onNavigateToPromos)
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Every card opens the same promotions screen; no promotion id is passed
                        // on.
                        items(DataSource.promotions) { promo ->
                            PromoCard(promo = promo, onClick = onNavigateToPromos)
                        }
                    }
                }
            }

            // ===== SIGNATURES =====
            item {
                Column {
                    // With no action passed, this heading has no "Все" link.
                    SectionRow("⭐ Авторские блюда")
                    // The rows are laid out eagerly inside a single LazyColumn item, so all
                    // signature dishes are composed together rather than lazily. Each row adds the
                    // dish with one addToCart call and opens its details by dish.id.
                    signatures.forEach { dish ->
                        DishRow(dish = dish, onCartClick = { cartViewModel.addToCart(dish) }, onClick = { onDishClick(dish.id) })
                    }
                }
            }

            // ===== STARTERS =====
            item {
                Column {
                    SectionRow("🥗 Закуски и салаты")
                    // Same row wiring as the signature list, applied to the starters chosen above.
                    starters.forEach { dish ->
                        DishRow(dish = dish, onCartClick = { cartViewModel.addToCart(dish) }, onClick = { onDishClick(dish.id) })
                    }
                }
            }

            // ===== CUISINES =====
            item {
                Column {
                    SectionRow("🌍 По кухням")
                    // A horizontal LazyRow nested in a vertical LazyColumn item is allowed because
                    // the two scroll on different axes.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each chip calls onNavigateToMenu, which takes no argument, so the tapped
                        // cuisine is not passed to the menu screen.
                        items(DataSource.categories) { cuisine ->
                            CuisineChip(
                                flag = cuisine.flag,
                                name = cuisine.name,
                                imageUrl = cuisine.imageUrl,
                                onClick = onNavigateToMenu
                            )
                        }
                    }
                }
            }

            // ===== EVENTS =====
            item {
                Column {
                    SectionRow("🪑 Наши заведения", onActionClick = onNavigateToEvents)
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Every venue card opens the same events screen; the tapped event is not
                        // passed on.
                        items(DataSource.events) { event ->
                            EventMiniCard(event = event, onClick = onNavigateToEvents)
                        }
                    }
                }
            }

            // ===== AI CTA =====
            item {
                // Gold fill with black content and a darker gold border reverses the colors of the
                // surrounding surface cards.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Gold,
                        contentColor = BrarolinBlack
                    ),
                    border = BorderStroke(1.dp, GoldDark)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("🤖", fontSize = 32.sp)
                        Spacer(Modifier.height(6.dp))
                        Text("Нехемия AI — умный дворецкий", style = MaterialTheme.typography.titleMedium.copy(color = BrarolinBlack))
                        // TextAlign.Center centers the lines inside the text's own box; the
                        // Column's CenterHorizontally only centers that box.
                        Text("Задайте вопрос любому нейрону Brarolin и получите персональный ответ 24/7",
                            style = MaterialTheme.typography.bodySmall.copy(color = BrarolinBlack),
                            textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}

/**
 * The caller must supply modifier, and HomeScreen passes a weight here; clickable is chained after
 * it so the whole weighted card is the tap target.
 */
@Composable
internal fun QuickButton(emoji: String, label: String, modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.4f)),
        shape = RoundedCornerShape(12.dp)
    ) {
        // Top arrangement keeps the emoji and label at the top of the card even if a neighbouring
        // card's label wraps and makes the row taller.
        Column(modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(emoji, fontSize = 22.sp)
            Spacer(Modifier.height(4.dp))
            Text(label, style = MaterialTheme.typography.labelSmall.copy(color = TextSecondary), textAlign = TextAlign.Center)
        }
    }
}

/**
 * The fixed 240dp width keeps every card in the carousel the same size, since a LazyRow gives its
 * items no width limit.
 */
@Composable
internal fun PromoCard(promo: Promotion, onClick: () -> Unit) {
    Card(
        modifier = Modifier.width(240.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, Gold.copy(alpha = 0.3f))
    ) {
        // Box draws its children in order, so the image is at the back, then the gradient, then
        // the discount badge and title on top.
        Box(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            AsyncImage(
                model = promo.imageUrl,
                contentDescription = promo.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The gradient runs from transparent at the top to 90% opaque black at the bottom,
            // darkening the area behind the title so it stays legible over any image.
            Box(Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, BrarolinBlack.copy(alpha = 0.9f))
                )
            ))
            // The badge appears only for a positive discount: a discount of 15 shows "-15%", and 0
            // or less shows no badge.
            if (promo.discount > 0) {
                // Modifier order matters: the first padding is an 8dp margin from the corner, then
                // the gold background, then the inner padding between background and text.
                Box(Modifier.align(Alignment.TopEnd).padding(8.dp)
                    .background(Gold, RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 3.dp)) {
                    Text("-${promo.discount}%", style = MaterialTheme.typography.labelMedium.copy(color = BrarolinBlack))
                }
            }
            Column(Modifier.align(Alignment.BottomStart).padding(10.dp)) {
                Text(promo.title, style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
                // validUntil is shown exactly as stored; no date formatting is done here.
                Text(promo.validUntil, style = MaterialTheme.typography.labelSmall.copy(color = TextMuted))
            }
        }
        Spacer(Modifier.height(8.dp))
        // Descriptions longer than two lines are cut off at the second line.
        Text(promo.description, modifier = Modifier.padding(horizontal = 10.dp),
            style = MaterialTheme.typography.bodySmall, maxLines = 2)
        Spacer(Modifier.height(4.dp))
        // The same padding, background, padding chain gives the code chip a 10dp outer margin and
        // a 6 by 3dp inner margin.
        Box(Modifier.padding(10.dp)
            .background(BrarolinSurface2, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 3.dp)) {
            Text("Код: ${promo.code}", style = MaterialTheme.typography.labelMedium.copy(color = Gold))
        }
        Spacer(Modifier.height(10.dp))
    }
}

@Composable
internal fun CuisineChip(flag: String, name: String, imageUrl: String, onClick: () -> Unit) {
    // The fixed 110 by 130dp size is what the inner fillMaxSize boxes fill, so every cuisine image
    // has the same crop.
    Card(
        modifier = Modifier.width(110.dp).height(130.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(model = imageUrl, contentDescription = name,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            // At 0.85 alpha this gradient is slightly lighter at the bottom than the promotion
            // card's 0.9.
            Box(Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, BrarolinBlack.copy(alpha = 0.85f))
                )
            ))
            // The flag and name sit at the bottom center, over the darkest part of the gradient.
            Column(Modifier.align(Alignment.BottomCenter).padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(flag, fontSize = 20.sp)
                // A long cuisine name wraps onto at most two lines inside the 110dp width.
                Text(name, style = MaterialTheme.typography.labelSmall.copy(color = TextPrimary),
                    textAlign = TextAlign.Center, maxLines = 2)
            }
        }
    }
}

@Composable
internal fun EventMiniCard(event: EventType, onClick: () -> Unit) {
    // Venue cards are 200dp wide, narrower than the 240dp promotion cards.
    Card(
        modifier = Modifier.width(200.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrarolinSurface),
        border = BorderStroke(0.5.dp, GoldDark.copy(alpha = 0.3f))
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            AsyncImage(model = event.imageUrl, contentDescription = event.title,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Box(Modifier.fillMaxSize().background(
                Brush.verticalGradient(listOf(Color.Transparent, BrarolinBlack.copy(alpha=0.85f)))
            ))
            // The title is drawn last in the Box, so it sits over the gradient at the bottom-left
            // of the image.
            Text(event.title, modifier = Modifier.align(Alignment.BottomStart).padding(10.dp),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
        }
        Text(event.description, modifier = Modifier.padding(10.dp),
            style = MaterialTheme.typography.bodySmall, maxLines = 2)
        // pricePerPerson is inserted through a string template, so it appears exactly as its
        // toString renders it, before the ruble sign.
        Text("от ${event.pricePerPerson} ₽/чел",
            modifier = Modifier.padding(horizontal = 10.dp).padding(bottom = 10.dp),
            style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * onActionClick defaults to null, so callers that pass only a title get a plain heading.
 */
@Composable
private fun SectionRow(title: String, onActionClick: (() -> Unit)? = null) {
    // The "Все" link shows only where the section has a screen of its own to open.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 6.dp, top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Every heading shares this gold headlineMedium style, so one change here restyles all
        // sections.
        Text(title, style = MaterialTheme.typography.headlineMedium.copy(color = Gold))
        if (onActionClick != null) {
            // SpaceBetween in the Row places this link at the right end, opposite the title.
            TextButton(onClick = onActionClick) { Text("Все →", style = MaterialTheme.typography.labelLarge) }
        }
    }
}

@Composable
private fun DishRow(dish: MenuItem, onCartClick: () -> Unit, onClick: () -> Unit) {
    // DishRow forwards to MenuItemCard, mapping onCartClick to onAddToCart so the signature and
    // starter sections build their rows the same way.
    MenuItemCard(item = dish, onClick = onClick, onAddToCart = onCartClick)
}
