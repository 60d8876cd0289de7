// Stand-in for an NFC tag (a device these machines lack): Robolectric shadows of android.nfc.tech
// that connect without an NFC chip and keep what is written to a tag, by the tag's id, so it can be
// read back.
package com.example.tuxraiz.stub

import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.tech.Ndef
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(className = "android.nfc.tech.BasicTagTechnology")
open class ShadowBasicTagTechnology {
    private var connected = false

    @Implementation
    protected fun connect() {
        connected = true
    }

    @Implementation
    protected fun isConnected() = connected

    @Implementation
    protected fun close() {
        connected = false
    }
}

@Implements(Ndef::class)
class ShadowNdef : ShadowBasicTagTechnology() {
    @RealObject
    private lateinit var ndef: Ndef

    @Implementation
    protected fun writeNdefMessage(message: NdefMessage) {
        check(ndef.isConnected) { "Call connect() first!" }
        written[ndef.tag.id.toList()] = message
    }

    companion object {
        private val written = mutableMapOf<List<Byte>, NdefMessage>()

        /** What was last written to [tag], or null. */
        fun messageOn(tag: Tag): NdefMessage? = written[tag.id.toList()]
    }
}
