// Stands in for TrueError of the caller-id sign-in SDK (com.truecaller.android.sdk), which no registry here
// serves: the failure that ITrueCallback.onFailureProfileShared hands over, a plain holder of its error type.
package com.truecaller.android.sdk;

public class TrueError {
    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
