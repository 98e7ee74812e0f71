package app.channel2;

import com.evnozo.core.repository.entity.UserInfo;

/**
 * Access to the t_user table, keyed by user id.
 */
public interface UserDao {
    Object insertUser(final UserInfo userInfo,
                      final tf.d_2<? super of.s_2> continuation
    );

    /**
     * The result comes from the first matching row, or null when no user has that id.
     */
    Object getUserById(long userId,
                       final vf.c_2 continuation
    );

    Object deleteUserById(
            long userId,
            final DeleteUserByIdContinuation continuation
    );
}
