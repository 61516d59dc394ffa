/*
 * An empty FileProvider subclass that can be registered as its own provider class.
 */
package com.alvatia.util

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
