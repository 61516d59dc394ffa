/*
 * Holds string helpers that append separators (hyphen, slash, colon, comma, spaces, newline) or
 * wrap text for display. Most overloads that take Any? fall back to the bare separator when the
 * argument is null, so "A".comma(null) gives "A, " and "A".comma(5) gives "A, 5".
 */
package com.alvatia.util

fun String.putInRoundBrackets(): String = "(" + this + ")"

fun String.addHyphen(): String = this + " - "

fun String.addHyphen(string: Any?): String {
    return if (string == null)
        this.addHyphen()
    else
        this + " - " + string
}

fun String.addHyphenCompact(): String = this + "-"

fun String.addHash(): String = this + "#"

fun String.slash(): String = this + " / "

fun String.slash(string: Any?): String {
    return if (string == null)
        this.slash()
    else
        this + " / " + string
}

fun String.addColon(): String = this + " : "

/**
 * Null gets no special case here, so "A".addColon(null) yields "A : null".
 */
fun String.addColon(value: Any?): String = this + " : " + value


fun String.addColonDash(): String = this + " :- "

fun String.addColonCompact(): String = this + ":"

fun String.addColonCompact(string: Any?): String {
    return if (string == null)
        this.addColonCompact()
    else
        this + ":" + string
}

/**
 * With a value, the colon is followed by a space ("A: 5"), but null yields the compact "A:".
 */
fun String.addColonCompactPlus(string: Any?): String {
    return if (string == null)
        this.addColonCompact()
    else
        this + ": " + string
}


fun String.spaceBothEnds(): String = " $this "

fun String.space(): String = this + " "

fun String.space(string: Any?): String {
    return if (string == null)
        this.space()
    else
        this + " " + string
}

fun String.comma(): String = this + ", "

fun String.comma(string: Any?): String {
    return if (string == null)
        this.comma()
    else
        this + ", " + string
}

fun String.commaCompact(): String = this + ","

/**
 * Unlike commaCompact(), a non-null argument is joined with ", ", including the space.
 */
fun String.commaCompact(string: Any?): String {
    return if (string == null)
        this.commaCompact()
    else
        this + ", " + string
}

fun String.addTab(): String = this + "   "

fun String.addTab(string: Any?): String {
    return if (string == null)
        this.addTab()
    else
        this + "   " + string
}

fun String.addColonHyphen(): String = this + " :- "

fun String.addColonHyphen(string: Any?): String {
    return if (string == null)
        this.addColonHyphen()
    else
        this + " :- " + string
}

fun String.addColonHyphenCompact(): String = this + ":-"

fun String.addColonHyphenCompact(string: Any?): String {
    return if (string == null)
        this.addColonHyphenCompact()
    else
        this + ":-" + string
}

/**
 * As with addColonCompactPlus, a value gets ":- " with a space, while null yields the compact
 * ":-".
 */
fun String.addColonHyphenCompactPlus(string: Any?): String {
    return if (string == null)
        this.addColonHyphenCompact()
    else
        this + ":- " + string
}


fun String.threeTimes(): String = "$this $this $this"

fun String.percentageSymbol(): String = "$this%"

/**
 * Null returns the receiver unchanged instead of adding a separator; otherwise a space comes
 * before the newline.
 */
fun String.addNextLine(string: Any?): String {
    return if (string == null) {
        this
    } else {
        this + " \n" + string
    }
}

fun String.nextLineThis(): String = "\n" + this

fun String.toRupee(): String = "\u20B9 $this"

/**
 * Masks a card number, so "1234567812345678" becomes "xxxx xxxx xxxx 5678".
 */
fun String.asCardNumber(): String {
    return "xxxx xxxx xxxx ${getLastFourChars()}"
}

fun String.getLastFourChars(): String {
    // Strings of four characters or fewer give "____" rather than themselves.
    return if (this.length > 4) this.substring(this.length - 4) else "____"
}

fun String.toTenure(): String {
    if (isBlank()) return this

    // Any "_d" selects the day replacement, so "3_day" becomes "3 Days", and otherwise "1_month"
    // becomes "1 Months".
    var tenure = if (contains("_d")) this.replace("_day", " Day") else this.replace("_month", " Month")

    if (tenure.last() != 's') tenure += "s"
    return tenure
}

/**
 * Returns at most charCountToGet leading characters; a count above the length recurses once with
 * the full length, so "abc".getFirst(5) is "abc".
 */
fun String.getFirst(charCountToGet: Int): String {
    return if (this.isEmpty() || charCountToGet == 0) "" else (
            if (this.length >= charCountToGet) this.substring(0, charCountToGet)
            else this.getFirst(this.length))
}
