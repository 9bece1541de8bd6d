/*
 * Kind of generation request, kept in the requestType TEXT column that searchMessagesByText
 * filters on.
 */
package com.garlero.stableai.db.entity

enum class RequestType {
    TEXT,
    IMAGE,
}
