/*
 * Turns the first row of a t_user query, such as the one UserDaoImpl.getUserById binds to an id,
 * into a UserInfo, or returns null when no row matches. All twenty-two columns are located by name
 * up front, and each value is then read with nullable text handled column by column. The cursor
 * and the query are closed and released whatever happens. The column set mirrors the one
 * UserInsertAdapter writes, so the two must change together.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.evnozo.core.repository.entity.UserInfo;

import java.util.concurrent.Callable;

public final class QueryUserCallable implements Callable<UserInfo> {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryUserCallable(UserDaoImpl userDaoImpl, RoomSQLiteQuery statement) {
        this.dao = userDaoImpl;
        this.statement = statement;
    }

    @Override
    public final UserInfo call() {
        // These are declared ahead because they are assigned in the if/else branches below rather
        // than inline.
        boolean emailVerified;
        boolean beyondDeviceLimit;
        boolean changed;
        UserInfo userInfo = null;
        Cursor cursor = this.dao.database.query(this.statement);
        try {
            // Name lookup runs before moveToFirst, so a missing column throws even when no user
            // matches. Several column names are snake_case, such as calling_code and access_token,
            // and differ from the camelCase locals.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emailVerify");
            int callingCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calling_code");
            int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_num");
            int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_token");
            int expireAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expire_at");
            int beyondDeviceLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "beyond_device_limit");
            int maxDeviceCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "max_device_count");
            int changedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changed");
            int invitationCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invitation_code");
            int hasPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_password");
            int needSetPasswordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "need_set_password");
            int earliestDeviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earliest_device_name");
            int valueOfExpireInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value_of_expire_in");
            int unitOfExpireInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_of_expire_in");
            int expireRemindTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expire_remind_type");
            int unreadMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadMessage");
            int deviceDisconnectMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceDisconnectMinutes");
            // Only the first row is mapped; if none matches, userInfo stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                long userId = cursor.getLong(idIndex);
                // Each text column goes through isNull so that a stored NULL becomes Java null;
                // nickname, email and avatar can therefore be null in the result.
                String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                // Booleans are stored as integers: any non-zero value gives true and 0 gives
                // false. UserInsertAdapter writes them as 1 or 0.
                if (cursor.getInt(emailVerifyIndex) != 0) {
                    emailVerified = true;
                } else {
                    emailVerified = false;
                }
                String callingCode = cursor.isNull(callingCodeIndex) ? null : cursor.getString(callingCodeIndex);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                String role = cursor.isNull(roleIndex) ? null : cursor.getString(roleIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // expire_at is read as a long, so values beyond int range are kept intact.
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
                // Same non-zero test as above, written inline.
                boolean hasPassword = cursor.getInt(hasPasswordIndex) != 0;
                boolean needSetPassword = cursor.getInt(needSetPasswordIndex) != 0;
                String earliestDeviceName = cursor.isNull(earliestDeviceNameIndex) ? null : cursor.getString(earliestDeviceNameIndex);
                int valueOfExpireIn = cursor.getInt(valueOfExpireInIndex);
                String unitOfExpireIn = cursor.isNull(unitOfExpireInIndex) ? null : cursor.getString(unitOfExpireInIndex);
                String expireRemindType = cursor.isNull(expireRemindTypeIndex) ? null : cursor.getString(expireRemindTypeIndex);
                // Twenty-two arguments in the exact order of the UserInfo constructor, with
                // unreadMessage and deviceDisconnectMinutes read directly as ints inside the call.
                // Swapping two values of the same type, such as two String columns, would still
                // compile but would mix up the data.
                userInfo = new UserInfo(userId, nickname, email, avatar, emailVerified, callingCode, phone, role, token, expireAt, beyondDeviceLimit, maxDeviceCount, changed, invitationCode, hasPassword, needSetPassword, earliestDeviceName, valueOfExpireIn, unitOfExpireIn, expireRemindType, cursor.getInt(unreadMessageIndex), cursor.getInt(deviceDisconnectMinutesIndex));
            }
            return userInfo;
        } finally {
            cursor.close();
            // Releasing in finally returns the query to Room even if mapping throws; it must not
            // be used afterwards.
            this.statement.release();
        }
    }
}
