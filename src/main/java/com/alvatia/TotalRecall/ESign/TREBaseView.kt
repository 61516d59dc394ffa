package com.alvatia.TotalRecall.ESign

interface TREBaseView<I> {
    fun setPresenter(presenter: I)
}
