/*
 * Room entity mapping a document id to its path in storage.
 */
package com.alvatia.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DocumentsModel(
    @PrimaryKey
    var id: String,
    var pathInStorage: String
)
