/*
 * Holds one card's links, size, text and flags, and can be passed between Android components as a
 * Parcelable. getType classifies a card by which fields are set, and the text-only constructor
 * builds a TXT card. writeToParcel and createFromParcel must handle the fields in the same order,
 * with booleans carried as 1 or 0.
 */
package com.jalvevel.ecards.models

import android.os.Parcel
import android.os.Parcelable

data class CardModel (
    var id: Int = -1,
    var linkOriginal: String? = null,
    var linkPrevie: String? = null,
    var linkVideo: String? = null,
    var linkWebP: String? = null,
    var linkPrevieWebP: String? = null,
    var isAnim: Boolean = false,
    var width: Int = 0,
    var height: Int = 0,
    var txt: String? = null,
    var locked: Boolean = false
) : Parcelable {

    enum class CardType{ IMG, GIF, TXT, AD, MY_AD, HEADER }

    /**
     * linkOriginal takes priority over txt, so a card with both is IMG or GIF, and a card with
     * neither is AD. MY_AD and HEADER are never returned here.
     */
    fun getType():CardType{
        linkOriginal?.let {
            return if(isGif()) CardType.GIF else CardType.IMG
        }
        txt?.let {
            return CardType.TXT
        }
        return CardType.AD
    }

    /**
     * The suffix check is case-sensitive, so "a.gif" gives GIF and "a.GIF" gives IMG. The link
     * needs at least four characters, or substring throws.
     */
    private fun isGif()= if(linkOriginal==null) false else linkOriginal!!.substring(linkOriginal!!.length-4) == ".gif"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(linkOriginal)
        parcel.writeString(linkPrevie)
        parcel.writeString(linkVideo)
        parcel.writeString(linkWebP)
        parcel.writeString(linkPrevieWebP)
        parcel.writeInt(if (isAnim) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(txt)
        parcel.writeInt(if (locked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardModel> {
        override fun createFromParcel(parcel: Parcel): CardModel {
            // Arguments follow the order of writeToParcel, so any change there must be mirrored
            // here.
            return CardModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Because linkOriginal stays null, getType reports TXT for this card.
     */
    constructor(txt: String) : this(){
        this.txt = txt
    }
}
