/*
 * An IOException subtype with no message or fields, so IOException handlers also catch it.
 */
package com.alvatia.client

import java.io.IOException

class NoConnectivityException : IOException() {

}
