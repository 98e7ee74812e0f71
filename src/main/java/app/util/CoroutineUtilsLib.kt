/*
 * Gathers unrelated static helpers behind one companion object: byte packing, a Poly1305 tag
 * computation, a look-ahead that picks one of six cost tracks for upcoming text, reflection and
 * type-resolution wrappers, list and error helpers, and a classpath resource opener. The only
 * internal chains are these: poly1305Mac reads its numbers through readLimb and
 * readLittleEndianInt and writes its tag through writeLittleEndian, and findToneIndex scores
 * characters with isPinyinBoundary and isNonAsciiLatin and compares tracks through
 * findMinimumCost. The other helpers stand alone; the only state touched is cachedClass, which
 * openPinyinTable fills.
 */
package app.util

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.activity.BaseActivity
import app.result.ActivityResult
import util.DialogUtils

import classmap.ClassMap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import contexts.Completion
import contexts.ExecutionContext

import declarations.ClassDeclaration

import descriptornames.DescriptorNames

import engines.AesBlockEngine

import functions.BinaryFunction

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.Arrays

import javax.crypto.spec.SecretKeySpec

import jobs.CompletableWorkHandle
import jobs.ExecutionScope
import jobs.SupervisedWorkHandle
import jobs.WorkHandle
import jobs.WorkHandleImpl

import jvmclass.JvmClassRef

import jvmnames.JvmNames

import listutil.EmptyReadOnlyList
import listutil.ListUtils

import lists.SingleLists

import modes.GcmCipher

import names.QualifiedName

import org.bouncycastle.jce.provider.BouncyCastleProvider

import params.AeadParams
import params.KeyParam

import reflectimpl.ReflectionLookup

import reflection.ClassRef
import reflection.FunctionRef
import reflection.PropertyRef

import reflectjava.ClassIds
import reflectjava.JavaAnnotationRef

import results.Outcome

import scopes.ContextBoundScope
import scopes.MainDispatcherHolder
import scopes.ScopedTask

import serialization.SerializationFailure

import typeconfig.TypeConfigs

import typecontext.TypeContext

import typemarkers.SimpleTypeRef
import typemarkers.TypeConstructorRef
import typemarkers.TypeRef

import typesystem.TypeSystem

import undispatched.UndispatchedStarter

// Library internals that stood in CoroutineUtils.kt beside the app's helpers (ZXing datamatrix, Tink Poly1305,
// BouncyCastle AES-GCM, kotlin-reflect, kotlinx-coroutines, Dagger, kotlinx-serialization, pinyin4j). Nothing in
// the app calls them; this file is kept out of the build (README).
class CoroutineUtilsLib : Continuation<Any?, Any?> {

    /**
     * Always returns null, whatever the task.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    companion object {
        /**
         * Null entries are skipped, so concatArrays(a, null, b) yields a followed by b. No
         * arguments yield an empty array.
         */
        @JvmStatic
        fun concatArrays(vararg arrays: ByteArray?): ByteArray {
            // ByteArrayOutputStream keeps everything in memory and grows as needed, so the total
            // length is never computed up front; the catch turns the IOException that write
            // declares into an unchecked exception.
            return try {
                val canonicalName = ByteArrayOutputStream()
                // Example: [1, 2], null, [3] gives [1, 2, 3], with the arguments read in order.
                for (bytes in arrays) {
                    if (bytes != null) {
                        canonicalName.write(bytes)
                    }
                }
                canonicalName.toByteArray()
            } catch (e: IOException) {
                throw IllegalStateException(e.message, e)
            }
        }

        /**
         * Null until openPinyinTable first runs, then reused by every later call.
         */
        @JvmField
        var cachedClass: Class<*>? = null


        /**
         * Only the low 32 bits are written, lowest byte first, and out needs offset + 4 bytes.
         * Example: 0x0102030405 at offset 0 gives 05 04 03 02.
         */
        @JvmStatic
        fun writeLittleEndian(offset: Int, value: Long, out: ByteArray) {
            var value = value
            for (i in 0..3) {
                // Masking with 255 before toByte picks one byte per round; after four shifts, any
                // higher bits are never read.
                out[i + offset] = ((value and 255).toInt()).toByte()
                value = value shr 8
            }
        }

