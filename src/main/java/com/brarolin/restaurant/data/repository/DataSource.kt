/*
 * Holds the restaurant's menu, cuisine chips, promotions and event packages as in-memory lists
 * inside one Kotlin singleton object, built once when the object is first touched. The menu is the
 * only mutable part: it starts as a built-in seed list and can later be swapped wholesale for a
 * list supplied from outside. Readers call getMenuItems and get whichever list is current at that
 * instant. The chips, promotions and events are fixed values with no replacement path. Every entry
 * uses the model types imported above, and this object applies no filtering, sorting or validation
 * to any of them.
 */
package com.brarolin.restaurant.data.repository

import com.brarolin.restaurant.data.models.CuisineCategory
import com.brarolin.restaurant.data.models.CuisineType
import com.brarolin.restaurant.data.models.EventType
import com.brarolin.restaurant.data.models.MenuCategory
import com.brarolin.restaurant.data.models.MenuItem
import com.brarolin.restaurant.data.models.Promotion

/**
 * As a Kotlin object, a single instance exists per class loader. Its initializers run once, under
 * JVM class-initialization locking, on first access to any member. Property initializers run in
 * declaration order. seedMenu therefore exists before menuItems copies its reference. If menuItems
 * were moved above seedMenu, it would be initialized from a field that is still null. The same
 * order rule applies to any new property that reads another property.
 */
object DataSource {

