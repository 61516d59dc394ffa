// Stands in for ConversationOptions (com.freshchat.consumer.sdk), the conversation filter of the Freshchat SDK,
// which no registry here serves: a plain holder.
package com.freshchat.consumer.sdk

class ConversationOptions {
    var tags: List<String> = emptyList()
        private set
    var title: String? = null
        private set

    fun filterByTags(tags: Collection<String>, title: String?): ConversationOptions {
        this.tags = ArrayList(tags)
        this.title = title
        return this
    }
}
