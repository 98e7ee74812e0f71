/*
 * Gathers unrelated top-level helpers that share no state. They cover colour alpha scaling,
 * blending and theme lookups, flag-driven type lookups through a type table, and a coroutine start
 * that reports failures. There are also task logging, pinning a layout widget to its container, an
 * ECDH shared secret, duration text, array and 64-bit word helpers, GF(2^128) block doubling,
 * name-set collection and an elliptic-curve point test. Each function works only on its arguments
 * and the objects they reach, so they can be changed one at a time.
 */
package commonutil

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.fragment.app.FragmentActivity
import com.welbeno.plex.R
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.KeyAgreement
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/*
 * Library internals that stood in BrowserUtils.kt beside the app's helpers (Compose colour space, androidx
 * ColorUtils and material MaterialAttributes wrappers, kotlin-reflect, kotlinx-coroutines, okhttp, ConstraintLayout,
 * Tink, kotlinx-serialization). Nothing in the app calls them; this file is kept out of the build (README).
 */

// CIE xy chromaticity coordinates of standard illuminants
@JvmField
val WHITE_POINT_C = WhitePoint(0.31006f, 0.31616f)

@JvmField
val WHITE_POINT_D50 = WhitePoint(0.34567f, 0.3585f)

@JvmField
val WHITE_POINT_D60 = WhitePoint(0.32168f, 0.33767f)

/**
 * The z of any of these follows as 1 − x − y; for D65 that is 1 − 0.31271 − 0.32902 = 0.35827.
 */
@JvmField
val WHITE_POINT_D65 = WhitePoint(0.31271f, 0.32902f)

// D50 white point in XYZ
@JvmField
val WHITE_POINT_D50_XYZ = floatArrayOf(0.964212f, 1.0f, 0.825188f)

/**
 * Holds three entries, all false at start; being a var, the whole array can be replaced.
 */
@JvmField
var staticFlags = BooleanArray(3)

/**
 * Integer division is used: alpha 200 scaled by 128 passes 25600 / 255 = 100.
 */
fun scaleColorAlpha(@ColorInt color: Int, alpha: Int): Int {
    // Alpha 255 keeps the colour's own alpha and 0 gives 0, so with alpha in 0..255 the new value
    // also stays in 0..255.
    return y2.a_2.f(color, Color.alpha(color) * alpha / 255)
}

/**
 * 判断颜色是否为非透明的浅色
 *
 * @param color 颜色
 * @return true：颜色非0且亮度大于0.5，false：否
 */
fun isVisibleAlpha(@ColorInt color: Int): Boolean {
    // Color.TRANSPARENT is 0, and the && skips the y2.a_2.c call for it.
    return color != Color.TRANSPARENT && y2.a_2.c(color) > 0.5
}

fun getThemeAttrColor(@AttrRes attr: Int, context: Context, @ColorInt defaultColor: Int): Int {
    // A null from m9.b_2.a falls back to defaultColor; otherwise its data field is the answer.
    return m9.b_2.a(attr, context)?.data ?: defaultColor
}

fun getViewThemeColor(@AttrRes attr: Int, view: View): Int {
    // canonicalName is null for anonymous and local classes, so such views pass null.
    return m9.b_2.b(view.context, attr, view.javaClass.canonicalName)
}

/**
 * [colorInt] 颜色
 * [alpha] ：1.0f 不透明，0.0f 完全透明
 * [bgColor] 背景色
 * 颜色处理：按透明度调整颜色后叠加在背景色上
 */
@ColorInt
fun blendAlphaColor(@FloatRange(from = 0.0, to = 1.0) alpha: Float, @ColorInt bgColor: Int, @ColorInt colorInt: Int): Int {
    // Math.round applies here: alpha 255 at 0.5 gives 127.5, rounded to 128.
    val fc = y2.a_2.f(colorInt, Math.round(Color.alpha(colorInt) * alpha))
    // The @FloatRange bound is a lint check only: nothing here clamps alpha, and the rounded value
    // goes to y2.a_2.f unchanged.
    return y2.a_2.d(fc, bgColor)
}

fun lh.p_2.optionalType(typeTable: nh.e_2): lh.p_2? {
    // Bit 0x100 is tested before 0x200, so B1 wins over the table lookup when both are set.
    return if ((this.c and 0x100) == 0x100) {
        this.B1
    } else if ((this.c and 0x200) == 0x200) {
        typeTable.a(this.C1)
    } else {
        null
    }
}

