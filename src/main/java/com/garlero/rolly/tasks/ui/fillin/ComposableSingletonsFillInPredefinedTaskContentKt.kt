/*
 * Holds one composable lambda, built once and reused, that shows ChooseLanguage with a placeholder
 * title and LanguageSource's default language as sample content.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.garlero.rolly.tasks.ui.lang.LanguageSource

object ComposableSingletonsFillInPredefinedTaskContentKt {
  internal val `lambda$-673152871`: ComposableLambda =
      composableLambdaInstance(
          -673152871,
          false,
          @Composable {
              ChooseLanguage(
                  title = "language title",
                  language = LanguageSource.defLanguage,
              )
          },
      )
}
