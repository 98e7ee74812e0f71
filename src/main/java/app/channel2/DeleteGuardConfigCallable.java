package app.channel2;

import java.util.concurrent.Callable;

public final class DeleteGuardConfigCallable implements Callable {
    public final GuardConfigDaoImpl dao;

    public DeleteGuardConfigCallable(GuardConfigDaoImpl guardConfigDaoImpl) {
        this.dao = guardConfigDaoImpl;
    }

    @Override
    public final Object call() {
        // The statement is acquired before the transaction and handed back in finally, after the
        // transaction has ended.
        l4.e_2 statement = this.dao.__preparedStmtOfDeleteGuardConfig.a();
        this.dao.__db.f();
        try {
            // Executes the delete; p marks the transaction successful only if this did not throw.
            statement.u();
            this.dao.__db.p();
            return of.s_2.a;
        } finally {
            this.dao.__db.m();
            this.dao.__preparedStmtOfDeleteGuardConfig.c(statement);
        }
    }
}
