package app.channel2;

/**
 * Deletes by id; the placeholder is bound by DeleteUserByIdCallable.
 */
public final class UserDeleteStatement extends g4.u_2 {
    public UserDeleteStatement(g4.q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE from t_user where id = ?";
    }
}
