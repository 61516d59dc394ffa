/*
 * Keeps one process-wide TextToSpeech engine, which is created on the first init call and left in
 * place by later calls; the status reported to the init listener is ignored.
 */
package com.alvatia.util

import android.content.Context
import android.speech.tts.TextToSpeech

object TTS {

    private var textToSpeech: TextToSpeech? = null


    fun init(context: Context) {
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(context, object : TextToSpeech.OnInitListener {
                override fun onInit(status: Int) {}
            })
        }
    }


}
