/*
 * Wraps a no-argument language-choice callback as a function object that forwards each call
 * unchanged.
 */
package com.garlero.rolly.tasks.create

internal class CreateTaskDetailsChooseLanguageCallback(
    private val onChooseLanguage: () -> Unit,
) : () -> Unit {
    override fun invoke() = onChooseLanguage()
}
