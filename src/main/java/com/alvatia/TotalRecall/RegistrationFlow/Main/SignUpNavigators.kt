/*
 * Groups the navigation contracts of the sign-up flow. Each nested interface lists the screens
 * that one step can open.
 */
package com.alvatia.TotalRecall.RegistrationFlow.Main

interface SignUpNavigators {
    interface SignUpNavigator {
        fun openTRBasicInfoActivity()
        fun openTRLoginSignupActivity()
        fun openCreatePasswordActivity()
    }

    interface TRBasicInfoNavigator {
        fun openCreatePasswordActivity()
    }

    interface TRLoginSignupNavigator {
        fun openTRProgressActivity(mobile:String,pass:String)
        fun openCreatePasswordActivity()
    }

    interface TRProgressNavigator {
        fun openTRLoginSignupActivity()
        fun openPermissionActivity()
    }

    interface CreatePasswordNavigator {
        /**
         * CreatePasswordViewModel calls this after either request succeeds, passing the password
         * first and the tag second.
         */
        fun openTRProgressActivity(password: String,tag: String)
    }
}
