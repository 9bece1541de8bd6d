package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

class ItemsIndexedContentTypeLambda(
    private val items: List<CreateUserTaskStep>,
) : Function1<Int, Any?> {
    // Every item has the same (null) content type; the lookup only checks the index.
    override operator fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw, not return null.
        items[index]
        return null
    }
}
