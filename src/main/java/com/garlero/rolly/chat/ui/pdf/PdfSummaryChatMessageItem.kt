/*
 * Draws one row of a lazy list: it takes the element at the given index from the captured list and
 * shows it with ChatMessage inside a replace group. Before drawing, it records whether the scope
 * and the index changed. The whole row is skipped when neither changed and the composer allows
 * skipping. Trace events wrap the drawing only while a trace is running.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.garlero.rolly.chat.ui.components.ChatMessage
import com.garlero.rolly.chat.ui.data.ChatMessageData

import kotlin.jvm.internal.Lambda

class PdfSummaryChatMessageItem(
    private val items: List<Any?>,
) : Lambda<Unit>(4),
Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var burst = changed
        // The low two bits are zero when the caller gave no change state for the scope, so the
        // composer is asked instead: 4 means the scope changed and 2 means it did not.
        if (changed and 6 == 0) {
            burst =
                burst or
                        if (composer.changed(scope)) {
                            4
                        } else {
                            2
                        }
        }
        // This is the same check for the index in bits 4–5: 32 means the index changed and 16
        // means it did not.
        if (changed and 0x30 == 0) {
            burst =
                burst or
                        if (composer.changed(index)) {
                            32
                        } else {
                            16
                        }
        }
        // A masked value of 146 (128 + 16 + 2) means both the scope and the index reported
        // unchanged. In that case the row is skipped, but only if the composer is skipping.
        if (burst and 0x93 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    burst,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
                )
            }
            val item = items[index]
            composer.startReplaceGroup(-413071568)
            // Every element must be a ChatMessageData, because any other type makes this cast
            // throw.
            ChatMessage(item as ChatMessageData, null, false, null, composer, 0, 14)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
