// Stand-in for the Maticoo SDK's error: a code and a message.
package com.maticoo.sdk.utils.error

class InternalError(val errorCode: Int, val errorMessage: String) : Exception(errorMessage)
