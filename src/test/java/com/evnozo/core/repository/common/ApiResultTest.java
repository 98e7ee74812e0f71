/*
 * Reads server replies through Moshi with the entities' generated adapters. The reply is wrapped
 * in the ApiResult envelope, and the tests check field renames, defaults for absent fields,
 * ignored extras and the exact errors for bad values. A last test writes an OrderInfo with a
 * nested PackageDetail into a Parcel and reads back an equal copy.
 */
package com.evnozo.core.repository.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.evnozo.core.repository.entity.ChannelGroup;
import com.evnozo.core.repository.entity.OrderInfo;
import com.evnozo.core.repository.entity.PackageDetail;
import com.evnozo.core.repository.entity.UserInfo;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server replies read through the entities' own Moshi adapters, and entities carried in a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {
    /**
     * No custom adapters are added, so each type is read by its own generated adapter.
     */
    private final Moshi moshi = new Moshi.Builder().build();

    /**
     * Builds the adapter for ApiResult<data>, where data may itself be parameterized, such as
     * List<ChannelGroup>.
     */
    private <T> JsonAdapter<ApiResult<T>> envelope(java.lang.reflect.Type data) {
        return moshi.adapter(Types.newParameterizedType(ApiResult.class, data));
    }

    @Test
    public void readsUserInfoAndChannelGroupsFromTheEnvelope() throws Exception {
        // The unknown extra field is skipped, expire_at and max_device_count map to their
        // camel-case properties, and the missing phone reads as an empty string.
        ApiResult<UserInfo> user = this.<UserInfo>envelope(UserInfo.class).fromJson(
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":7,\"email\":\"a@b.c\",\"role\":\"vip\","
                        + "\"expire_at\":1700000000,\"max_device_count\":3,\"has_password\":true,\"extra\":1}}");
        assertEquals(200, user.getCode());
        assertEquals("ok", user.getMessage());
        assertEquals(7L, user.getData().getId());
        assertEquals("a@b.c", user.getData().getEmail());
        assertEquals(1700000000L, user.getData().getExpireAt());
        assertEquals(3, user.getData().getMaxDeviceCount());
        assertTrue(user.getData().getHasPassword());
        assertEquals("", user.getData().getPhone());

        // This reply has no message, which reads as an empty string; no sub-levels are given,
        // which read as an empty list.
        ApiResult<List<ChannelGroup>> groups = this.<List<ChannelGroup>>envelope(
                Types.newParameterizedType(List.class, ChannelGroup.class)).fromJson(
                "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"Asia\",\"country_flag\":\"jp\",\"sub_servers\":"
                        + "[{\"tag_id\":11,\"id\":5,\"name\":\"Tokyo\",\"signal_level\":80,\"is_favorite\":true}]}]}");
        assertEquals("", groups.getMessage());
        ChannelGroup group = groups.getData().get(0);
        assertEquals("Asia", group.getGroupName());
        assertEquals("jp", group.getCountryFlag());
        assertEquals(11, group.getSubServers().get(0).getTagId());
        assertEquals("Tokyo", group.getSubServers().get(0).getName());
        assertTrue(group.getSubServers().get(0).isFavorite());
        assertTrue(group.getSubLevels().isEmpty());
    }

    @Test
    public void malformedRepliesFailAsTheAdaptersSay() throws Exception {
        JsonAdapter<ApiResult<UserInfo>> adapter = envelope(UserInfo.class);
        // A null for email, a non-null field, fails instead of giving a default; the message names
        // the field and its JSON path.
        JsonDataException nullField = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"code\":200,\"data\":{\"id\":1,\"email\":null}}"));
        assertEquals("Non-null value 'email' was null at $.data.email", nullField.getMessage());
        // A string where code expects a number also fails to parse.
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"code\":\"x\",\"data\":null}"));
        // A missing data field reads as null without an error.
        assertNull(adapter.fromJson("{\"code\":500,\"message\":\"busy\"}").getData());
    }

    @Test
    public void parcelableEntitiesSurviveAParcel() {
        PackageDetail detail = new PackageDetail(3, "Year", "subscription", "USD", 59.9f, 99f, 5, 365, "year", 1);
        OrderInfo order = new OrderInfo();
        order.setOrderId("o-1");
        order.setPackageDetail(detail);
        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // The position is rewound to the start so that the creator reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        OrderInfo copy = OrderInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The copy must equal the original, nested PackageDetail included, under OrderInfo's
        // equals.
        assertEquals(order, copy);
    }
}
