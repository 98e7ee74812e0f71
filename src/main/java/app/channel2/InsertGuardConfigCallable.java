/*
 * Inserts one GuardConfig through the DAO's insert adapter inside a transaction and returns Unit
 * for GuardConfigDaoImpl.insertGuardConfig.
 */
package app.channel2;

import kotlin.Unit;

import com.evnozo.core.repository.entity.GuardConfig;

import java.util.concurrent.Callable;

public final class InsertGuardConfigCallable implements Callable {
    public final GuardConfigDaoImpl dao;
    public final GuardConfig config;

    public InsertGuardConfigCallable(GuardConfigDaoImpl guardConfigDaoImpl, GuardConfig guardConfig) {
        this.dao = guardConfigDaoImpl;
        this.config = guardConfig;
    }

    @Override
    public final Object call() {
        this.dao.__db.beginTransaction();
        try {
            // The adapter fills its statement through GuardConfigInsertAdapter.bind.
            this.dao.__insertAdapterOfGuardConfig.insert(this.config);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Rolls back if the insert threw before setTransactionSuccessful was reached.
            this.dao.__db.endTransaction();
        }
    }
}
