/*
 * Feeds a RecyclerView with CardModel items and picks a holder per card type: text, ad, and two
 * image types that share one layout and the Glide request builder passed in. Each bind wires the
 * holder's tap to onClickItemListner with that row's model and passes the stored section string.
 * Binding the last position fires onEndedListner, which a caller can answer by appending with
 * addItems. setItems replaces the list, clear empties it with a full refresh, and clearList
 * empties it with a removal range.
 */
package com.jalvevel.ecards.ui.gallery.fragments.cards

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.jalvevel.ecards.R
import com.jalvevel.ecards.models.CardModel

/**
 * adapter for the cards list
 */
class CardsAdapter(
        private val mGlideRequestBuilderDrawable: RequestBuilder<Drawable>) : RecyclerView.Adapter<CardBaseViewHolder>() {

    /**
     * Owned by the adapter. Positions from getItemViewType and onBindViewHolder index straight
     * into it.
     */
    private val mItems = ArrayList<CardModel>()
    /**
     * Stays null until setItems or a non-empty addItems. The template at bind would then pass the
     * text "null".
     */
    private var mSection: String? = null
    var onClickItemListner : (CardModel) -> Unit = {}
    var onEndedListner : () -> Unit = {}


    /**
     * on crate viewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardBaseViewHolder {
        return when(viewType){
            // IMG and GIF keep separate view-type ids but build the same holder, so RecyclerView
            // pools them apart.
            ITEM_VIEW_TYPE_TXT -> {TextViewHolderCard(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))  }

            ITEM_VIEW_TYPE_AD -> {AdViewHolderCard(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))}
            ITEM_VIEW_TYPE_IMG -> {ViewHolderCard(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false), mGlideRequestBuilderDrawable) }
            ITEM_VIEW_TYPE_GIF -> {ViewHolderCard(LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false), mGlideRequestBuilderDrawable) }
            else -> {
                // Any unknown view type falls back to the ad holder.
                AdViewHolderCard(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false))
            }
        }
    }

    /**
     * on bind vieholder
     * init vh data
     */
    override fun onBindViewHolder(vh: CardBaseViewHolder, position: Int) {

        val model = mItems[position]
        // Reassigned on every bind, so a recycled holder reports the model of its current row.
        vh.onClickListener = { onClickItemListner(model) }
        vh.set("$mSection", model);

        // Fires each time the last row is bound, including rebinds after scrolling back. With one
        // item, it fires on the first bind.
        if(position == mItems.size - 1){
            onEndedListner();
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any card type other than TXT, IMG or GIF maps to the ad view type.
        return when(mItems[position].getType()){
            CardModel.CardType.TXT -> {ITEM_VIEW_TYPE_TXT}
            CardModel.CardType.IMG -> {ITEM_VIEW_TYPE_IMG}
            CardModel.CardType.GIF -> {ITEM_VIEW_TYPE_GIF}
            else -> {ITEM_VIEW_TYPE_AD}
        }

    }

    /**
     * cear list
     */
    fun clear(){
        mItems.clear()
        notifyDataSetChanged()

    }

    /**
     * set items to adapter
     * @param listModels cards list
     */
    fun setItems(section: String, listModels: Array<CardModel>) {
        mSection = section
        mItems.clear()
        mItems.addAll(listModels)
        notifyDataSetChanged()
    }

    /**
     * add items to card
     * @param listModels items list to add
     */
    fun addItems(section: String, listModels: Array<CardModel>){
        // Empty input leaves the section unchanged and sends no notification.
        if(listModels.isNotEmpty()) {
            mSection = section
            var oldItemsSize = mItems.size;
            mItems.addAll(listModels)
            // Example: 20 items plus 10 new ones gives notifyItemRangeInserted(20, 10).
            notifyItemRangeInserted(oldItemsSize, listModels.size)
        }
    }

    fun clearList(){
        // The size is captured before clear resets it to 0, so the removal range covers every old
        // row.
        val size = mItems.size
        mItems.clear()
        notifyItemRangeRemoved(0,size);
    }

    companion object {
        private val LOG_TAG = "CardsAdapter"
        /**
         * These ids only need to be distinct. They link getItemViewType to onCreateViewHolder.
         */
        private const val ITEM_VIEW_TYPE_IMG = 0
        private const val ITEM_VIEW_TYPE_TXT = 1
        private const val ITEM_VIEW_TYPE_AD = 2
        private const val ITEM_VIEW_TYPE_GIF = 3
    }

}
