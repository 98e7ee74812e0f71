package app.channel2;

import com.evnozo.core.repository.entity.GuardConfig;

/**
 * Access to the t_guard_config table; the implementation only touches the row with uid 0.
 */
public interface GuardConfigDao {

    Object insertGuardConfig(
            final GuardConfig config,
            final vf.c_2 continuation
    );

    Object deleteGuardConfig(
            final DeleteGuardConfigContinuation continuation
    );

    /**
     * Synchronous read that returns null when no row with uid 0 exists.
     */
    GuardConfig getGuardConfig();

    Object getAllGuardConfigs(GetAllGuardConfigsContinuation continuation);
}
