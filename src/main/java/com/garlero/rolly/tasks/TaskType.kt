/*
 * Defines the two task kinds, TEXT and TRANSLATE, as a plain enum.
 */
package com.garlero.rolly.tasks

enum class TaskType {
    TEXT, TRANSLATE
}
