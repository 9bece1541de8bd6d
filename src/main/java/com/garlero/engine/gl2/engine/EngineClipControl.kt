/*
 * Keeps the clips with their ids, a copy of them sorted by start time, and per-clip queues of
 * pending ChangeState operations. Every change to the clip list or to clip timing rebuilds the
 * sorted copy. Each rebuild recomputes the total duration and notifies DurationListeners when the
 * total differs. Render-side visiting walks the sorted copy, while compute-side visiting walks
 * insertion order and then sorts again.
 */
package com.garlero.engine.gl2.engine

import com.garlero.engine.gl2.clip.RenderClipBasic

import java.util.LinkedList

import kotlin.properties.Delegates

class EngineClipControl {
    private val clips = mutableListOf<ClipWrapper>()

    private var changeOps: MutableMap<String, MutableList<ChangeState>> = hashMapOf()

    fun setClipDuration(id: String, duration: Long) {
        // An unknown id changes no clip, but the sorted list is still rebuilt.
        findById(id)?.clip?.duration = duration
        refresh()
    }

    fun addChangeState(id: String, operation: ChangeState) {
        var opList = changeOps[id]
        if (opList == null) {
            opList = LinkedList()
            changeOps[id] = opList
        }
        opList?.add(operation)
    }

    // Hands out the pending operations and starts a fresh map if any were queued
    fun getChangedState() = changeOps.also { map ->
        if (map.isNotEmpty()) {
            // Returns the old instance, so later addChangeState calls do not touch what the caller
            // holds; when nothing is queued, the same map is returned and kept.
            changeOps = HashMap()
        }
    }

    private val durationListeners = mutableListOf<DurationListener>()

    fun addDurationListener(listener: DurationListener) {
        durationListeners.add(listener)
    }

    fun removeDurationListener(listener: DurationListener) {
        durationListeners.remove(listener)
    }

    private var _duration by Delegates.observable(0L) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            for (durationListener in durationListeners) {
                durationListener.onDurationChanged(newValue)
            }
        }
    }

    val duration: Long
        get() = _duration

    private var renderClips: List<ClipWrapper> = listOf()
        set(value) {
            field = value
            // The total is the latest clip end: a clip at 0 lasting 2000 and one at 1500 lasting
            // 1000 give max(2000, 2500) = 2500.
            _duration = if (value.isEmpty()) {
                0
            } else {
                value.maxOf { clip ->
                    clip.clip.duration + clip.clip.startTime
                }
            }
        }

    private fun findById(id: String): ClipWrapper? {
        return clips.find { it.id == id }
    }

    fun getClip(index: Int): RenderClipBasic {
        // The index refers to start-time order, not to the order in which clips were added.
        return renderClips[index].clip
    }

    fun refresh() {
        regenerateRenderClips()
    }

    private fun regenerateRenderClips() {
        renderClips =
            clips.sortedBy { it.clip.startTime }
    }

    internal fun addClip(clip: ClipWrapper) {
        clips.add(clip)
        regenerateRenderClips()
    }

    internal fun addClips(clipList: List<ClipWrapper>) {
        clips.addAll(clipList)
        regenerateRenderClips()
    }

    fun visitRenderThread(action: (RenderClipBasic, String) -> Unit) {
        renderClips.forEach { clip ->
            action(clip.clip, clip.id)
        }
    }

    fun visitComputeThread(action: (RenderClipBasic, String) -> Unit) {
        clips.forEach { clip ->
            action(clip.clip, clip.id)
        }
        // Sorts again because the action may have changed start times or durations.
        regenerateRenderClips()
    }

    fun removeAll() {
        clips.clear()
        regenerateRenderClips()
    }

    fun removeClip(id: String): RenderClipBasic? {
        findById(id)?.let {
            clips.remove(it)
            regenerateRenderClips()
            return it.clip
        }
        return null
    }
}
