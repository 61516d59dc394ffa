// Stands in for FreshchatConfig (com.freshchat.consumer.sdk), the init settings of the Freshchat SDK, which no
// registry here serves: a plain holder.
package com.freshchat.consumer.sdk

class FreshchatConfig(val appId: String, val appKey: String) {
    var isCameraCaptureEnabled = false
    var isGallerySelectionEnabled = false
}
