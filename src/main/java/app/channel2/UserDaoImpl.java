package app.channel2;

import android.os.CancellationSignal;

import com.evnozo.core.repository.entity.UserInfo;

import java.util.concurrent.Callable;

public final class UserDaoImpl implements UserDao {
    public final g4.q_2 database;

    public final UserDeleteStatement deleteStatement;
    public final UserInsertAdapter insertAdapter;

    @Override
    public final Object getUserById(
            final long userId,
            final vf.c_2 continuation
    ) {
        // The single placeholder is bound to the id before the query is handed to the callable.
        g4.s_2 query = g4.s_2.a(1, "SELECT * from t_user where id = ?");
        query.H(1, userId);
        return a1.w_2.l(this.database, new CancellationSignal(), new QueryUserCallable(this, query), continuation
        );
    }

    public UserDaoImpl(g4.q_2 database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database);
        this.deleteStatement = new UserDeleteStatement(database);
    }

    @Override
    public final Object deleteUserById(
            final long userId,
            final DeleteUserByIdContinuation continuation
    ) {
        // The delete runs inside a transaction opened by DeleteUserByIdCallable.
        return a1.w_2.m(this.database, new DeleteUserByIdCallable(this, userId), continuation);
    }

    @Override
    public final Object insertUser(final UserInfo userInfo, tf.d_2<? super of.s_2> continuation) {
        return a1.w_2.m(this.database, new Callable() {
            @Override
            public final Object call() {
                // On failure p is skipped, so m ends the transaction without committing the
                // insert.
                UserDaoImpl.this.database.f();
                try {
                    UserDaoImpl.this.insertAdapter.f(userInfo);
                    UserDaoImpl.this.database.p();
                    return of.s_2.a;
                } finally {
                    UserDaoImpl.this.database.m();
                }
            }
        }, continuation);
    }
}
