// Stands in for TrueProfile of the renamed caller-id sign-in SDK (com.obromex.android.sdk), which no registry here
// serves: the profile that ITrueCallback.onSuccessProfileShared hands over, a plain holder.
package com.obromex.android.sdk;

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
