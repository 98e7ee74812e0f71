package app.channel2;

import com.evnozo.core.repository.entity.UserInfo;

/**
 * Binds a UserInfo for insertion; a row with the same id is replaced rather than rejected.
 */
public final class UserInsertAdapter extends g4.g_2 {
    public UserInsertAdapter(g4.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `t_user` (`id`,`nickname`,`email`,`avatar`,`emailVerify`,`calling_code`,`phone_num`,`role`,`access_token`,`expire_at`,`beyond_device_limit`,`max_device_count`,`changed`,`invitation_code`,`has_password`,`need_set_password`,`earliest_device_name`,`value_of_expire_in`,`unit_of_expire_in`,`expire_remind_type`,`unreadMessage`,`deviceDisconnectMinutes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(l4.e_2 statement, Object entity) {
        UserInfo userInfo = (UserInfo) entity;
        // Parameter positions follow the column list in b(), starting at 1; adding or moving a
        // column means renumbering every binding after it.
        statement.H(1, userInfo.userId);
        String nickname = userInfo.nickname;
        // A null string is bound as SQL NULL instead of passing null to the text binder.
        if (nickname == null) {
            statement.W(2);
        } else {
            statement.q(2, nickname);
        }
        String email = userInfo.email;
        if (email == null) {
            statement.W(3);
        } else {
            statement.q(3, email);
        }
        String avatar = userInfo.avatar;
        if (avatar == null) {
            statement.W(4);
        } else {
            statement.q(4, avatar);
        }
        // Booleans are stored as integers: true is 1, false is 0.
        statement.H(5, (long) (userInfo.emailVerified ? 1 : 0));
        String callingCode = userInfo.callingCode;
        if (callingCode == null) {
            statement.W(6);
        } else {
            statement.q(6, callingCode);
        }
        String phone = userInfo.phone;
        if (phone == null) {
            statement.W(7);
        } else {
            statement.q(7, phone);
        }
        String role = userInfo.role;
        if (role == null) {
            statement.W(8);
        } else {
            statement.q(8, role);
        }
        String token = userInfo.token;
        if (token == null) {
            statement.W(9);
        } else {
            statement.q(9, token);
        }
        // Numeric fields are bound directly without a null check.
        statement.H(10, userInfo.expireAt);
        statement.H(11, (long) (userInfo.beyondDeviceLimit ? 1 : 0));
        statement.H(12, userInfo.maxDeviceCount);
        statement.H(13, (long) (userInfo.changed ? 1 : 0));
        String invitationCode = userInfo.invitationCode;
        if (invitationCode == null) {
            statement.W(14);
        } else {
            statement.q(14, invitationCode);
        }
        statement.H(15, (long) (userInfo.hasPassword ? 1 : 0));
        statement.H(16, (long) (userInfo.needSetPassword ? 1 : 0));
        String earliestDeviceName = userInfo.earliestDeviceName;
        if (earliestDeviceName == null) {
            statement.W(17);
        } else {
            statement.q(17, earliestDeviceName);
        }
        statement.H(18, userInfo.valueOfExpireIn);
        String unitOfExpireIn = userInfo.unitOfExpireIn;
        if (unitOfExpireIn == null) {
            statement.W(19);
        } else {
            statement.q(19, unitOfExpireIn);
        }
        String expireRemindType = userInfo.expireRemindType;
        if (expireRemindType == null) {
            statement.W(20);
        } else {
            statement.q(20, expireRemindType);
        }
        statement.H(21, userInfo.unreadMessage);
        statement.H(22, userInfo.deviceDisconnectMinutes);
    }
}
