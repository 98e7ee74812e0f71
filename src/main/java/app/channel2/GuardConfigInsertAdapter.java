package app.channel2;

import com.evnozo.core.repository.entity.GuardConfig;

/**
 * Binds a GuardConfig for insertion; an existing row with the same key is replaced, which keeps a
 * single config per uid.
 */
public final class GuardConfigInsertAdapter extends g4.g_2 {
    public GuardConfigInsertAdapter(g4.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `t_guard_config` (`uid`,`id`,`tagId`,`delay`,`retryDelay`,`maxTimes`,`times`,`checkTag`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(l4.e_2 statement, Object entity) {
        GuardConfig guardConfig = (GuardConfig) entity;
        // Parameter positions follow the column list in b(), starting at 1; moving a column there
        // requires moving its binding here.
        statement.H(1, guardConfig.uid);
        statement.H(2, guardConfig.id);
        statement.H(3, guardConfig.tagId);
        statement.H(4, guardConfig.delay);
        statement.H(5, guardConfig.retryDelay);
        statement.H(6, guardConfig.maxTimes);
        statement.H(7, guardConfig.times);
        statement.H(8, guardConfig.checkTag);
    }
}