/**
 * Uses the same precedence as optionalType on bits 0x20 and 0x40: Z first, then the table entry
 * for z1, else null.
 */
fun lh.h_2.optionalFunctionType(typeTable: nh.e_2): lh.p_2? {
    return if ((this.c and 0x20) == 0x20) {
        this.Z
    } else if ((this.c and 0x40) == 0x40) {
        typeTable.a(this.z1)
    } else {
        null
    }
}

/**
 * Bit 8 is tested before 0x10, so c 0x18 returns y; with neither bit set, error throws
 * IllegalStateException.
 */
fun lh.h_2.functionReturnType(typeTable: nh.e_2): lh.p_2 {
    return when {
        (this.c and 8) == 8 -> this.y
        (this.c and 0x10) == 0x10 -> typeTable.a(this.X)
        else -> error("No returnType in ProtoBuf.Function")
    }
}

/**
 * Same lookup as functionReturnType, for the m_2 type and with its own message.
 */
fun lh.m_2.propertyReturnType(typeTable: nh.e_2): lh.p_2 {
    return when {
        (this.c and 8) == 8 -> this.y
        (this.c and 0x10) == 0x10 -> typeTable.a(this.X)
        else -> error("No returnType in ProtoBuf.Property")
    }
}

/**
 * A failure while intercepting or dispatching is passed to fatalCompletion and still rethrown to
 * the caller.
 */
