/*
 * Empty navigator type that FormViewModel's base class is parameterized with.
 */
package com.alvatia.TotalRecall.ESign.FormFragment

interface FormNavigator
