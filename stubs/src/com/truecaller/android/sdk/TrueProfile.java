// Stands in for TrueProfile of the caller-id sign-in SDK (com.truecaller.android.sdk), which no registry here
// serves: the profile that ITrueCallback.onSuccessProfileShared hands over, a plain holder.
package com.truecaller.android.sdk;

/**
 * The SDK's profile carries many more fields than these three.
 */
public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;

    public TrueProfile(String firstName, String lastName, String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }
}
