/*
 * Runs queries and writes on the favorite-card DAO of the app database through RxJava. The work
 * runs on the IO scheduler, and results reach callbacks on the Android main thread. All
 * subscriptions go into one CompositeDisposable in the companion object, so dispose() cancels
 * every pending call at once. Once it has run, later subscriptions are disposed as soon as they
 * are added, and their callbacks do not fire. Error handlers are empty except in
 * isHaveFavoriteCardInDb.
 */
package com.jalvevel.ecards.logick.repository

import com.jalvevel.ecards.App
import com.jalvevel.ecards.models.CardModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class Repository {

    companion object {
        private val disposable = CompositeDisposable()

        fun dispose(){
            disposable.dispose()
        }

        /**
         * Sorts the rows by timeAdding ascending, converts each to a CardModel and reverses the
         * list, so the newest comes first: times 5, 9, 2 are delivered as 9, 5, 2.
         */
        fun getAllFavoriteCards(onComplete:(Array<CardModel>)->Unit){
            val dao = App.instance.database.favoriteCardModelDao()
            disposable.add(dao.getAllFavoriteCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val cardList = ArrayList<CardModel>()
                        val sortedList = it.sortedBy { it.timeAdding }
                        cardList.addAll(sortedList.map {
                            it.toMapCardModel()
                        }.asReversed())
                        onComplete( cardList.toTypedArray())
                    },
                    {}
                ))
        }

        /**
         * Deletes any row with the same linkOriginal and then inserts a fresh row, so a link is
         * stored only once. The insert is subscribed inside the delete's callbacks, so it starts
         * only after the delete finishes.
         */
        fun addFavoriteCard(cardModel: CardModel, onComplete:()->Unit){
            val dao = App.instance.database.favoriteCardModelDao()
            disposable.add(Observable.fromCallable {
                    // A null linkOriginal throws here inside the callable, so it reaches the error
                    // branch, and that branch still inserts.
                    dao.deleteByLinkCard(cardModel.linkOriginal!!)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        disposable.add(Observable.fromCallable {
                                dao.insert(FavoriteCardModelTable.newInstance(cardModel))
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    onComplete.invoke()
                                 },
                                {}
                            )
                        )
                    },
                    {
                        // Runs the same insert when the delete fails.
                        disposable.add(Observable.fromCallable {
                            dao.insert(FavoriteCardModelTable.newInstance(cardModel))
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    onComplete.invoke()
                                },
                                {}
                            )
                        )
                    }
                ))
        }

        fun removeFavoriteCard(cardModel: CardModel, onComplete:()->Unit){
            val dao = App.instance.database.favoriteCardModelDao()
            disposable.add(Observable.fromCallable {
                // Matches the row by id, while addFavoriteCard matches by linkOriginal.
                dao.deleteByIdCard(cardModel.id)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onComplete()
                    },
                    {}
                ))
        }

        fun isHaveFavoriteCardInDb(cardModel: CardModel, onSuccess:()->Unit, onError:()->Unit){
            val dao = App.instance.database.favoriteCardModelDao()
            // linkOriginal!! is evaluated at call time, outside the chain, so a null link throws
            // to the caller instead of calling onError. A completion with no value calls neither
            // callback.
            disposable.add(dao.isHaveImageCardInTable(cardModel.linkOriginal!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onSuccess.invoke()
                    },
                    {
                        onError.invoke()
                    }
                ))
        }

    }
}
