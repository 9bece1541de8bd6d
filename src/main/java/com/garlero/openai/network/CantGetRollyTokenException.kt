package com.garlero.openai.network

/**
 * The token proxy gave no token (no network, no device id, or an error answer).
 */
class CantGetRollyTokenException : Exception("Can't get Rolly token")
