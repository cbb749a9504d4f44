/*
 * Builds the app's one navigation graph and connects every screen to it through callbacks, so no
 * screen holds the NavController itself. The cart and user view models are obtained once above the
 * NavHost and passed down. That is how the cart filled on Home or Menu is the same one the cart,
 * delivery, payment and profile screens receive. Ordinary moves go through one push helper and
 * back through one pop helper. Only the splash exit and the return after payment rewrite the back
 * stack. Routes with arguments are parsed here, so screens get typed ids or enum values instead of
 * raw strings.
 */
package com.brarolin.restaurant

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brarolin.restaurant.data.models.CuisineType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.ui.navigation.Screen
import com.brarolin.restaurant.ui.screens.CartScreen
import com.brarolin.restaurant.ui.screens.ChatScreen
import com.brarolin.restaurant.ui.screens.DeliveryScreen
import com.brarolin.restaurant.ui.screens.DishDetailScreen
import com.brarolin.restaurant.ui.screens.EventDetailScreen
import com.brarolin.restaurant.ui.screens.EventsScreen
import com.brarolin.restaurant.ui.screens.HomeScreen
import com.brarolin.restaurant.ui.screens.MenuScreen
import com.brarolin.restaurant.ui.screens.PaymentScreen
import com.brarolin.restaurant.ui.screens.ProfileScreen
import com.brarolin.restaurant.ui.screens.PromotionsScreen
import com.brarolin.restaurant.ui.screens.SplashScreen
import com.brarolin.restaurant.ui.theme.BrarolinRestaurantTheme
import com.brarolin.restaurant.ui.viewmodel.CartViewModel
import com.brarolin.restaurant.ui.viewmodel.UserViewModel

/**
 * The whole app: one theme, one cart and one user shared by every screen, and the navigation
 * graph from the splash on. A caller may hand in the NavController to steer it from outside.
 */
@Composable
fun BrarolinApp(navController: NavHostController = rememberNavController()) {
    BrarolinRestaurantTheme {
        // viewModel() is called here, outside every composable(...) destination, so it is scoped
        // to the owner around the NavHost. Called inside a destination, it would be scoped to that
        // back-stack entry, and each screen would get its own empty cart.
        val cartViewModel: CartViewModel = viewModel()
        val userViewModel: UserViewModel = viewModel()
        // The Boolean that popBackStack returns is dropped, so a screen cannot tell whether
        // anything was popped.
        val back: () -> Unit = { navController.popBackStack() }
        // Each call pushes a new entry without launchSingleTop, so two taps on the same link stack
        // that screen twice.
        val go: (String) -> Unit = { route -> navController.navigate(route) }
        // Shared by Home and both Menu destinations, so every dish tap leads to the same detail
        // route.
        val openDish: (Int) -> Unit = { go(Screen.DishDetail.createRoute(it)) }
        val openCart: () -> Unit = { go(Screen.Cart.route) }

        NavHost(navController = navController, startDestination = Screen.Splash.route) {
            composable(Screen.Splash.route) {
                // The splash is popped, so back from Home leaves the app instead of replaying it.
                SplashScreen(onFinished = {
                    navController.navigate(Screen.Home.route) {
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                })
            }
            // Home gets links to every top-level screen and the shared cart, but not the user view
            // model.
            composable(Screen.Home.route) {
                HomeScreen(
                    cartViewModel = cartViewModel,
                    onNavigateToMenu = { go(Screen.Menu.route) },
                    onNavigateToPromos = { go(Screen.Promotions.route) },
                    onNavigateToEvents = { go(Screen.Events.route) },
                    onNavigateToCart = openCart,
                    onNavigateToProfile = { go(Screen.Profile.route) },
                    onNavigateToDelivery = { go(Screen.Delivery.route) },
                    onNavigateToChat = { go(Screen.Chat.route) },
                    onDishClick = openDish
                )
            }
            // The plain Menu route opens with no initial filters; the route below opens the same
            // screen already filtered.
            composable(Screen.Menu.route) {
                MenuScreen(
                    cartViewModel = cartViewModel,
                    onBack = back,
                    onDishClick = openDish,
                    onCartClick = openCart
                )
            }
            // No navArgument list is declared here, so both values arrive as strings, or as null
            // when the route lacks them.
            composable(Screen.MenuCategory.route) { entry ->
                // Route segments are enum names, matched in any case; anything else (such as "all")
                // leaves that filter off. ALL is no category of its own, so it means no filter too.
                val category = entry.arguments?.getString("category")
                // If either argument is missing, getString gives null and equals(null, true) is
                // false for every enum name. find then returns null and that filter stays off.
                val cuisine = entry.arguments?.getString("cuisine")
                MenuScreen(
                    cartViewModel = cartViewModel,
                    onBack = back,
                    onDishClick = openDish,
                    onCartClick = openCart,
                    initialCategory = MenuCategory.values().find { it.name.equals(category, true) }
                        ?.takeIf { it != MenuCategory.ALL },
                    initialCuisine = CuisineType.values().find { it.name.equals(cuisine, true) }
                )
            }
            // The argument is declared as IntType, so the route segment is parsed to Int and
            // getInt below reads it. The !! expects this destination to carry an arguments bundle
            // once an argument is declared.
            composable(
                Screen.DishDetail.route,
                arguments = listOf(navArgument("dishId") { type = NavType.IntType })
            ) { entry ->
                DishDetailScreen(entry.arguments!!.getInt("dishId"), cartViewModel, onBack = back)
            }
            // Checkout leads to Delivery first; Payment is reached only from Delivery.
            composable(Screen.Cart.route) {
                CartScreen(cartViewModel, onBack = back, onCheckout = { go(Screen.Delivery.route) })
            }
            composable(Screen.Promotions.route) { PromotionsScreen(onBack = back) }
            composable(Screen.Events.route) {
                EventsScreen(onBack = back, onEventClick = { go(Screen.EventDetail.createRoute(it)) })
            }
            composable(
                Screen.EventDetail.route,
                arguments = listOf(navArgument("eventId") { type = NavType.IntType })
            ) { entry ->
                EventDetailScreen(entry.arguments!!.getInt("eventId"), onBack = back)
            }
            composable(Screen.Profile.route) {
                ProfileScreen(cartViewModel = cartViewModel, userViewModel = userViewModel, onBack = back)
            }
            // Delivery and Payment receive the same two instances, so both see one cart and one
            // user state.
            composable(Screen.Delivery.route) {
                DeliveryScreen(cartViewModel, userViewModel, onBack = back, onPayment = { go(Screen.Payment.route) })
            }
            composable(Screen.Payment.route) {
                // After a placed order the checkout screens are dropped and Home is shown again.
                PaymentScreen(cartViewModel, userViewModel, onBack = back, onSuccess = {
                    navController.navigate(Screen.Home.route) {
                        // Inclusive removes the old Home too, so the stack ends with only the new
                        // Home. Without it the old Home would stay below, and back would show Home
                        // again.
                        popUpTo(Screen.Home.route) { inclusive = true }
                    }
                })
            }
            composable(Screen.Chat.route) {
                ChatScreen(userViewModel = userViewModel, onBack = back)
            }
        }
    }
}