        // Look-ahead over six weighted cost tracks; returns the index of the cheapest one.
        @JvmStatic
        fun findToneIndex(text: String, start: Int, currentMode: Int): Int {
            // Past the end there is nothing to look at, so the current mode is kept.
            if (start >= text.length) {
                return currentMode
            }
            // The active track starts at 0 and every other track at 1, or at 2 when a mode other
            // than 0 is active, so a switch has to pay off over the look-ahead. Track 5 starts a
            // further 0.25 higher.
            val costs = FloatArray(6)
            // currentMode must lie in 0 to 5; any other value fails at costs[currentMode] with an
            // ArrayIndexOutOfBoundsException.
            if (currentMode == 0) {
                costs[0] = 0.0f
                costs[1] = 1.0f
                costs[2] = 1.0f
                costs[3] = 1.0f
                costs[4] = 1.0f
                costs[5] = 1.25f
            } else {
                costs[0] = 1.0f
                costs[1] = 2.0f
                costs[2] = 2.0f
                costs[3] = 2.0f
                costs[4] = 2.0f
                costs[5] = 2.25f
                costs[currentMode] = 0.0f
            }
            // processed counts the characters scored so far, so start + processed is always the
            // next character to read.
            var processed = 0
            while (true) {
                val position = start + processed
                // At the end of the text the lowest rounded cost decides. Track 0 wins even on a
                // tie; otherwise a sole minimum on 5, 4, 2 or 3 is chosen in that order, and 1 is
                // the fallback.
                if (position == text.length) {
                    // Example with currentMode 0 and text "AB" from 0: after 'A' the tracks are 1,
                    // 1.67, 2.33, 1.67, 1.75, 2.25 and after 'B' they are 2, 2.33, 3.67, 2.33,
                    // 2.5, 3.25, so rounded 2, 3, 4, 3, 3, 4 gives minimum 2 and track 0 is
                    // returned.
                    val counts = ByteArray(6)
                    val rounded = IntArray(6)
                    val minCost = findMinimumCost(costs, rounded, counts)
                    var minCount = 0
                    for (k in 0 until 6) {
                        minCount += counts[k]
                    }
                    if (rounded[0] == minCost) {
                        return 0
                    }
                    if (minCount == 1 && counts[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && counts[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && counts[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && counts[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val current = text[position]
                processed++
                if ('0' <= current && current < ':') {
                    // Digits cost half a unit each, so a pair of digits costs 1, and the ceil in
                    // the other branches charges a leftover half as a whole unit. Example: "123"
                    // leaves 1.5, and a letter after it makes ceil(1.5) + 1 = 3.
                    costs[0] += 0.5f
                } else if (isNonAsciiLatin(current)) {
                    costs[0] = Math.ceil(costs[0].toDouble()).toFloat() + 2.0f
                } else {
                    costs[0] = Math.ceil(costs[0].toDouble()).toFloat() + 1.0f
                }
                // The steps are in thirds: three characters from the cheap set add 2, and three
                // from the middle set add 4.
                if (current == ' ' || ('0' <= current && current < ':') || ('A' <= current && current < '[')) {
                    costs[1] += 0.6666667f
                } else if (isNonAsciiLatin(current)) {
                    costs[1] += 2.6666667f
                } else {
                    costs[1] += 1.3333334f
                }
                if (current == ' ' || ('0' <= current && current < ':') || ('a' <= current && current < '{')) {
                    costs[2] += 0.6666667f
                } else if (isNonAsciiLatin(current)) {
                    costs[2] += 2.6666667f
                } else {
                    costs[2] += 1.3333334f
                }
                if (isPinyinBoundary(current)) {
                    costs[3] += 0.6666667f
                } else if (isNonAsciiLatin(current)) {
                    costs[3] += 4.3333335f
                } else {
                    costs[3] += 3.3333333f
                }
                // This covers ' ' through '^'. Each adds 0.75, so four such characters cost 3.
                if (' ' <= current && current < '_') {
                    costs[4] += 0.75f
                } else if (isNonAsciiLatin(current)) {
                    costs[4] += 4.25f
                } else {
                    costs[4] += 3.25f
                }
                // Track 5 grows by exactly 1 per character, whatever the character is.
                costs[5] += 1.0f
                // Decisions start only after four characters. Before that, and whenever no rule
                // below picks a track, scanning continues.
                if (processed >= 4) {
                    val rounded = IntArray(6)
                    val counts = ByteArray(6)
                    findMinimumCost(costs, rounded, counts)
                    var minCount = 0
                    for (k in 0 until 6) {
                        minCount += counts[k]
                    }
                    val mode0Cost = rounded[0]
                    val mode5Cost = rounded[5]
                    // Here track 0 wins only when strictly cheaper than every other track; a tie
                    // is not enough.
                    if (mode0Cost < mode5Cost && mode0Cost < rounded[1] && mode0Cost < rounded[2] && mode0Cost < rounded[3] && mode0Cost < rounded[4]) {
                        return 0
                    }
                    // Track 5 is returned when it is cheaper than track 0, or when no track from 1
                    // to 4 shares the minimum.
                    if (mode5Cost >= mode0Cost) {
                        // Some track from 1 to 4 is at the minimum here; if it is the only track
                        // there and it is 4, 2 or 3, it is returned at once, otherwise track 1 is
                        // tested and scanning resumes if that test fails.
                        if (counts[1] + counts[2] + counts[3] + counts[4] != 0) {
                            if (minCount == 1 && counts[4] > 0) {
                                return 4
                            }
                            if (minCount == 1 && counts[2] > 0) {
                                return 2
                            }
                            if (minCount == 1 && counts[3] > 0) {
                                return 3
                            }
                            val mode1Cost = rounded[1]
                            val mode1Next = mode1Cost + 1
                            // Track 1 must stay strictly below tracks 0, 5, 4 and 2 even with one
                            // unit added, so it wins only by a clear margin.
                            if (mode1Next < mode0Cost && mode1Next < mode5Cost && mode1Next < rounded[4] && mode1Next < rounded[2]) {
                                val mode3Cost = rounded[3]
                                // Example: a rounded track 1 of 3 needs 3 + 1 = 4 to be below
                                // tracks 0, 5, 4 and 2, so each of those must be at least 5; then
                                // a track 3 of 4 or more returns 1.
                                if (mode1Cost < mode3Cost) {
                                    return 1
                                }
                                // On a tie between tracks 1 and 3, the characters ahead decide. A
                                // '\r', '*' or '>' that appears before any character failing
                                // isPinyinBoundary picks 3; otherwise 1 is picked.
                                if (mode1Cost == mode3Cost) {
                                    var next = start + processed + 1
                                    while (next < text.length) {
                                        val following = text[next]
                                        if (following == '\r' || following == '*' || following == '>') {
                                            return 3
                                        }
                                        if (!isPinyinBoundary(following)) {
                                            break
                                        }
                                        next++
                                    }
                                    return 1
                                }
                            }
                            // continue goes back to read the next character; at the end of the
                            // text, the end-of-text rules decide instead.
                            continue
                        }
                    }
                    return 5
                }
            }
        }

        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            // The hex code is padded to four digits, so 'é' gives "Illegal character: é (0x00e9)".
            // A Char never needs more than four hex digits, so the substring length is never
            // negative.
            val hexString = Integer.toHexString(c.code)
            val concat = "0000".substring(0, 4 - hexString.length) + hexString
            val concat2 = "Illegal character: " + c
            val concat3 = (concat2 + " (0x" + concat) + ")"
            throw IllegalArgumentException(concat3)
        }

        /**
         * A class that ClassMap maps to a Java class takes that class's internal name; any other
         * class uses its own.
         */
        @JvmStatic
        fun toJvmMemberName(classDescriptor: ClassDeclaration, jvmDescriptor: String): String {
            val unsafeName = DescriptorNames.qualifiedNameOf(classDescriptor).toUnsafe()
            val classId = ClassMap.mapToJava(unsafeName)
            val internalName = if (classId != null) {
                JvmClassRef.fromClassId(classId).internalName
            } else {
                JvmNames.internalNameOf(classDescriptor, TypeConfigs.internalNameConfig)
            }
            // Example: internal name a/B with descriptor foo()V gives a/B.foo()V; the descriptor
            // is appended unchanged.
            return internalName + "." + jvmDescriptor
        }

        @JvmField
        var provider: BouncyCastleProvider? = null

        @JvmStatic
        fun <T> addIfNotNull(abstractCollection: AbstractCollection<in T>, obj: T?) {
            // A null obj leaves the collection unchanged; for a non-null one the collection's own
            // add rules decide, so a set ignores duplicates.
            if (obj != null) {
                abstractCollection.add(obj)
            }
        }

        @JvmStatic
        fun checkProvidesNonNull(cls: Any?) {
            // Any non-null value passes without further inspection; null fails with
            // NullPointerException and the fixed message.
            if (cls == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }


        @JvmStatic
        fun getJavaField(property: PropertyRef): Field? {
            val impl = ReflectionLookup.propertyImplOf(property)
            // Without a property implementation the result is null; otherwise the getter's value
            // is cast to Field?, so a null from the getter comes through as null.
            if (impl != null) {
                return impl.javaFieldGetter.invoke() as Field?
            }
            return null
        }

        /**
         * A class without a canonical name, such as an anonymous or local class, yields a message
         * starting with "null".
         */
        @JvmStatic
        fun checkFieldSet(cls: Class<*>, obj: Any?) {
            // Only null fails; a non-null obj returns without any check of its type against cls.
            if (obj != null) {
                return
            }
            throw IllegalStateException(cls.canonicalName + " must be set")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeText(file: File, string: String) {
            // Kotlin's toByteArray defaults to UTF-8. The file is created or truncated, and use
            // closes the stream even when write throws.
            var textInBytes = string.toByteArray()
            FileOutputStream(file).use { fileOutputStream ->
                fileOutputStream.write(textInBytes)
            }
        }

        /**
         * Copies src[offset, offset + length) into a new array; throws when that range reaches
         * outside src.
         */
        @JvmStatic
        fun copyRange(offset: Int, length: Int, src: ByteArray): ByteArray {
            // Example: copyRange(2, 3, [10, 20, 30, 40, 50]) gives [30, 40, 50]. A negative length
            // fails here with NegativeArraySizeException, before copyInto checks the range.
            var out: ByteArray = ByteArray(length)
            src.copyInto(out, 0, offset, offset + length)
            return out
        }

        // Poly1305 one-time authenticator using 26-bit limbs; the key holds r (first 16 bytes) and s (last 16 bytes).
        @JvmStatic
        fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            // Only the key length is checked. An empty message leaves h at zero, so the tag is
            // then just the last 16 key bytes.
            if (key.size != 32) throw IllegalArgumentException("The key length in bytes must be 32.")

            // These masks clear the bits of r that Poly1305 requires to be zero (clamping), spread
            // over five 26-bit limbs; 0x3ffffff is 2^26 - 1.
            val key_0 = readLimb(0, 0, key) and 0x3ffffffL
            // Limbs start at key bytes 0, 3, 6, 9 and 12 with shifts 0, 2, 4, 6 and 8, which
            // places them at bits 0, 26, 52, 78 and 104 of r.
            val key_1 = readLimb(3, 2, key) and 0x3ffff03L
            val key_2 = readLimb(6, 4, key) and 0x3ffc0ffL
            val key_3 = readLimb(9, 6, key) and 0x3f03fffL
            // The top limb covers bits 104 to 127 of r; its mask keeps 20 bits, because clamping
            // clears the top four bits of r.
            val key_4 = readLimb(12, 8, key) and 0xfffffL

            // A product above 2^130 wraps back multiplied by 5, since 2^130 ≡ 5 modulo 2^130 - 5.
            // Limbs are at most 26 bits and these values at most 29, so every sum of five products
            // fits in a Long.
            val key_1_x_5 = key_1 * 5L
            val key_2_x_5 = key_2 * 5L
            val key_3_x_5 = key_3 * 5L
            val key_4_x_5 = key_4 * 5L

            // Seventeen bytes leave room for the marker byte after a full 16-byte block.
            val block = ByteArray(17)

            // h is the running accumulator in five 26-bit limbs, starting at zero.
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L

            var i = 0
            while (i < message.size) {
                // Every block holds 16 message bytes except possibly the last; a 20-byte message
                // gives one block of 16 and one of 4.
                val blockLength = Math.min(16, message.size - i)
                System.arraycopy(message, i, block, 0, blockLength)
                // The appended 1 byte marks where the data ends, so a short final block differs
                // from the same bytes padded with zeros. The remaining bytes are zeroed so bytes
                // from an earlier block do not leak in.
                block[blockLength] = 1
                if (blockLength != 16) {
                    Arrays.fill(block, blockLength + 1, 17, 0.toByte())
                }
                // s0 to s4 are h plus the block, limb by limb, in the same 26-bit layout as r.
                val s0 = readLimb(0, 0, block) + h0
                val s1 = readLimb(3, 2, block) + h1
                val s2 = readLimb(6, 4, block) + h2
                val s3 = readLimb(9, 6, block) + h3
                // For a full block, block[16] is the appended 1, which adds bit 128 to the top
                // limb.
                val s4 = h4 + (readLimb(12, 8, block) or (block[16].toLong() shl 24))
                // d0 to d4 are the limbs of s times r, where any product landing at limb 5 or
                // above is folded back through the precomputed times-5 values; each line adds the
                // carry out of the line before.
                val d0 = s4 * key_1_x_5 + (s3 * key_2_x_5 + (s2 * key_3_x_5 + (s1 * key_4_x_5 + s0 * key_0)))
                val d1 = s4 * key_2_x_5 + (s3 * key_3_x_5 + (s2 * key_4_x_5 + (s1 * key_0 + s0 * key_1))) + (d0 shr 26)
                val d2 = s4 * key_3_x_5 + (s3 * key_4_x_5 + (s2 * key_0 + (s1 * key_1 + s0 * key_2))) + (d1 shr 26)
                val d3 = s4 * key_4_x_5 + (s3 * key_0 + (s2 * key_1 + (s1 * key_2 + s0 * key_3))) + (d2 shr 26)
                val d4 = s4 * key_0 + (s3 * key_1 + (s2 * key_2 + (s1 * key_3 + s0 * key_4))) + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // The carry out of the top limb re-enters at the bottom times 5. h1 may briefly
                // exceed 26 bits until the final carry pass.
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                // i also moves on by 16 after a short final block, which takes it past
                // message.size and ends the loop.
                i += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }
            // Carries are fully propagated first, so every limb is back within 26 bits before the
            // final reduction.
            val t2 = h2 + (h1 shr 26)
            val r2 = t2 and 0x3ffffffL
            val t3 = h3 + (t2 shr 26)
            val r3 = t3 and 0x3ffffffL
            val t4 = h4 + (t3 shr 26)
            val r4 = t4 and 0x3ffffffL
            val t0 = (t4 shr 26) * 5L + h0
            val r0 = t0 and 0x3ffffffL
            val r1 = (h1 and 0x3ffffffL) + (t0 shr 26)
            // g is h + 5 - 2^130; 67108864 is 2^26, the top limb's share of 2^130. If g is
            // negative, h is already below the modulus. The sign bit makes mask all ones, which
            // selects h; otherwise the g limbs are taken, without branching.
            val g0 = r0 + 5L
            val g1 = (g0 shr 26) + r1
            val g2 = r2 + (g1 shr 26)
            val g3 = r3 + (g2 shr 26)
            val g4 = r4 + (g3 shr 26) - 67108864L
            val mask = g4 shr 63
            val notMask = mask.inv()
            // f1 to f3 hold the chosen middle limbs; the bottom and top limbs are chosen inline in
            // out0 and out3.
            val f1 = (r1 and mask) or (g1 and 0x3ffffffL and notMask)
            val f2 = (r2 and mask) or (g2 and 0x3ffffffL and notMask)
            val f3 = (r3 and mask) or (g3 and 0x3ffffffL and notMask)
            // The result is repacked from 26-bit limbs into four 32-bit words, and s from the key
            // is added modulo 2^128. Each word carries into the next, and the top carry is
            // dropped.
            val out0 = readLittleEndianInt(16, key) + (((r0 and mask) or (g0 and 0x3ffffffL and notMask) or (f1 shl 26)) and 0xffffffffL)
            // The four words hold bits 0 to 31, 32 to 63, 64 to 95 and 96 to 127 of the result.
            // For example, f1 supplies bits 26 to 51, so its lower 6 bits finish out0 and its
            // upper 20 bits start out1.
            val out1 = readLittleEndianInt(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (out0 shr 32)
            val out2 = readLittleEndianInt(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (out1 shr 32)
            val out3 = (readLittleEndianInt(28, key) + (((f3 shr 18) or (((r4 and mask) or (g4 and notMask)) shl 8)) and 0xffffffffL) + (out2 shr 32)) and 0xffffffffL
            val n16 = ByteArray(16)
            // The tag is written lowest word first, each word lowest byte first, giving the
            // 16-byte little-endian form.
            writeLittleEndian(0, out0 and 0xffffffffL, n16)
            writeLittleEndian(4, out1 and 0xffffffffL, n16)
            writeLittleEndian(8, out2 and 0xffffffffL, n16)
            writeLittleEndian(12, out3, n16)
            return n16
        }

        @JvmStatic
        fun createAesGcmCipher(key: SecretKeySpec, aad: Boolean, nonce: ByteArray, associatedText: ByteArray): GcmCipher {
            // A new engine is made on every call, so ciphers returned by separate calls share no
            // engine state.
            val aesEngine = AesBlockEngine()
            // Both inits read the key bytes from key.encoded, and aad is passed unchanged as the
            // first init argument of the engine and the cipher alike.
            aesEngine.init(aad, KeyParam(key.encoded))
            val aesGcmCipher = GcmCipher(aesEngine)
            aesGcmCipher.init(aad, AeadParams(KeyParam(key.encoded), 128, nonce, associatedText))
            return aesGcmCipher
        }

        /**
         * The first matching annotation wins; the result is null when none matches.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<out Annotation>, fqName: QualifiedName): JavaAnnotationRef? {
            val length = annotations.size
            var i = 0
            while (true) {
                if (i >= length) {
                    return null
                }
                val annotation = annotations[i]
                // Each annotation's class is turned into a class id and compared with fqName as a
                // qualified name using equals, one by one in array order.
                if (ClassIds.classIdOf(DialogUtils.javaClassOf(DialogUtils.annotationClass(annotation))).asQualifiedName() == fqName) {
                    return JavaAnnotationRef(annotation)
                }
                i++
            }
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<out Annotation>): ArrayList<JavaAnnotationRef> {
            // The list is sized once to the array length; an empty array gives an empty list, and
            // the order of the annotations is kept.
            val arrayList = ArrayList<JavaAnnotationRef>(annotations.size)
            for (annotation in annotations) {
                arrayList.add(JavaAnnotationRef(annotation))
            }
            return arrayList
        }

        /**
         * True for '\r', '*', '>', space, '0' to '9' and 'A' to 'Z', since ':' follows '9' and '['
         * follows 'Z'.
         */
        @JvmStatic
        fun isPinyinBoundary(c: Char): Boolean {
            return c == '\r' || c == '*' || c == '>' || c == ' ' || ('0' <= c && c < ':') || ('A' <= c && c < '[')
        }

        @JvmStatic
        fun isNonAsciiLatin(c: Char): Boolean {
            return c >= '\u0080' && c <= '\u00ff'
        }

        /**
         * The value is read as unsigned, so four 0xff bytes give 4294967295 rather than -1. bytes
         * needs offset + 4 entries.
         */
        @JvmStatic
        fun readLittleEndianInt(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff so its sign doesn't spread into the higher bytes.
            // Example: bytes 01 02 03 04 at offset give 0x04030201.
            val low = (bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8) or ((bytes[offset + 2].toInt() and 0xff) shl 16)
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        // 26-bit limb starting at the given byte offset, shifted right by the given bit count.
        @JvmStatic
        fun readLimb(offset: Int, shift: Int, bytes: ByteArray): Long {
            // Example: readLimb(3, 2, b) yields bits 26 to 51 of b.
            return (readLittleEndianInt(offset, bytes) shr shift) and 0x3ffffffL
        }

        /**
         * Returns null when no implementation is found or when its member is not a Method, such as
         * a constructor.
         */
        @JvmStatic
        fun getJavaMethod(function: FunctionRef): Method? {
            val callable = ReflectionLookup.callableImplOf(function)
            // Each step is null-safe, so a missing implementation or a missing caller both end in
            // null.
            val caller = callable?.caller()
            val member: Member? = caller?.member()
            return member as? Method
        }

        /**
         * Each cost is rounded up into rounded, every index tied at the minimum is marked in
         * counts, and the minimum is returned. Both arrays need six entries. Example: costs 0.5,
         * 1.0, 1.7, 3.0, 3.0, 2.0 give rounded 1, 1, 2, 3, 3, 2, minimum 1 and counts 1, 1, 0, 0,
         * 0, 0.
         */
        @JvmStatic
        fun findMinimumCost(costs: FloatArray, rounded: IntArray, counts: ByteArray): Int {
            Arrays.fill(counts, 0.toByte()) // fill counts with 0 values
            // Starting at Int.MAX_VALUE makes the first cost always count as the minimum so far.
            var iMin = Integer.MAX_VALUE
            for (i in 0 until 6) {
                // Example: 2.0 rounds to 2 and 2.01 to 3, so a cost just above a whole number
                // counts as the next one.
                val cost = Math.ceil(costs[i].toDouble()).toInt()
                rounded[i] = cost
                if (iMin > cost) {
                    // A strictly lower cost wipes the marks of earlier ties, so only indices at
                    // the final minimum stay marked, each with 1.
                    Arrays.fill(counts, 0.toByte()) // clear counts
                    iMin = cost
                }
                if (iMin == cost) {
                    counts[i]++ // count the entries that share the current minimum
                }
            }
            return iMin
        }

        /**
         * Follows a type parameter to its upper bound and an inline class to its underlying type
         * until neither applies. The set records each constructor visited. Meeting one again
         * returns null, which ends cycles, and a null from a deeper step is passed straight up.
         */
        @JvmStatic
        fun resolveSupertypeChain(type: TypeRef, set: HashSet<TypeConstructorRef>): TypeRef? {
            val context = TypeContext.instance
            val constructor = TypeSystem.Ops.typeConstructor(context, type)
            // The set is shared by the whole recursion and never cleared here, so a caller that
            // reuses it across calls gets null for any constructor an earlier call visited.
            if (!set.add(constructor)) {
                return null
            }
            val typeParameter = TypeSystem.Ops.typeParameterOf(constructor)
            if (typeParameter != null) {
                val upperBound = TypeSystem.Ops.upperBound(typeParameter)
                val resolvedBound = resolveSupertypeChain(upperBound, set) ?: return null
                val boundIsInlineOrNullable = TypeSystem.Ops.isInlineClass(TypeSystem.Ops.typeConstructor(context, upperBound)) ||
                        ((upperBound is SimpleTypeRef) && TypeSystem.Ops.isNullableSimple(upperBound))
                // A nullable input stays nullable. The upper bound itself is returned nullable
                // when the resolved bound is a nullable simple type and the bound is inline or
                // nullable. Otherwise the resolved bound is made nullable unless it already is.
                if ((resolvedBound is SimpleTypeRef) && TypeSystem.Ops.isNullableSimple(resolvedBound) && TypeSystem.Ops.isNullable(type) && boundIsInlineOrNullable) {
                    return context.makeNullable(upperBound)
                }
                if (TypeSystem.Ops.isNullable(resolvedBound) || !context.isNullableType(type)) {
                    return resolvedBound
                }
                return context.makeNullable(resolvedBound)
            } else {
                if (!TypeSystem.Ops.isInlineClass(constructor)) {
                    return type
                }
                // An inline class without an underlying type ends the chain with null.
                val underlying = TypeSystem.Ops.underlyingType(type) ?: return null
                val resolvedUnderlying = resolveSupertypeChain(underlying, set) ?: return null
                // A nullable inline type stays itself when the underlying result is already
                // nullable; otherwise that result is made nullable.
                if (!TypeSystem.Ops.isNullable(type)) {
                    // For a non-null inline type, the underlying result is returned as it is,
                    // nullable or not.
                    return resolvedUnderlying
                }
                if (TypeSystem.Ops.isNullable(resolvedUnderlying) || ((resolvedUnderlying is SimpleTypeRef) && TypeSystem.Ops.isNullableSimple(resolvedUnderlying))) {
                    return type
                }
                return context.makeNullable(resolvedUnderlying)
            }
        }

        @JvmStatic
        fun runInCoroutineScope(block: BinaryFunction<Any?, Any?, Any?>, completion: Completion<Any?>): Any? {
            // The task is built from the caller's completion and that completion's context, and
            // the same task goes to startOrReturn twice, as receiver and as completion; whatever
            // startOrReturn returns is returned unchanged.
            val coroutine = ScopedTask<Any?>(completion, completion.context)
            return UndispatchedStarter.startOrReturn(coroutine, coroutine, block)
        }


        /**
         * Size 0 gives the shared empty list and size 1 a single-element list. Larger lists are
         * trimmed and returned as the same object, so later changes to list show through the
         * result.
         */
        @JvmStatic
        fun toReadOnlyList(list: ArrayList<Any?>): List<Any?> {
            var result: List<Any?> = list
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    // trimToSize drops spare capacity; the list's contents and identity stay the
                    // same.
                    list.trimToSize()
                } else {
                    result = SingleLists.of(ListUtils.first(list))
                }
            } else {
                result = EmptyReadOnlyList.instance
            }
            return result
        }


        @JvmStatic
        fun throwSubtypeNotRegistered(subClassName: String?, baseClass: ClassRef) {
            // A null name means the class discriminator was missing. This method always throws.
            val scopeText = "in the scope of '" + baseClass.simpleName + "'"
            // Example: subClassName Circle and a base class named Shape give "Class 'Circle' is
            // not registered for polymorphic serialization in the scope of 'Shape'." followed by a
            // new line and the sealed-class hint.
            throw SerializationFailure(
                if (subClassName == null)
                    "Class discriminator was missing and no default polymorphic serializers were registered " + scopeText
                else
                    "Class '" + subClassName + "' is not registered for polymorphic serialization " + scopeText +
                            ".\nMark the base class as 'sealed' or register the serializer explicitly."
            )
        }



        @JvmStatic
        fun openPinyinTable(): BufferedInputStream {
            // After the first call, the class is reused from cachedClass. The caller must close
            // the returned stream.
            var cls = cachedClass
            if (cls == null) {
                cls = CoroutineUtils::class.java
                cachedClass = CoroutineUtils::class.java
            }
            // The leading slash makes the path absolute on the classpath, so it doesn't depend on
            // the class's package.
            val resourceAsStream = cls.getResourceAsStream("/pinyindb/unicode_to_hanyu_pinyin.txt")
            return BufferedInputStream(resourceAsStream)
        }

    }
}
