/*
 * Keeps the active decorators as a singly linked list of DecoratorNode, rebuilt by populateChain
 * from a list of types with instances taken from and handed back to a DecoratorPool. Lifecycle
 * calls walk the list from head and forward to each non-null decorator. The inherited draw and
 * setProgress do nothing; frames go through render, which passes the whole chain to the head node.
 */
package com.garlero.engine.gl2.drawer.decorator.core

import com.garlero.engine.gl2.drawer.GLDrawer
import com.garlero.engine.gl2.engine.ChangeState

class DecoratorChainDrawer : GLDrawer {

    /**
     * Points to the node for the last type in the populated list; null when empty.
     */
    var head: DecoratorNode? = null

    private val pool = DecoratorPool()
    /**
     * Types used for the current chain, kept to skip rebuilding when the same list arrives again.
     */
    private val lastPopulatedList = mutableListOf<DecoratorType>()

    override fun isReadyToDraw(): Boolean {
        return super.isReadyToDraw()
    }

    override fun draw(
        posX: Int, posY: Int,
        width: Int, height: Int,
        flipY: Boolean,
        scaleX: Float, scaleY: Float,
        translateX: Float, translateY: Float,
        setRenderTarget: () -> Unit
    ) {
       // Не используем по умолчанию
    }

    override fun setProgress(progress: Float, time: Long) {
        // Не используем по умолчанию
    }

    override fun preloadResources() {
        return super.preloadResources()
    }

    override fun unloadResources() {
        super.unloadResources()
    }

    fun isEmtpy() = head == null

    fun populateChain(width: Int, height: Int, decoratorTypes: List<DecoratorType>) {
        // List equality compares elements in order, so [BLUR, COLOR] and [COLOR, BLUR] still
        // rebuild.
        if (decoratorTypes == lastPopulatedList) return
        var currentNode = head
        while (currentNode != null) {
            // Hand every existing decorator back to the pool before the list is dropped.
            currentNode.decorator?.let { pool.addToPool(it) }
            currentNode = currentNode.next
        }
        head = null
        // Each node is prepended, so types [BLUR, COLOR] give head id_1COLOR whose next is
        // id_0BLUR.
        decoratorTypes.forEachIndexed { index, decoratorType ->
            head = DecoratorNode(
                "id_${index}${decoratorType}",
                pool.getFromPool(decoratorType, width, height),
                head
            )
        }
        lastPopulatedList.clear()
        lastPopulatedList.addAll(decoratorTypes)
    }

    override fun drawOffscreen(): Boolean {
        var currentNode = head
        while (currentNode != null) {
            currentNode.decorator?.drawOffscreen()
            currentNode = currentNode.next
        }
        // Returns false whatever the decorators' own drawOffscreen results are.
        return false
    }

    override fun load(width: Int, height: Int) {
        var currentNode = head
        while (currentNode != null) {
            currentNode.decorator?.load(width, height)
            currentNode = currentNode.next
        }
    }

    override fun setNewSize(width: Int, height: Int) {
        var currentNode = head
        while (currentNode != null) {
            currentNode.decorator?.setNewSize(width, height)
            currentNode = currentNode.next
        }
    }

    override fun release() {
        var currentNode = head
        while (currentNode != null) {
            currentNode.decorator?.release()
            currentNode = currentNode.next
        }
        head = null
        // Clearing the remembered types makes the next populateChain rebuild even with the same
        // list.
        lastPopulatedList.clear()
        pool.release()
    }

    override fun mutateState(state: ChangeState) {
        var currentNode = head
        while (currentNode != null) {
            currentNode.decorator?.mutateState(state)
            currentNode = currentNode.next
        }
    }

    fun render(
        targetDrawer: GLDrawer,
        progress: Float,
        timeRelative: Long,
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float,
        setRenderTarget: () -> Unit
    ) {
       head?.render(targetDrawer, progress, timeRelative, posX, posY, width, height, flipY,
           scaleX, scaleY, translateX, translateY, setRenderTarget)
    }
}
