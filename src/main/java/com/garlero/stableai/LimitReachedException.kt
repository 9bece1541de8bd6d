/*
 * Exception subclass with no message or cause, identified only by its type.
 */
package com.garlero.stableai

class LimitReachedException : Exception()
