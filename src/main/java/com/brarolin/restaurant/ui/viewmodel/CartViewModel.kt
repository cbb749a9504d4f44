/*
 * Keeps the shopping cart and the orders placed in this session as state flows for the UI to
 * observe. The add and remove methods rebuild the cart list, matching entries by menu item id, and
 * the totals are recomputed from the current list on every read. placeOrder runs in viewModelScope
 * and sends the cart to BrarolinApi. On success it prepends a local Order, publishes the message,
 * points and success flag, and then empties the cart; on failure it sets orderError. Those results
 * stay set until resetOrderSuccess or clearOrderError clears them.
 */
package com.brarolin.restaurant.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarolin.restaurant.data.models.CartItem
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.data.models.Order
import com.brarolin.restaurant.data.models.OrderStatus
import com.brarolin.restaurant.data.models.PaymentMethod
import com.brarolin.restaurant.data.repository.BrarolinApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CartViewModel : ViewModel() {
    private val _cartItems = MutableStateFlow<List<CartItem>>(emptyList())
    val cartItems: StateFlow<List<CartItem>> = _cartItems.asStateFlow()
    private val _orders = MutableStateFlow<List<Order>>(emptyList())
    val orders: StateFlow<List<Order>> = _orders.asStateFlow()
    private val _orderSuccess = MutableStateFlow(false)
    val orderSuccess: StateFlow<Boolean> = _orderSuccess.asStateFlow()
    private val _orderMessage = MutableStateFlow("")
    val orderMessage: StateFlow<String> = _orderMessage.asStateFlow()
    private val _orderError = MutableStateFlow("")
    val orderError: StateFlow<String> = _orderError.asStateFlow()
    private val _isPlacingOrder = MutableStateFlow(false)
    val isPlacingOrder: StateFlow<Boolean> = _isPlacingOrder.asStateFlow()
    private val _lastPointsEarned = MutableStateFlow(0)
    val lastPointsEarned: StateFlow<Int> = _lastPointsEarned.asStateFlow()
    
    var pendingComment: String = ""

    /**
     * Counts units, not lines, so two of one dish plus one of another gives 3; totalPrice likewise
     * sums price times quantity, e.g. 2×350 + 1×200 = 900.
     */
    val totalItems: Int get() = _cartItems.value.sumOf { it.quantity }
    val totalPrice: Int get() = _cartItems.value.sumOf { it.menuItem.price * it.quantity }

    fun addToCart(item: MenuItem) {
        val current = _cartItems.value.toMutableList()
        val ex = current.find { it.menuItem.id == item.id }
        // A copy with the new quantity replaces the entry, so the new list differs from the old
        // one and the flow emits it.
        if (ex != null) { current[current.indexOf(ex)] = ex.copy(quantity = ex.quantity + 1); _cartItems.value = current.toList() }
        else _cartItems.value = current + CartItem(item, 1)
    }

    fun removeFromCart(item: MenuItem) {
        val current = _cartItems.value.toMutableList()
        val ex = current.find { it.menuItem.id == item.id }
        if (ex != null) {
            // An entry with quantity 1 is removed rather than kept at 0; if the item is not in the
            // cart the rebuilt list equals the old one and StateFlow does not emit.
            if (ex.quantity > 1) current[current.indexOf(ex)] = ex.copy(quantity = ex.quantity - 1)
            else current.remove(ex)
        }
        _cartItems.value = current.toList()
    }

    fun clearCart() { _cartItems.value = emptyList() }
    fun getQuantityInCart(item: MenuItem): Int = _cartItems.value.find { it.menuItem.id == item.id }?.quantity ?: 0

    fun placeOrder(name: String, phone: String, address: String, paymentMethod: PaymentMethod, comment: String = "") {
        // Returns at once while an earlier request is still marked as running, so a repeated tap
        // sends no second order.
        if (_isPlacingOrder.value) return

        viewModelScope.launch {
            _isPlacingOrder.value = true
            _orderError.value = ""

            // Each cart line goes to the server as a (slug, quantity, unit price) triple, and
            // every payment method other than CASH is sent as "card".
            val items = _cartItems.value.map { Triple(it.menuItem.slug, it.quantity, it.menuItem.price) }
            val pm = if (paymentMethod == PaymentMethod.CASH) "cash" else "card"

            val r = BrarolinApi.placeOrder(name, phone, address, pm, comment, items)

            if (r.ok) {
                // The cart is copied into the order before clearCart below empties it, the total
                // comes from the server response rather than totalPrice, and prepending keeps the
                // newest order first.
                _orders.value = listOf(Order(
                    id = r.orderId.toString(), items = _cartItems.value.toList(),
                    total = r.total, status = OrderStatus.PENDING,
                    date = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date()),
                    address = address, paymentMethod = paymentMethod
                )) + _orders.value
                // Falls back to a local confirmation built from the order number when the server
                // sends an empty message.
                _orderMessage.value = r.message.ifEmpty { "Заказ №${r.orderId} принят!" }
                _lastPointsEarned.value = r.pointsEarned
                _orderSuccess.value = true
                clearCart()
            } else {
                _orderError.value = r.error
            }

            // Reached after both outcomes, so the busy flag is always released.
            _isPlacingOrder.value = false
        }
    }

    /**
     * Called once the UI has shown the success state, so a later order starts from a false flag,
     * an empty message and zero points.
     */
    fun resetOrderSuccess() { _orderSuccess.value = false; _orderMessage.value = ""; _lastPointsEarned.value = 0 }
    fun clearOrderError() { _orderError.value = "" }
}
