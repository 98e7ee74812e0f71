package app.channel2;

import android.database.Cursor;

import com.evnozo.core.repository.entity.UserInfo;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the user query to a UserInfo, or returns null when no row matches.
 */
public final class QueryUserCallable implements Callable<UserInfo> {
    public final UserDaoImpl dao;
    public final g4.s_2 statement;

    public QueryUserCallable(UserDaoImpl userDaoImpl, g4.s_2 statement) {
        this.dao = userDaoImpl;
        this.statement = statement;
    }

    @Override
    public final UserInfo call() {
        boolean emailVerified;
        boolean beyondDeviceLimit;
        boolean changed;
        UserInfo userInfo = null;
        // The cursor and the statement are both released in finally, so the statement cannot be
        // run again afterwards.
        Cursor cursor = this.dao.database.o(this.statement);
        try {
            // Indexes are looked up by column name, so the query may return columns in any order.
            int idIndex = i4.b_2.a(cursor, "id");
            int nicknameIndex = i4.b_2.a(cursor, "nickname");
            int emailIndex = i4.b_2.a(cursor, "email");
            int avatarIndex = i4.b_2.a(cursor, "avatar");
            int emailVerifyIndex = i4.b_2.a(cursor, "emailVerify");
            int callingCodeIndex = i4.b_2.a(cursor, "calling_code");
            int phoneIndex = i4.b_2.a(cursor, "phone_num");
            int roleIndex = i4.b_2.a(cursor, "role");
            int tokenIndex = i4.b_2.a(cursor, "access_token");
            int expireAtIndex = i4.b_2.a(cursor, "expire_at");
            int beyondDeviceLimitIndex = i4.b_2.a(cursor, "beyond_device_limit");
            int maxDeviceCountIndex = i4.b_2.a(cursor, "max_device_count");
            int changedIndex = i4.b_2.a(cursor, "changed");
            int invitationCodeIndex = i4.b_2.a(cursor, "invitation_code");
            int hasPasswordIndex = i4.b_2.a(cursor, "has_password");
            int needSetPasswordIndex = i4.b_2.a(cursor, "need_set_password");
            int earliestDeviceNameIndex = i4.b_2.a(cursor, "earliest_device_name");
            int valueOfExpireInIndex = i4.b_2.a(cursor, "value_of_expire_in");
            int unitOfExpireInIndex = i4.b_2.a(cursor, "unit_of_expire_in");
            int expireRemindTypeIndex = i4.b_2.a(cursor, "expire_remind_type");
            int unreadMessageIndex = i4.b_2.a(cursor, "unreadMessage");
            int deviceDisconnectMinutesIndex = i4.b_2.a(cursor, "deviceDisconnectMinutes");
            // Only the first row is read; with a lookup by id at most one row is expected.
            if (cursor.moveToFirst()) {
                long userId = cursor.getLong(idIndex);
                // Each text column is checked for SQL NULL so the field becomes a Java null
                // instead of a converted value.
                String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                // Integer flags read as true for any non-zero value, matching the 1 or 0 written
                // by UserInsertAdapter.
                if (cursor.getInt(emailVerifyIndex) != 0) {
                    emailVerified = true;
                } else {
                    emailVerified = false;
                }
                String callingCode = cursor.isNull(callingCodeIndex) ? null : cursor.getString(callingCodeIndex);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                String role = cursor.isNull(roleIndex) ? null : cursor.getString(roleIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // Numeric columns are read without a null check, so the schema must keep them
                // filled.
                long expireAt = cursor.getLong(expireAtIndex);
                if (cursor.getInt(beyondDeviceLimitIndex) != 0) {
                    beyondDeviceLimit = true;
                } else {
                    beyondDeviceLimit = false;
                }
                int maxDeviceCount = cursor.getInt(maxDeviceCountIndex);
                if (cursor.getInt(changedIndex) != 0) {
                    changed = true;
                } else {
                    changed = false;
                }
                String invitationCode = cursor.isNull(invitationCodeIndex) ? null : cursor.getString(invitationCodeIndex);
                boolean hasPassword = cursor.getInt(hasPasswordIndex) != 0;
                boolean needSetPassword = cursor.getInt(needSetPasswordIndex) != 0;
                String earliestDeviceName = cursor.isNull(earliestDeviceNameIndex) ? null : cursor.getString(earliestDeviceNameIndex);
                int valueOfExpireIn = cursor.getInt(valueOfExpireInIndex);
                String unitOfExpireIn = cursor.isNull(unitOfExpireInIndex) ? null : cursor.getString(unitOfExpireInIndex);
                String expireRemindType = cursor.isNull(expireRemindTypeIndex) ? null : cursor.getString(expireRemindTypeIndex);
                // The constructor arguments follow the order the columns were bound in
                // UserInsertAdapter; the last two are read inline.
                userInfo = new UserInfo(userId, nickname, email, avatar, emailVerified, callingCode, phone, role, token, expireAt, beyondDeviceLimit, maxDeviceCount, changed, invitationCode, hasPassword, needSetPassword, earliestDeviceName, valueOfExpireIn, unitOfExpireIn, expireRemindType, cursor.getInt(unreadMessageIndex), cursor.getInt(deviceDisconnectMinutesIndex));
            }
            return userInfo;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
