package com.alvatia.AppWiseUtis.AppConfig

/**
 * The capture instructions block of Config. Nothing reads its fields, so it declares none.
 */
class Instruction
