package com.jalvevel.ecards.logick

import com.jalvevel.ecards.logick.managers.BillingManager

/**
 * billingManager stays null until assigned, so readers must handle null.
 */
object ServiceLocator {

    /** The service this locator is holding. */
    var billingManager: BillingManager? = null
}
