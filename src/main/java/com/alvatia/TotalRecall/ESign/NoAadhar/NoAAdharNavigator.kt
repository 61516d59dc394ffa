/*
 * Empty navigator type that the no-Aadhaar fragment implements and hands to its view model.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar

interface NoAAdharNavigator {
}
