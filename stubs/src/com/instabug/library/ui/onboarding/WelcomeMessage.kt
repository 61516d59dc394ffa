// Stands in for WelcomeMessage (com.instabug.library.ui.onboarding), the onboarding message states of the Instabug
// SDK, which no registry here serves.
package com.instabug.library.ui.onboarding

class WelcomeMessage private constructor() {
    enum class State { LIVE, BETA, DISABLED }
}
