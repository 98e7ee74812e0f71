/*
 * Carries a device repository and a connection guard repository as final fields of a view model.
 * Construction throws on a null for either, so both fields stay non-null for the life of the
 * holder.
 */
package app.model.async;

import com.evnozo.core.repository.ConnectionGuardRepository;
import com.evnozo.core.repository.DeviceRepository;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class ConnectionRepoHolder extends BaseViewModel {
    public final DeviceRepository repo;
    public final ConnectionGuardRepository connectionRepo;

    public ConnectionRepoHolder(DeviceRepository repo, ConnectionGuardRepository connectionRepo) {
        super();
        // repo is checked first, so when both arguments are null the failure names repo.
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(connectionRepo, "connectionRepo");
        this.repo = repo;
        this.connectionRepo = connectionRepo;
    }
}
