/*
 * Contract for a token source: initialize() takes no arguments and returns nothing, and the
 * suspending getToken() yields a String token.
 */
package com.garlero.rolly.common.data

public interface RollyTokenManager {
  public abstract fun initialize(): Unit

  public abstract suspend fun getToken(): String
}
