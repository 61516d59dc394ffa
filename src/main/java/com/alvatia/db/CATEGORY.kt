/*
 * Enum of nine category constants, each identified by its name and ordinal.
 */
package com.alvatia.db

enum class CATEGORY {
    DEFAULT, HEALTH, BILLS, INVESTMENT, GROCERY, ENTERTAINMENT, EMI, FOOD,FUEL
}
