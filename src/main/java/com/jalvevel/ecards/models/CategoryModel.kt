package com.jalvevel.ecards.models

/**
 * month is zero-based; previewImg, month and day are set for the sections that have them.
 */
data class CategoryModel(
    var id: Int = -1,
    var section: SectionCards = SectionCards.LIFESTYLE,
    var name: String = "",
    var previewImg: String? = null,
    var month: Int = 0,
    var day: Int = 0
)
