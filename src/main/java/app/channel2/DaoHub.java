/*
 * Exposes the three data access objects for users, channels and guard configurations.
 */
package app.channel2;

public interface DaoHub {
    UserDao getUserDao();

    ChannelDao getChannelDao();

    GuardConfigDao getGuardDao();
}