    /**
     * This seed has 74 items with ids 1 to 74, each used once. In every item, slug is the same
     * string as name, and tags holds one string naming the item's section. The enum pairs are
     * grouped as follows: STARTERS with COLD, HOT_APPETIZERS, SALADS and SOUPS (ids 1–30); MAINS
     * with HOT_DISHES, BURGERS and GARNISH (31–41) and EXTRA (58–68); GRILL with SHASHLIK and
     * STEAK (42–57); DESSERTS with DESSERTS (69–74). isNew is false everywhere, and isHit is true
     * only for ids 47, 48 and 51–57. An empty description is "" rather than null. Price is a whole
     * number, and for id 56 the second price appears only inside the description text.
     */
    private val seedMenu = listOf(
        MenuItem(
            id = 1,
            name = "Деревенская тарелка",
            slug = "Деревенская тарелка",
            description = "Ассорти солений",
            price = 480,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "300г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 2,
            name = "Сырная тарелка",
            slug = "Сырная тарелка",
            description = "Блюдо изысканных сыров, подается с медом и орехами",
            price = 600,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "220г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 3,
            name = "Рыбная тарелка",
            slug = "Рыбная тарелка",
            description = "Три вида рыбы, подается с маринованным луком",
            price = 650,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "220г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 4,
            name = "Мясная тарелка",
            slug = "Мясная тарелка",
            description = "Пять видов мяса, подается с горчицей",
            price = 750,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "300г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 5,
            name = "Форшмак",
            slug = "Форшмак",
            description = "Подается с гренками",
            price = 450,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 6,
            name = "Брускетта с ростбифом",
            slug = "Брускетта с ростбифом",
            description = "",
            price = 590,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "2шт",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 7,
            name = "Брускетта с креветкой",
            slug = "Брускетта с креветкой",
            description = "",
            price = 590,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "2шт",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 8,
            name = "Брускетта с форелью",
            slug = "Брускетта с форелью",
            description = "",
            price = 560,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "2шт",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 9,
            name = "Картофель дольки с беконом",
            slug = "Картофель дольки с беконом",
            description = "Подается с беконом фри, соленым огурцом, соусом BBQ",
            price = 320,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "185г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 10,
            name = "Блюдо закусок на компанию",
            slug = "Блюдо закусок на компанию",
            description = "",
            price = 750,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.COLD,
            image = "https://restaurant.example/photos/gen-cold-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "450г",
            tags = listOf("Холодные закуски")
        ),
        MenuItem(
            id = 11,
            name = "Луковые кольца",
            slug = "Луковые кольца",
            description = "С соусом тар-тар",
            price = 300,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "100г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 12,
            name = "Гренки чесночные",
            slug = "Гренки чесночные",
            description = "С соусом тар-тар",
            price = 220,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "100г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 13,
            name = "Сырные палочки",
            slug = "Сырные палочки",
            description = "Соус на выбор: ягодный / тар-тар",
            price = 380,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "150г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 14,
            name = "Крылья фри",
            slug = "Крылья фри",
            description = "С соусом BBQ",
            price = 520,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 15,
            name = "Картофель фри",
            slug = "Картофель фри",
            description = "С кетчупом",
            price = 230,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "100г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 16,
            name = "Картофель фри чиз",
            slug = "Картофель фри чиз",
            description = "Пармезан / чеддер / фетта",
            price = 280,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.HOT_APPETIZERS,
            image = "https://restaurant.example/photos/gen-hot-appetizers.png",
            isHit = false,
            isNew = false,
            weight = "150г",
            tags = listOf("Горячие закуски")
        ),
        MenuItem(
            id = 17,
            name = "Салат с куриной печенью",
            slug = "Салат с куриной печенью",
            description = "",
            price = 490,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 18,
            name = "Цезарь",
            slug = "Цезарь",
            description = "",
            price = 530,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 19,
            name = "Цезарь с креветками",
            slug = "Цезарь с креветками",
            description = "",
            price = 650,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 20,
            name = "Салат с говяжьим языком",
            slug = "Салат с говяжьим языком",
            description = "",
            price = 530,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "230г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 21,
            name = "Салат с морепродуктами",
            slug = "Салат с морепродуктами",
            description = "",
            price = 590,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "270г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 22,
            name = "Греческий",
            slug = "Греческий",
            description = "",
            price = 420,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 23,
            name = "Капрезе",
            slug = "Капрезе",
            description = "",
            price = 390,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SALADS,
            image = "https://restaurant.example/photos/gen-salads.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Салаты")
        ),
        MenuItem(
            id = 24,
            name = "Борщ",
            slug = "Борщ",
            description = "Подается с гренками и салом",
            price = 420,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 25,
            name = "Солянка",
            slug = "Солянка",
            description = "",
            price = 420,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 26,
            name = "Сырный",
            slug = "Сырный",
            description = "",
            price = 430,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 27,
            name = "Том ям с креветкой",
            slug = "Том ям с креветкой",
            description = "",
            price = 690,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 28,
            name = "Куриный суп с яичной лапшой",
            slug = "Куриный суп с яичной лапшой",
            description = "",
            price = 320,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 29,
            name = "Тыквенный с беконом",
            slug = "Тыквенный с беконом",
            description = "",
            price = 430,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 30,
            name = "Окрошка с ростбифом",
            slug = "Окрошка с ростбифом",
            description = "",
            price = 420,
            category = MenuCategory.STARTERS,
            cuisine = CuisineType.SOUPS,
            image = "https://restaurant.example/photos/gen-soups.png",
            isHit = false,
            isNew = false,
            weight = "250г",
            tags = listOf("Супы")
        ),
        MenuItem(
            id = 31,
            name = "Паста с креветками",
            slug = "Паста с креветками",
            description = "",
            price = 450,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "300г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 32,
            name = "Паста курица грибы",
            slug = "Паста курица грибы",
            description = "",
            price = 410,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "300г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 33,
            name = "Карбонара",
            slug = "Карбонара",
            description = "",
            price = 450,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "300г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 34,
            name = "Сковородка с говядиной",
            slug = "Сковородка с говядиной",
            description = "Говядина томленая с овощами",
            price = 580,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 35,
            name = "Сковородка со свининой",
            slug = "Сковородка со свининой",
            description = "Томленая с вешенками в сливочном соусе",
            price = 510,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 36,
            name = "Сковородка рыбная под грибным соусом",
            slug = "Сковородка рыбная под грибным соусом",
            description = "Подается под грибным соусом",
            price = 530,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.HOT_DISHES,
            image = "https://restaurant.example/photos/gen-hot-dishes.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Горячие блюда")
        ),
        MenuItem(
            id = 37,
            name = "Бургер №1",
            slug = "Бургер №1",
            description = "Котлета из премиальной говядины, карамелизированный лук, соус бургер, чеддер, перец халапеньо, айсберг",
            price = 650,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.BURGERS,
            image = "https://restaurant.example/photos/gen-burgers.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Бургеры")
        ),
        MenuItem(
            id = 38,
            name = "Бургер №2",
            slug = "Бургер №2",
            description = "Цыпленок гриль, корнишоны, сыр моцарелла, соус грибной, салат романо, салат айсберг",
            price = 590,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.BURGERS,
            image = "https://restaurant.example/photos/gen-burgers.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Бургеры")
        ),
        MenuItem(
            id = 39,
            name = "Бургер №3",
            slug = "Бургер №3",
            description = "Котлета из премиальной говядины, жареный бекон, жареный лук, чеддер, вяленая вишня, соус блючиз, айсберг",
            price = 650,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.BURGERS,
            image = "https://restaurant.example/photos/gen-burgers.png",
            isHit = false,
            isNew = false,
            weight = "350г",
            tags = listOf("Бургеры")
        ),
        MenuItem(
            id = 40,
            name = "Батат фри",
            slug = "Батат фри",
            description = "",
            price = 250,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.GARNISH,
            image = "https://restaurant.example/photos/cat-sides-veggies.jpg",
            isHit = false,
            isNew = false,
            weight = "150г",
            tags = listOf("Гарниры")
        ),
        MenuItem(
            id = 41,
            name = "Киноа",
            slug = "Киноа",
            description = "",
            price = 270,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.GARNISH,
            image = "https://restaurant.example/photos/cat-sides-veggies.jpg",
            isHit = false,
            isNew = false,
            weight = "150г",
            tags = listOf("Гарниры")
        ),
        MenuItem(
            id = 42,
            name = "Из свиной шеи",
            slug = "Из свиной шеи",
            description = "Подается с луком, лавашом и соусом",
            price = 620,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 43,
            name = "Из куриного филе",
            slug = "Из куриного филе",
            description = "Подается с луком и соусом",
            price = 510,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 44,
            name = "Из индейки",
            slug = "Из индейки",
            description = "Подается с луком и соусом",
            price = 590,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 45,
            name = "Из говядины",
            slug = "Из говядины",
            description = "Подается с луком и соусом",
            price = 820,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 46,
            name = "Шашлычки из креветок",
            slug = "Шашлычки из креветок",
            description = "",
            price = 980,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "210г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 47,
            name = "Люля из говядины",
            slug = "Люля из говядины",
            description = "Подается с луком, лавашом и соусом",
            price = 530,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = true,
            isNew = false,
            weight = "180г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 48,
            name = "Люля из индейки",
            slug = "Люля из индейки",
            description = "Подается с луком, лавашом и соусом",
            price = 490,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = true,
            isNew = false,
            weight = "180г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 49,
            name = "Реберышки свиные",
            slug = "Реберышки свиные",
            description = "Подаются с соусом",
            price = 650,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 50,
            name = "Блюдо шашлыков на компанию",
            slug = "Блюдо шашлыков на компанию",
            description = "Шашлык из курицы, свинины, говядины, индейки, реберышки свиные; подается с ассорти соусов, луком и лепешкой на гриле",
            price = 4850,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.SHASHLIK,
            image = "https://restaurant.example/photos/gen-shashlik.png",
            isHit = false,
            isNew = false,
            weight = "1350г",
            tags = listOf("Шашлык")
        ),
        MenuItem(
            id = 51,
            name = "Стейк из куриного бедра",
            slug = "Стейк из куриного бедра",
            description = "Подается с микс салатом и соусом",
            price = 480,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "200г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 52,
            name = "Стейк Рибай",
            slug = "Стейк Рибай",
            description = "Подается с соусом и овощами",
            price = 2100,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "200г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 53,
            name = "Стейк Стриплойн",
            slug = "Стейк Стриплойн",
            description = "Подается с соусом и овощами",
            price = 2200,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "200г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 54,
            name = "Стейк из форели",
            slug = "Стейк из форели",
            description = "Подается с соусом и микс салатом",
            price = 820,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "150г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 55,
            name = "Судак на гриле",
            slug = "Судак на гриле",
            description = "Подается с соусом и микс салатом",
            price = 450,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "200г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 56,
            name = "Шампиньоны гриль / в беконе",
            slug = "Шампиньоны гриль / в беконе",
            description = "В беконе — 330 ₽",
            price = 290,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "150г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 57,
            name = "Овощи гриль",
            slug = "Овощи гриль",
            description = "Кукуруза, перец, цукини, баклажан",
            price = 420,
            category = MenuCategory.GRILL,
            cuisine = CuisineType.STEAK,
            image = "https://restaurant.example/photos/gen-hero-steak.png",
            isHit = true,
            isNew = false,
            weight = "200г",
            tags = listOf("Стейк меню")
        ),
        MenuItem(
            id = 58,
            name = "Соус Джек Дэниэлс",
            slug = "Соус Джек Дэниэлс",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 59,
            name = "Соус 1000 островов",
            slug = "Соус 1000 островов",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 60,
            name = "Соус тартар",
            slug = "Соус тартар",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 61,
            name = "Соус мацони",
            slug = "Соус мацони",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 62,
            name = "Кетчуп",
            slug = "Кетчуп",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 63,
            name = "Соус медово-горчичный",
            slug = "Соус медово-горчичный",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 64,
            name = "Соус ягодный",
            slug = "Соус ягодный",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 65,
            name = "Чесночное зеленое масло",
            slug = "Чесночное зеленое масло",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 66,
            name = "Соус сацебелли",
            slug = "Соус сацебелли",
            description = "",
            price = 100,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "50г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 67,
            name = "Лепешка на гриле",
            slug = "Лепешка на гриле",
            description = "",
            price = 150,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "200г",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 68,
            name = "Чиабатта",
            slug = "Чиабатта",
            description = "",
            price = 80,
            category = MenuCategory.MAINS,
            cuisine = CuisineType.EXTRA,
            image = "https://restaurant.example/photos/cat-sauces-bread.jpg",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Дополнительно")
        ),
        MenuItem(
            id = 69,
            name = "Торт Прага",
            slug = "Торт Прага",
            description = "",
            price = 350,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Десерты")
        ),
        MenuItem(
            id = 70,
            name = "Мороженое с соусом",
            slug = "Мороженое с соусом",
            description = "",
            price = 220,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "100г",
            tags = listOf("Десерты")
        ),
        MenuItem(
            id = 71,
            name = "Тирамису",
            slug = "Тирамису",
            description = "",
            price = 350,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Десерты")
        ),
        MenuItem(
            id = 72,
            name = "Чизкейк",
            slug = "Чизкейк",
            description = "",
            price = 350,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Десерты")
        ),
        MenuItem(
            id = 73,
            name = "Наполеон в банке с малиной",
            slug = "Наполеон в банке с малиной",
            description = "",
            price = 350,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Десерты")
        ),
        MenuItem(
            id = 74,
            name = "Панна-кота с ягодами по сезону",
            slug = "Панна-кота с ягодами по сезону",
            description = "",
            price = 350,
            category = MenuCategory.DESSERTS,
            cuisine = CuisineType.DESSERTS,
            image = "https://restaurant.example/photos/gen-desserts.png",
            isHit = false,
            isNew = false,
            weight = "1шт",
            tags = listOf("Десерты")
        ),
    )

    /**
     * Writes from applyLiveMenu on one thread become visible to getMenuItems on other threads
     * without locking. Assigning a reference is atomic, so a reader gets either the complete old
     * list or the complete new one, never a mix. Volatile does not make read-then-write sequences
     * atomic. If two threads call applyLiveMenu at the same time, the last assignment wins and the
     * other list is dropped without notice.
     */
    @Volatile
    private var menuItems: List<MenuItem> = seedMenu

    /**
     * Returns the list reference current at the moment of the call, not a snapshot copy. A caller
     * that keeps the result goes on seeing that list even after applyLiveMenu installs a new one.
     * Call this again whenever the latest menu is needed. Before any live menu is applied, and
     * after every call that passed an empty list, the result is the 74-item seed.
     */
    fun getMenuItems(): List<MenuItem> = menuItems

    /**
     * Replaces the whole menu with the given list in one assignment, with no merging against the
     * current items. No check is made for duplicate ids, empty names or category consistency.
     * Whatever arrives becomes the menu exactly as given. The list itself is stored, not copied.
     * If the caller later mutates that object through a mutable reference, readers see the change.
     * Nothing in this object restores the private seed once a live list has replaced it.
     */
    fun applyLiveMenu(items: List<MenuItem>) {
        // An empty list is ignored, so the previous menu stays in place. For example, if a fetch
        // returns zero items, readers keep the seed or the last non-empty live list instead of
        // ending up with no menu at all. A consequence is that a live menu cannot be cleared on
        // purpose through this method.
        if (items.isNotEmpty()) menuItems = items
    }

    /**
     * Cuisine chips on Home: emoji, label and image, in display order. Fixed, like promotions.
     */
    val categories = listOf(
        CuisineCategory("\uD83E\uDD69", "Стейк меню", "https://cafe.example/photos/gen-hero-steak.png"),
        CuisineCategory("\uD83D\uDD25", "Шашлык", "https://cafe.example/photos/gen-shashlik.png"),
        CuisineCategory("\uD83C\uDF72", "Супы", "https://cafe.example/photos/gen-soups.png"),
        CuisineCategory("\uD83E\uDD57", "Салаты", "https://cafe.example/photos/gen-salads.png"),
        CuisineCategory("\uD83C\uDF54", "Бургеры", "https://cafe.example/photos/gen-burgers.png"),
        CuisineCategory("\uD83C\uDF70", "Десерты", "https://cafe.example/photos/gen-desserts.png")
    )

    /**
     * The three promotions have ids 1 to 3 and are built with positional arguments. Each value
     * therefore lands in the Promotion constructor parameter at the same position. Reordering that
     * constructor, or inserting a parameter of the same type, would shift these values into the
     * wrong fields without a compile error. The final boolean is false in all three entries. Like
     * categories and events, this list is created once at object initialization and has no setter.
     */
    val promotions = listOf(
        Promotion(1, "Скидка именинникам — 10%", "Отмечайте день рождения в ОРИОН! Скидка 10% действует три дня до и три дня после праздника. Подтвердите дату документом.", 10, "https://restaurant.example/photos/gen-desserts.png", "Бессрочно", "BDAY10", false),
        Promotion(2, "Программа лояльности до 10%", "1 рубль = 1 балл. От 10 000 баллов — скидка 3%, от 30 000 — 5%, от 50 000 — 7%, от 100 000 — 10% навсегда.", 10, "https://restaurant.example/photos/gen-table.jpg", "Бессрочно", "LOYALTY", false),
        Promotion(3, "Доставка вкуса ОРИОН", "Доставка ежедневно 11:00–22:00, минимальный заказ 1000 ₽. Заказ по телефону +7 (900) 123 45 67 или на сайте restaurant.example", 0, "https://restaurant.example/photos/gen-hero-steak.png", "Бессрочно", "DELIVERY", false)
    )

    /**
     * The four event packages have ids 1 to 4 and also use positional arguments. This means three
     * consecutive integers follow the image string in the constructor's parameter order, and
     * swapping two of those parameters would still compile. The trailing string lists are of
     * different lengths (six items for id 1, four for the others), so code reading them should not
     * assume a fixed size. As with promotions, this list is fixed after object initialization,
     * unlike the menu.
     */
    val events = listOf(
        EventType(1, "Свадьба мечты", "Романтическое торжество в золотом зале ОРИОН. Полное декорирование, авторское меню, живая музыка.", "https://restaurant.example/photos/gallery-04-event.jpg", 30, 120, 4500, listOf("Фуршет приветствия", "Банкетное меню", "Свадебный торт", "Живая музыка", "Декорирование зала", "Персональный менеджер")),
        EventType(2, "Корпоративный вечер", "Деловые ужины и корпоративы с безупречным сервисом и индивидуальным меню от шефа.", "https://restaurant.example/photos/gen-table.jpg", 10, 100, 3500, listOf("Индивидуальное меню", "Фотозона", "Музыкальное сопровождение", "Командный фуршет")),
        EventType(3, "День рождения", "Незабываемый праздник с фирменным десертом, скидкой именинника 10% и блюдами с мангала.", "https://restaurant.example/photos/gen-desserts.png", 5, 60, 3000, listOf("Скидка именинника 10%", "Оформление зала", "Фирменный десерт", "Музыкальная программа")),
        EventType(4, "Семейный ужин", "Тёплый вечер для всей семьи: собственное копчение, блюда на мангале и десерты для детей.", "https://restaurant.example/photos/gen-shashlik.png", 4, 30, 2000, listOf("Семейное меню", "Детские десерты", "Уютная зона", "Быстрая подача"))
    )
}
