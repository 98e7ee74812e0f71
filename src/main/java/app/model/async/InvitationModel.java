/*
 * View model holding only an AccountRepository; a null repository throws in the constructor before
 * the field is assigned.
 */
package app.model.async;

import com.evnozo.core.repository.AccountRepository;

import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class InvitationModel extends BaseViewModel {

    public final AccountRepository repo;

    public InvitationModel(AccountRepository repo) {
        super();

        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }
}
