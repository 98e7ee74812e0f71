/*
 * Reads one JSON value by dispatching on the lexer's next token, so that object reading can run
 * inside a DeepRecursiveScope. The wrapped JsonTreeReader and its lexer do all the parsing.
 */
package app.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader
import kotlinx.serialization.json.internal.TC_BEGIN_LIST
import kotlinx.serialization.json.internal.TC_BEGIN_OBJ
import kotlinx.serialization.json.internal.TC_OTHER
import kotlinx.serialization.json.internal.TC_STRING

private class JsonTreeReaderDeepRecursive(private val reader: JsonTreeReader) {

    // Reads the next element by its leading token; objects recurse through the deep-recursive scope
    private suspend fun DeepRecursiveScope<Unit, JsonElement>.readValue(): JsonElement {
        return when (reader.lexer.peekNextToken()) {
            // Only objects are read through with(reader), so readObject runs with the
            // deep-recursive scope available; arrays and literals call the reader directly.
            TC_BEGIN_OBJ -> with(reader) { readObject() }
            TC_BEGIN_LIST -> reader.readArray()
            TC_STRING -> reader.readValue(true)
            TC_OTHER -> reader.readValue(false)
            else -> reader.lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
