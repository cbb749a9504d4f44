package com.brarolin.restaurant.ui.navigation

/**
 * Sealed class defining all navigation destinations.
 * Each object holds its route string and optional argument placeholders.
 */
sealed class Screen(val route: String) {
    /** Splash screen. */
    object Splash : Screen("splash")

    /** Home screen. */
    object Home : Screen("home")

    /** Menu screen. */
    object Menu : Screen("menu")

    /** Menu by category and cuisine. */
    object MenuCategory : Screen("menu_category/{category}/{cuisine}") {
        /** Helper to build the route with actual arguments. */
        fun createRoute(category: String, cuisine: String): String {
            // Category and cuisine are inserted without encoding, so each must be non-empty and
            // free of "/" to fill exactly one segment. For example, "menu_category/Pasta/Italian"
            // matches the pattern above.
            return "menu_category/$category/$cuisine"
        }
    }

    /** Dish detail — single dish view. */
    object DishDetail : Screen("dish_detail/{dishId}") {
        /** Helper to build the route with an actual dish ID. */
        fun createRoute(dishId: Int): String {
            // This literal prefix must stay identical to the route pattern above, or the built
            // path matches no destination.
            return "dish_detail/$dishId"
        }
    }

    /** Events screen. */
    object Events : Screen("events")

    /** Event detail — single event view. */
    object EventDetail : Screen("event_detail/{eventId}") {
        /** Helper to build the route with an actual event ID. */
        fun createRoute(eventId: Int): String {
            // The same rule applies as for DishDetail: eventId 7 gives "event_detail/7".
            return "event_detail/$eventId"
        }
    }

    /** Profile screen. */
    object Profile : Screen("profile")

    /** Promotions screen. */
    object Promotions : Screen("promotions")

    /** Cart screen. */
    object Cart : Screen("cart")

    /** Payment screen. */
    object Payment : Screen("payment")

    /** Delivery screen. */
    object Delivery : Screen("delivery")

    /** Chat screen. */
    object Chat : Screen("chat")
}
