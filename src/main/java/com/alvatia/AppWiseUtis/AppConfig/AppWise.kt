package com.alvatia.AppWiseUtis.AppConfig

/**
 * The "app_wise" block of Config (not the AppWiseUtis.AppWise uploader). Nothing reads its fields,
 * so it declares none.
 */
class AppWise
