// Stands in for FaqOptions (com.freshchat.consumer.sdk), the FAQ screen settings of the Freshchat SDK, which no
// registry here serves: a plain holder with the SDK's chained setters.
package com.freshchat.consumer.sdk

class FaqOptions {

    enum class FilterType { ARTICLE, CATEGORY }

    var tags: List<String> = emptyList()
        private set
    var title: String? = null
        private set
    private var filterType = FilterType.ARTICLE
    private var categoriesAsGrid = false
    private var contactUsOnAppBar = false
    private var contactUsOnFaqScreens = true
    private var contactUsOnFaqNotHelpful = true

    fun filterByTags(tags: Collection<String>, title: String?, type: FilterType): FaqOptions {
        this.tags = ArrayList(tags)
        this.title = title
        filterType = type
        return this
    }

    fun showFaqCategoriesAsGrid(show: Boolean): FaqOptions {
        categoriesAsGrid = show
        return this
    }

    fun showContactUsOnAppBar(show: Boolean): FaqOptions {
        contactUsOnAppBar = show
        return this
    }

    fun showContactUsOnFaqScreens(show: Boolean): FaqOptions {
        contactUsOnFaqScreens = show
        return this
    }

    fun showContactUsOnFaqNotHelpful(show: Boolean): FaqOptions {
        contactUsOnFaqNotHelpful = show
        return this
    }
}
