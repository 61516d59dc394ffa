/*
 * Empty navigator type that parameterises the home view model's base class.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity

interface BA_Home_Activity_Navigator {
}
