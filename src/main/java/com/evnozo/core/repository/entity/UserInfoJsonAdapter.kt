/*
 * Converts UserInfo objects to and from a JSON object with snake_case keys. It gets one adapter
 * per value type (long, String, boolean, int) from a Moshi instance and passes every property to
 * it. Writing emits all 22 keys in a fixed order. Reading walks the object once, matches each key
 * by its index in the options table, stores the value in a local and clears the matching bit of a
 * mask. The final mask picks how the object is built: the plain constructor when every key was
 * seen, otherwise the Kotlin default-argument constructor, found by reflection and cached in
 * constructorRef.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The four delegate adapters are resolved once, in the property initializers, and then reused by
 * every toJson and fromJson call on this instance.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Each name's position in this list is the index selectName returns and the bit cleared in
     * mask0. Adding or reordering a name needs the same change in the when branches, the full-mask
     * constant, the constructor parameter list and the newInstance arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "nickname",
        "email",
        "avatar",
        "email_verified",
        "calling_code",
        "phone_num",
        "role",
        "access_token",
        "expire_at",
        "beyond_device_limit",
        "max_device_count",
        "changed",
        "invitation_code",
        "has_password",
        "need_set_password",
        "earliest_device_name",
        "value_of_expire_in",
        "unit_of_expire_in",
        "expire_remind_type",
        "unread_message",
        "device_disconnect_minutes",
    )

    /**
     * This adapter is shared by both long properties, id and expireAt. The name passed is that of
     * the first one, and the empty set asks for the adapter with no qualifier annotations.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id"
    )

    /**
     * This adapter is shared by all eleven String properties, from nickname through
     * expireRemindType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )

    /**
     * This adapter is shared by the five boolean properties, and it is requested under the Kotlin
     * name emailVerify rather than the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "emailVerify"
    )

    /**
     * This adapter is shared by the four int properties: maxDeviceCount, valueOfExpireIn,
     * unreadMessage and deviceDisconnectMinutes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "maxDeviceCount"
    )

    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null


    /**
     * Every property is written unconditionally, so the output always has all 22 keys, even when a
     * value equals its default. Reading that output back therefore takes the direct-constructor
     * path.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, although the reader accepts
        // them in any order.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value_.nickname)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("email_verified")
        // The Kotlin property emailVerify is written under the key email_verified, the same key
        // the reader maps to bit 4.
        this.booleanAdapter.toJson(writer, value_.emailVerify)
        writer.name("calling_code")
        this.stringAdapter.toJson(writer, value_.callingCode)
        writer.name("phone_num")
        // The property phone goes out as phone_num, matching option index 6.
        this.stringAdapter.toJson(writer, value_.phone)
        writer.name("role")
        this.stringAdapter.toJson(writer, value_.role)
        writer.name("access_token")
        // The property token goes out as access_token, matching option index 8.
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("expire_at")
        this.longAdapter.toJson(writer, value_.expireAt)
        writer.name("beyond_device_limit")
        this.booleanAdapter.toJson(writer, value_.beyondDeviceLimit)
        writer.name("max_device_count")
        this.intAdapter.toJson(writer, value_.maxDeviceCount)
        writer.name("changed")
        this.booleanAdapter.toJson(writer, value_.changed)
        writer.name("invitation_code")
        this.stringAdapter.toJson(writer, value_.invitationCode)
        writer.name("has_password")
        this.booleanAdapter.toJson(writer, value_.hasPassword)
        writer.name("need_set_password")
        this.booleanAdapter.toJson(writer, value_.needSetPassword)
        writer.name("earliest_device_name")
        this.stringAdapter.toJson(writer, value_.earliestDeviceName)
        writer.name("value_of_expire_in")
        this.intAdapter.toJson(writer, value_.valueOfExpireIn)
        writer.name("unit_of_expire_in")
        this.stringAdapter.toJson(writer, value_.unitOfExpireIn)
        writer.name("expire_remind_type")
        this.stringAdapter.toJson(writer, value_.expireRemindType)
        writer.name("unread_message")
        this.intAdapter.toJson(writer, value_.unreadMessage)
        writer.name("device_disconnect_minutes")
        this.intAdapter.toJson(writer, value_.deviceDisconnectMinutes)
        // The object is closed only after all 22 name/value pairs have been written.
        writer.endObject()
    }

    /**
     * Reads one JSON object into a UserInfo. A repeated key overwrites the earlier value, and an
     * explicit null for a known key throws. An empty object {} leaves mask0 at -1, so every
     * property comes from the constructor defaults.
     */
    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): UserInfo {
        // Locals start at zero, false or null only as placeholders. When a key is missing, its
        // mask bit stays set and tells the default-argument constructor to ignore the value passed
        // in.
        var _id: Long = 0L
        var _nickname: String? = null
        var _email: String? = null
        var _avatar: String? = null
        var _emailVerified: Boolean = false
        var _callingCode: String? = null
        var _phone: String? = null
        var _role: String? = null
        var _token: String? = null
        var _expireAt: Long = 0L
        var _beyondDeviceLimit: Boolean = false
        var _maxDeviceCount: Int = 0
        var _changed: Boolean = false
        var _invitationCode: String? = null
        var _hasPassword: Boolean = false
        var _needSetPassword: Boolean = false
        var _earliestDeviceName: String? = null
        var _valueOfExpireIn: Int = 0
        var _unitOfExpireIn: String? = null
        var _expireRemindType: String? = null
        var _unreadMessage: Int = 0
        var _deviceDisconnectMinutes: Int = 0
        // Each cleared bit marks a property read from JSON; the others take the constructor's defaults.
        var mask0 = -1


        // This fails if the next token is not the start of an object, before any local is touched.
        reader.beginObject()
        // The loop ends at the closing brace, and each pass consumes exactly one name and its
        // value.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key matches none of
            // them.
            when (reader.selectName(this.options)) {
                // id
                0 -> {
                    // Util.unexpectedNull builds an exception that names both the Kotlin property
                    // and the JSON key. It is thrown, so a JSON null never reaches the local.
                    _id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // (1 shl 0).inv() is all ones except bit 0, so the and clears only that bit. A
                    // second id key clears it again with no further effect.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                // nickname
                1 -> {
                    _nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nickname",
                        "nickname",
                        reader
                    )
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // email
                2 -> {
                    _email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }
                // avatar
                3 -> {
                    _avatar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar",
                        "avatar",
                        reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }
                // emailVerify
                4 -> {
                    // Here the Kotlin name (emailVerify) and the JSON key (email_verified) differ,
                    // and the error reports both.
                    _emailVerified = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emailVerify",
                            "email_verified",
                            reader
                        )
                    mask0 = mask0 and (1 shl 4).inv()
                }
                // callingCode
                5 -> {
                    _callingCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "callingCode",
                        "calling_code",
                        reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }
                // phone
                6 -> {
                    // The JSON key phone_num fills the Kotlin property phone; a null value throws
                    // and reports both names.
                    _phone = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phone",
                        "phone_num",
                        reader
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }
                // role
                7 -> {
                    _role = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "role",
                        "role",
                        reader
                    )
                    mask0 = mask0 and (1 shl 7).inv()
                }
                // token
                8 -> {
                    // The JSON key access_token fills the Kotlin property token; a null value
                    // throws and reports both names.
                    _token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "access_token",
                        reader
                    )
                    mask0 = mask0 and (1 shl 8).inv()
                }
                // expireAt
                9 -> {
                    _expireAt = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireAt",
                        "expire_at",
                        reader
                    )
                    mask0 = mask0 and (1 shl 9).inv()
                }
                // beyondDeviceLimit
                10 -> {
                    _beyondDeviceLimit = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "beyondDeviceLimit",
                            "beyond_device_limit",
                            reader
                        )
                    mask0 = mask0 and (1 shl 10).inv()
                }
                // maxDeviceCount
                11 -> {
                    _maxDeviceCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxDeviceCount",
                        "max_device_count",
                        reader
                    )
                    mask0 = mask0 and (1 shl 11).inv()
                }
                // changed
                12 -> {
                    _changed = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "changed",
                        "changed",
                        reader
                    )
                    mask0 = mask0 and (1 shl 12).inv()
                }
                // invitationCode
                13 -> {
                    _invitationCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invitationCode",
                        "invitation_code",
                        reader
                    )
                    mask0 = mask0 and (1 shl 13).inv()
                }
                // hasPassword
                14 -> {
                    _hasPassword = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasPassword",
                        "has_password",
                        reader
                    )
                    mask0 = mask0 and (1 shl 14).inv()
                }
                // needSetPassword
                15 -> {
                    _needSetPassword = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "needSetPassword",
                        "need_set_password",
                        reader
                    )
                    mask0 = mask0 and (1 shl 15).inv()
                }
                // earliest_device_name
                16 -> {
                    // The property name is passed in camelCase, earliestDeviceName, even though
                    // the branch label above uses the JSON spelling.
                    _earliestDeviceName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "earliestDeviceName",
                        "earliest_device_name",
                        reader
                    )
                    mask0 = mask0 and (1 shl 16).inv()
                }

                // value_of_expire_in
                17 -> {
                    _valueOfExpireIn = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "valueOfExpireIn",
                        "value_of_expire_in",
                        reader
                    )
                    mask0 = mask0 and (1 shl 17).inv()
                }
                // unit_of_expire_in
                18 -> {
                    _unitOfExpireIn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unitOfExpireIn",
                        "unit_of_expire_in",
                        reader
                    )
                    mask0 = mask0 and (1 shl 18).inv()
                }
                // expire_remind_type
                19 -> {
                    _expireRemindType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireRemindType",
                        "expire_remind_type",
                        reader
                    )
                    mask0 = mask0 and (1 shl 19).inv()
                }
                // unread_message
                20 -> {
                    _unreadMessage = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unreadMessage",
                        "unread_message",
                        reader
                    )
                    mask0 = mask0 and (1 shl 20).inv()
                }

                // device_disconnect_minutes
                21 -> {
                    _deviceDisconnectMinutes = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceDisconnectMinutes",
                        "device_disconnect_minutes",
                        reader
                    )
                    // Bit 21 is the highest bit used. Bits 22 to 31 are never cleared, which is
                    // why the full mask checked below is not 0.
                    mask0 = mask0 and (1 shl 21).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        // This also checks that the object closes here. No property is validated beyond the null
        // checks done while reading.
        reader.endObject()
        // With all 22 low bits cleared and the upper ten still set, mask0 equals 0xffc00000, which
        // is -4194304 as an Int. If only avatar (bit 3) is missing, mask0 is 0xffc00008 and the
        // else branch runs. Because every bit was cleared, each String local was assigned a
        // non-null value, so the casts below cannot fail.
        if (mask0 == 0xffc00000.toInt()) {
            // Every property was present, so the primary constructor is called directly.
            return UserInfo(
                id = _id,
                nickname = _nickname as String,
                email = _email as String,
                avatar = _avatar as String,
                emailVerify = _emailVerified,
                callingCode = _callingCode as String,
                phone = _phone as String,
                role = _role as String,
                token = _token as String,
                expireAt = _expireAt,
                beyondDeviceLimit = _beyondDeviceLimit,
                maxDeviceCount = _maxDeviceCount,
                changed = _changed,
                invitationCode = _invitationCode as String,
                hasPassword = _hasPassword,
                needSetPassword = _needSetPassword,
                earliestDeviceName = _earliestDeviceName as String,
                valueOfExpireIn = _valueOfExpireIn,
                unitOfExpireIn = _unitOfExpireIn as String,
                expireRemindType = _expireRemindType as String,
                unreadMessage = _unreadMessage,
                deviceDisconnectMinutes = _deviceDisconnectMinutes
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<UserInfo> = this.constructorRef
                ?: UserInfo::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types in the lookup above, one per property, then
            // mask0 in the Int slot and null for the marker. Each set bit in mask0 makes the
            // constructor replace the passed placeholder with that property's default value.
            return localConstructor.newInstance(
                _id,
                _nickname,
                _email,
                _avatar,
                _emailVerified,
                _callingCode,
                _phone,
                _role,
                _token,
                _expireAt,
                _beyondDeviceLimit,
                _maxDeviceCount,
                _changed,
                _invitationCode,
                _hasPassword,
                _needSetPassword,
                _earliestDeviceName,
                _valueOfExpireIn,
                _unitOfExpireIn,
                _expireRemindType,
                _unreadMessage,
                _deviceDisconnectMinutes,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * This label is only the adapter's own description, for example in debug output, and plays no
     * part in reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"UserInfo"})"
}
