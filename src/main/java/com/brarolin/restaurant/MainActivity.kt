package com.brarolin.restaurant

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.brarolin.restaurant.data.repository.DataSource
import com.brarolin.restaurant.data.repository.MenuApi
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // При открытии приложения пробуем подтянуть актуальное меню кухни.
        // Если получить его не удалось — текущие данные не меняются.
        lifecycleScope.launch {
            // Tied to lifecycleScope, so the request is cancelled if the activity is destroyed
            // mid-request, and sent again each time onCreate runs, including after rotation.
            val live = MenuApi.fetchKitchenMenu()
            if (live != null) {
                DataSource.applyLiveMenu(live)
            }
        }

        enableEdgeToEdge()
        setContent {
            BrarolinApp()
        }
    }
}
