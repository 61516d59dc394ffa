/*
 * Declares an empty navigator type that SignedDocFlowViewModel passes to BaseViewModel.
 */
package com.alvatia.TotalRecall.SignedDoc

interface SignedDocFlowNavigator {
}
