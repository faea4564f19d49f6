/*
 * Weather observation model whose fields are non-null Strings for readings, wind, codes and
 * display values, except weather_color, which is typed Any and accepts any value.
 */
package com.lanlatro.httplib.model

data class Observe(
    val degree: String,
    val humidity: String,
    val precipitation: String,
    val pressure: String,
    val update_time: String,
    val weather: String,
    val weather_bg_pag: String,
    val weather_code: String,
    val weather_color: Any,
    val weather_first: String,
    val weather_pag: String,
    val weather_short: String,
    val weather_url: String,
    val wind_direction: String,
    val wind_direction_name: String,
    val wind_power: String
)
