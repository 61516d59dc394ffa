// Stands in for InstabugInvocationEvent (com.instabug.library.invocation), the gestures that open the Instabug
// SDK's reporting screen; no registry here serves the SDK.
package com.instabug.library.invocation

enum class InstabugInvocationEvent { NONE, SHAKE, SCREENSHOT, TWO_FINGER_SWIPE_LEFT, FLOATING_BUTTON }
