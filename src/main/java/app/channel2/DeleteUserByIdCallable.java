package app.channel2;

import java.util.concurrent.Callable;

public final class DeleteUserByIdCallable implements Callable {
    public final UserDaoImpl dao;
    public final long userId;

    public DeleteUserByIdCallable(UserDaoImpl userDaoImpl, long userId) {
        this.dao = userDaoImpl;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        l4.e_2 statement = this.dao.deleteStatement.a();
        // The id is bound before the transaction starts, and the statement is handed back in
        // finally.
        statement.H(1, this.userId);
        this.dao.database.f();
        try {
            // If the delete throws, p is skipped and m ends the transaction without committing.
            statement.u();
            this.dao.database.p();
            return of.s_2.a;
        } finally {
            this.dao.database.m();
            this.dao.deleteStatement.c(statement);
        }
    }
}
