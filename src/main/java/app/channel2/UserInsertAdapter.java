/*
 * Writes a UserInfo as one t_user row with INSERT OR REPLACE, so a row that conflicts on a key is
 * overwritten. Parameters 1 to 22 follow the createQuery column list in order. QueryUserCallable
 * reads the same columns back by name, so a column added here needs a matching read there.
 */
package app.channel2;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnozo.core.repository.entity.UserInfo;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public UserInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t_user` (`id`,`nickname`,`email`,`avatar`,`emailVerify`,`calling_code`,`phone_num`,`role`,`access_token`,`expire_at`,`beyond_device_limit`,`max_device_count`,`changed`,`invitation_code`,`has_password`,`need_set_password`,`earliest_device_name`,`value_of_expire_in`,`unit_of_expire_in`,`expire_remind_type`,`unreadMessage`,`deviceDisconnectMinutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        UserInfo userInfo = (UserInfo) entity;
        // Index 1 is id, and each following index matches the next column named in createQuery.
        statement.bindLong(1, userInfo.getUserId());
        // When a text value is absent it is bound with bindNull, because bindString does not
        // accept a null string.
        String nickname = userInfo.getNickname();
        if (nickname == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, nickname);
        }
        String email = userInfo.getEmail();
        if (email == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, email);
        }
        String avatar = userInfo.getAvatar();
        if (avatar == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, avatar);
        }
        // Booleans become 1 or 0; for example, emailVerify true stores 1, which QueryUserCallable
        // reads back as true through its non-zero test.
        statement.bindLong(5, (long) (userInfo.getEmailVerify() ? 1 : 0));
        String callingCode = userInfo.getCallingCode();
        if (callingCode == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, callingCode);
        }
        String phone = userInfo.getPhone();
        if (phone == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, phone);
        }
        String role = userInfo.getRole();
        if (role == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, role);
        }
        String token = userInfo.getToken();
        if (token == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, token);
        }
        statement.bindLong(10, userInfo.getExpireAt());
        statement.bindLong(11, (long) (userInfo.getBeyondDeviceLimit() ? 1 : 0));
        statement.bindLong(12, userInfo.getMaxDeviceCount());
        statement.bindLong(13, (long) (userInfo.getChanged() ? 1 : 0));
        // Unlike the integer parameters 13 and 15 on either side of it, invitation_code is text
        // and may be stored as NULL.
        String invitationCode = userInfo.getInvitationCode();
        if (invitationCode == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, invitationCode);
        }
        statement.bindLong(15, (long) (userInfo.getHasPassword() ? 1 : 0));
        // These are two booleans in a row at indices 15 and 16; swapping them would silently
        // exchange hasPassword and needSetPassword.
        statement.bindLong(16, (long) (userInfo.getNeedSetPassword() ? 1 : 0));
        String earliestDeviceName = userInfo.getEarliestDeviceName();
        if (earliestDeviceName == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, earliestDeviceName);
        }
        statement.bindLong(18, userInfo.getValueOfExpireIn());
        String unitOfExpireIn = userInfo.getUnitOfExpireIn();
        if (unitOfExpireIn == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, unitOfExpireIn);
        }
        // Like the other nullable text fields, expire_remind_type stores NULL when absent and
        // reads back as null.
        String expireRemindType = userInfo.getExpireRemindType();
        if (expireRemindType == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, expireRemindType);
        }
        statement.bindLong(21, userInfo.getUnreadMessage());
        // Index 22 is the last placeholder; the VALUES list has exactly twenty-two question marks,
        // one per column.
        statement.bindLong(22, userInfo.getDeviceDisconnectMinutes());
    }
}
