/*
 * Holds the three string arguments of the document viewer and converts them to and from a Bundle.
 * toBundle and fromBundle must use the same keys, which differ from the property names:
 * "URL_EXTRA", "MESSAGE DOC_TYPE" and "url".
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentViewerFragmentArgs(
  val URLEXTRA: String,
  val MESSAGEDOCTYPE: String,
  val url: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("URL_EXTRA", this.URLEXTRA)
    result.putString("MESSAGE DOC_TYPE", this.MESSAGEDOCTYPE)
    result.putString("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocumentViewerFragmentArgs {
      bundle.classLoader = DocumentViewerFragmentArgs::class.java.classLoader
      // Every argument is required: a missing key or a null value throws IllegalArgumentException,
      // so the fragment never sees null. An empty string passes, and the fragment treats it as
      // absent.
      val __uRLEXTRA : String?
      if (bundle.containsKey("URL_EXTRA")) {
        __uRLEXTRA = bundle.getString("URL_EXTRA")
        if (__uRLEXTRA == null) {
          throw IllegalArgumentException("Argument \"URL_EXTRA\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"URL_EXTRA\" is missing and does not have an android:defaultValue")
      }
      val __mESSAGEDOCTYPE : String?
      if (bundle.containsKey("MESSAGE DOC_TYPE")) {
        __mESSAGEDOCTYPE = bundle.getString("MESSAGE DOC_TYPE")
        if (__mESSAGEDOCTYPE == null) {
          throw IllegalArgumentException("Argument \"MESSAGE DOC_TYPE\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"MESSAGE DOC_TYPE\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // The argument order must match the constructor: URLEXTRA, MESSAGEDOCTYPE, url.
      return DocumentViewerFragmentArgs(__uRLEXTRA, __mESSAGEDOCTYPE, __url)
    }
  }
}
