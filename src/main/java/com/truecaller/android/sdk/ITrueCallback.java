package com.truecaller.android.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * The callback that dictates success and failure scenario.
 */

@Keep
public interface ITrueCallback {

  /**
   * Called when the user profile has been shared successfully.
   *
   * @param trueProfile The profile object.
   */
  void onSuccessProfileShared(@NonNull TrueProfile trueProfile);

  /**
   * Called when sharing the user profile has failed.
   *
   * @param trueError The error object.
   */
  void onFailureProfileShared(@NonNull TrueError trueError);

  /**
   * Called when an OTP verification is required.
   */
  void onOtpRequired();

}
