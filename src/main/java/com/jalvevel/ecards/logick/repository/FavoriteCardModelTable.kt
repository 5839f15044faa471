package com.jalvevel.ecards.logick.repository

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalvevel.ecards.models.CardModel

@Entity(tableName = "menu_table")
class FavoriteCardModelTable(
        var id: Int,
        var holidayId: Int,
        var linkImg: String?,
        var linkVideo: String?,
        var text: String? = null,
        @PrimaryKey(autoGenerate = true)
        var idDb: Int = -1,
        var heigth: Int = 0,
        var width: Int = 0,
        var customText: String? = null,
        var stock: String = "",
        var query: String = "",
        var timeAdding: Long = 0
) {
    var idApp: Int = 0

    fun toMapCardModel(): CardModel {
        // The string template turns a null linkImg into the text "null", so the suffix check below
        // gives false instead of failing.
        val link = "$linkImg"
        val isGif = (link.substring(link.length - 4)) == ".gif"
        // Preview and webp links are not stored, so they come back null.
        return CardModel(id,link,null,null,null,null, isGif,width, heigth)
    }

    companion object {
        fun newInstance(cardModel: CardModel): FavoriteCardModelTable {
            val cardModelTable =
                    FavoriteCardModelTable(cardModel.id, 0, cardModel.linkOriginal, null)
            cardModelTable.heigth = cardModel.height
            cardModelTable.width = cardModel.width
            // Epoch milliseconds, the only value that orders the favorites by when they were
            // added.
            cardModelTable.timeAdding = System.currentTimeMillis()
            return cardModelTable
        }
    }


}
