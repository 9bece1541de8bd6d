/*
 * Wraps the finished prompt text that the prompt builders return.
 */
package com.garlero.rolly.tasks.data.promt

data class TaskPrompt(val text: String)
