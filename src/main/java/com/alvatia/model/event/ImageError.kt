/*
 * Stateless marker whose type alone signals an image error; it carries no data.
 */
package com.alvatia.model.event

class ImageError
