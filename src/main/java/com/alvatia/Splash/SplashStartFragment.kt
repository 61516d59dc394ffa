package com.alvatia.Splash

import androidx.fragment.app.Fragment

/**
 * The start destination of the sign-up/login graph: SplashActivity's view model routes on from here
 * (SplashStartFragmentDirections) to sign-up, the permission screen or the recovery flow.
 */
class SplashStartFragment : Fragment()