fun Continuation<Unit>.startDispatched(fatalCompletion: Continuation<*>) {
    try {
        // intercepted() returns the continuation wrapped by the dispatcher in its context, or the
        // continuation itself when there is none.
        val intercepted = intercepted()
        cf.a_2.D(Unit, intercepted, null)
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * Bit 4 is tested before 8, so with both set x is returned and the table is not read.
 */
fun lh.t_2.valueParameterType(typeTable: nh.e_2): lh.p_2 {
    return when {
        (this.c and 4) == 4 -> this.x
        (this.c and 8) == 8 -> typeTable.a(this.y)
        else -> error("No type in ProtoBuf.ValueParameter")
    }
}

fun logTaskEvent(task: qj.a_2, queue: qj.c_2, message: String) {
    val logger = qj.d_2.j
    // %-22s pads message on the right to 22 characters and never cuts a longer one; the text is
    // built before fine is called.
    logger.fine("${queue.b} ${String.format("%-22s", message)}: ${task.a}")
}

// Pins the widget's anchors inside the container when its dimension behaviour is 4
// and the container's behaviour in that dimension is not 2
fun applyParentBounds(container: o2.e_2, system: k2.d_2, widget: o2.d_2) {
    // Both marks start at -1, so a dimension that is not pinned below reports -1.
    widget.q = -1
    widget.r = -1
    if (container.W[0] != 2 && widget.W[0] == 4) {
        val left = widget.L.g
        // With container p() 100, L.g 10 and N.g 20, left is 10, right is 80 and width is 70. The
        // width is raised to f0 when smaller.
        val right = container.p() - widget.N.g
        val leftAnchor = widget.L
        // Each anchor's i is filled from system.l before system.d reads it, so these assignments
        // must come before the d calls.
        leftAnchor.i = system.l(leftAnchor)
        val rightAnchor = widget.N
        rightAnchor.i = system.l(rightAnchor)
        system.d(widget.L.i, left)
        system.d(widget.N.i, right)
        widget.q = 2
        widget.c0 = left
        val width = right - left
        widget.Y = width
        val minWidth = widget.f0
        if (width < minWidth) {
            widget.Y = minWidth
        }
    }
    if (container.W[1] != 2 && widget.W[1] == 4) {
        val top = widget.M.g
        // Mirrors the horizontal case: with j() 200, M.g 30 and O.g 40, top is 30, bottom is 160
        // and height is 130, raised to g0 when smaller.
        val bottom = container.j() - widget.O.g
        val topAnchor = widget.M
        topAnchor.i = system.l(topAnchor)
        val bottomAnchor = widget.O
        bottomAnchor.i = system.l(bottomAnchor)
        system.d(widget.M.i, top)
        system.d(widget.O.i, bottom)
        // The baseline is pinned e0 below the top, for example 30 + 12 = 42, whenever e0 is
        // positive or k0 is 8.
        if (widget.e0 > 0 || widget.k0 == 8) {
            val baselineAnchor = widget.P
            baselineAnchor.i = system.l(baselineAnchor)
            system.d(widget.P.i, widget.e0 + top)
        }
        widget.r = 2
        widget.d0 = top
        val height = bottom - top
        widget.Z = height
        val minHeight = widget.g0
        if (height < minHeight) {
            widget.Z = minHeight
        }
    }
}

@Throws(xb.f_2::class)
fun deriveSharedSecret(publicKey: ECPublicKey, privateKey: PrivateKey): SecretKeySpec {
    // Only NoSuchAlgorithmException and InvalidKeyException are wrapped in xb.f_2. Other failures
    // propagate unchanged.
    val keyAgreement = try {
        KeyAgreement.getInstance("ECDH")
    } catch (e: NoSuchAlgorithmException) {
        throw xb.f_2("Couldn't get an ECDH key agreement instance: ${e.message}", e)
    }
    try {
        keyAgreement.init(privateKey)
        // true marks this as the last phase; two-party ECDH needs only this one.
        keyAgreement.doPhase(publicKey, true)
    } catch (e: InvalidKeyException) {
        throw xb.f_2("Invalid key for ECDH key agreement: ${e.message}", e)
    }
    // The key bytes are the raw agreement output, so their length follows the curve's field size.
    return SecretKeySpec(keyAgreement.generateSecret(), "AES")
}

fun throwUnexpectedElement(element: fj.i_2, expected: String) {
    // Always throws, so callers never get past it; the message shows the element's runtime class.
    throw IllegalArgumentException("Element ${element::class} is not a $expected")
}

/**
 * Rounds half away from zero and moves up a unit where rounding would reach 1000. So 999_499 gives
 * "999 µs", 999_500 gives "1 ms", and -1_500 gives "-2 µs". Seconds carry a trailing space so
 * every unit is two characters before the width-6 padding.
 */
fun formatDuration(ns: Long): String {
    val text = when {
        // Negatives subtract half a unit before truncating toward zero: -999_500 gives -1_499_500
        // / 1_000_000 = -1, shown as "-1 ms".
        ns <= -999_500_000L -> "${(ns - 500_000_000L) / 1_000_000_000L} s "
        ns <= -999_500L -> "${(ns - 500_000L) / 1_000_000L} ms"
        ns <= 0L -> "${(ns - 500L) / 1000L} \u00b5s"
        ns < 999_500L -> "${(ns + 500L) / 1000L} \u00b5s"
        ns < 999_500_000L -> "${(ns + 500_000L) / 1_000_000L} ms"
        else -> "${(ns + 500_000_000L) / 1_000_000_000L} s "
    }
    // Right-aligns the text to six characters: "-2 µs" becomes " -2 µs", and 1_500_000_000 gives "
    // 2 s ".
    return String.format("%6s", text)
}

fun stateToResult(state: Any?): Result<Any?> {
    // Only a ti.t_2 becomes a failure, carrying its a; every other value, null included, is a
    // success.
    return if (state is ti.t_2) Result.failure(state.a) else Result.success(state)
}

fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
    // fromIndex is inclusive and toIndex exclusive. A from at or past to clears nothing, and an
    // index past the end throws after the earlier slots are cleared.
    for (index in fromIndex until toIndex) {
        array[index] = null
    }
}

fun sg.d1_2.mappedOrCreate(): sg.q_2 {
    // The value found for this is cast to q_2, and a value of another type throws
    // ClassCastException. When there is none, the call falls to sg.p_2.g, whose result is not
    // stored here.
    val mapped = ah.u_2.d.get(this) as sg.q_2?
    return mapped ?: sg.p_2.g(this)
}

/**
 * An s1_2 is first replaced by G0() and handled again. A null origin, or one equal to this,
 * returns this unchanged.
 */
fun hi.t1_2.attachOrigin(origin: hi.f0_2?): hi.t1_2 {
    if (this is hi.s1_2) {
        // Repeats until G0() gives something that is not an s1_2.
        return G0().attachOrigin(origin)
    }
    if (origin != null && origin != this) {
        // n0_2 becomes q0_2 and z_2 becomes b0_2, both holding this and origin; any other type
        // throws NoWhenBranchMatchedException.
        return when (this) {
            is hi.n0_2 -> hi.q0_2(this, origin)
            is hi.z_2 -> hi.b0_2(this, origin)
            else -> throw NoWhenBranchMatchedException()
        }
    }
    return this
}

/**
 * Exactly eight slots are used. result may be the same array as either input, since each slot
 * depends only on the same index.
 */
fun xorLongs(first: LongArray, second: LongArray, result: LongArray) {
    result[0] = first[0] xor second[0]
    result[1] = first[1] xor second[1]
    result[2] = first[2] xor second[2]
    result[3] = first[3] xor second[3]
    result[4] = first[4] xor second[4]
    result[5] = first[5] xor second[5]
    result[6] = first[6] xor second[6]
    // The operands are swapped only here, but xor is commutative, so the value is the same. Arrays
    // shorter than eight throw, and slots past seven are left alone.
    result[7] = second[7] xor first[7]
}

fun Throwable.addSuppressedIfDistinct(exception: Throwable) {
    // Identity, not equals, decides: passing the same object does nothing, while an equal but
    // distinct one goes to wf.b_2.a.a.
    if (this !== exception) {
        wf.b_2.a.a(this, exception)
    }
}

fun allocateArray(capacity: Int): Array<Any?> {
    // A negative capacity throws IllegalArgumentException, and zero gives an empty array.
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any?>(capacity)
}

fun copyLongs(source: LongArray, target: LongArray) {
    // Copies exactly slots 0 to 7, so both arrays need at least eight slots; target may be the
    // same array as source.
    target[0] = source[0]
    target[1] = source[1]
    target[2] = source[2]
    target[3] = source[3]
    target[4] = source[4]
    target[5] = source[5]
    target[6] = source[6]
    target[7] = source[7]
}

// Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87
fun doubleBlock(value: ByteArray): ByteArray {
    if (value.size != 16) {
        throw IllegalArgumentException("value must be a block.")
    }
    val result = ByteArray(16)
    for (i in 0 until 16) {
        // shl 1 followed by and 0xfe clears bit 0, and toByte drops what moved past bit 7, so 0x81
        // gives 0x02.
        result[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
        if (i < 15) {
            // The low bit takes the high bit of the next byte, which makes byte 0 the most
            // significant.
            result[i] = ((value[i + 1].toInt() shr 7 and 1) or result[i].toInt()).toByte()
        }
    }
    // value[0].toInt() sign-extends, so shr 7 yields all ones or zero. The 0x87 mask therefore
    // applies only when the top bit of byte 0 was set.
    result[15] = ((value[0].toInt() shr 7 and 0x87) xor result[15].toInt()).toByte()
    // For example, byte 0 = 0x80 with the rest zero gives all zeros except byte 15 = 0x87.
    return result
}

fun hasAllBits(value: Int, mask: Int): Boolean {
    // A zero mask is always true; value 0b1011 passes mask 0b0011 but fails mask 0b0110.
    return (value and mask) == mask
}

/**
 * A single scope whose e() is null makes the whole result null, dropping names already gathered.
 * No scopes gives an empty set.
 */
fun collectNamesOrNull(scopes: Iterable<ai.i_2>): HashSet<qh.e_2>? {
    val set = HashSet<qh.e_2>()
    for (scope in scopes) {
        val names = scope.e() ?: return null
        // The HashSet drops names that several scopes share.
        set.addAll(names)
    }
    return set
}

fun hi.f0_2.innerTypeOrNull(): hi.f0_2? {
    // Only an s1_2 has an inner type, read through G().
    return if (this is hi.s1_2) G() else null
}

fun hi.t1_2.inheritOrigin(origin: hi.f0_2): hi.t1_2 {
    // An origin that is not an s1_2 yields null, so attachOrigin returns this unchanged, after
    // unwrapping it first if this is an s1_2.
    return attachOrigin(origin.innerTypeOrNull())
}

/**
 * Tests y² ≡ x³ + ax + b (mod p). BigInteger.mod is never negative, so both sides compare as
 * residues. A curve whose field is not ECFieldFp throws ClassCastException.
 */
fun isPointOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
    val curve = spec.curve
    val a = curve.a
    val b = curve.b
    val p = (curve.field as ECFieldFp).p
    // Example with p 7, a 0 and b 7: x 1 gives 1 + 7 = 8, and 8 mod 7 = 1; y 1 gives 1, so (1, 1)
    // is on the curve.
    return y.pow(2).mod(p) == x.pow(3).add(a.multiply(x)).add(b).mod(p)
}
