/*
 * Encodes a bitmap as lossless PNG and returns its Base64 text on a single line, without line
 * breaks.
 */
package org.mimedex.monitoramento.app.common.extensions

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64(): String {
    val outputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
}
