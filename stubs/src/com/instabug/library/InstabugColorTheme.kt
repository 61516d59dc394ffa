// Stands in for InstabugColorTheme (com.instabug.library), the colour themes of the Instabug SDK, which no registry
// here serves.
package com.instabug.library

enum class InstabugColorTheme { InstabugColorThemeLight, InstabugColorThemeDark }
