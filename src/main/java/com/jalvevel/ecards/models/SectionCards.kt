package com.jalvevel.ecards.models

/**
 * toString gives the section's key, which create parses back; an unknown or empty key gives
 * LIFESTYLE.
 */
enum class SectionCards(private val key: String) {
    LIFESTYLE("lifestyle"),
    HOLIDAY("holiday"),
    BIRTHDAY("birthday");

    override fun toString(): String = key

    companion object {
        fun create(key: String): SectionCards = values().firstOrNull { it.key == key } ?: LIFESTYLE
    }
}
