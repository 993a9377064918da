package app.news2

/** Which news the list shows: all (NONE), plain news, or alerts (important news). */
enum class NewsCategory { NONE, NEWS, ALERT }
