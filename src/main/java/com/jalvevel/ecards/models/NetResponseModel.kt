package com.jalvevel.ecards.models

/**
 * The server's envelope: status code, untyped data and the status message.
 */
class NetResponseModel(val status: Int, val data: Any?, val mes: String?)
