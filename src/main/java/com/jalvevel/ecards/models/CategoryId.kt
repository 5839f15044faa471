/*
 * Holds two negative category id constants, POPULAR and NEW.
 */
package com.jalvevel.ecards.models

class CategoryId{
    companion object{
        const val POPULAR = -1
        const val NEW = -2
    }
}
