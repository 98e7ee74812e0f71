package app.channel2;

/**
 * Removes only the row with uid 0, the one getGuardConfig reads.
 */
public final class GuardConfigDeleteStatement extends g4.u_2 {
    public GuardConfigDeleteStatement(g4.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM t_guard_config WHERE uid=0";
    }
}
