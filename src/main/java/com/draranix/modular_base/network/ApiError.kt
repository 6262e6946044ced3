package com.draranix.modular_base.network

/**
 * A failed request: the server's error code and message, or the HTTP code / -1 and the exception's
 * message when no answer came.
 */
class ApiError(val errCode: Int, val errorMsg: String)
