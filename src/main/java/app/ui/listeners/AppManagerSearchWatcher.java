/*
 * Restarts the app search on every edit of the search field. Each edit first calls the activity's
 * cancelSearch. It then builds an AppManagerSearchTask from the activity, the edited text and the
 * binding, and launches it in the default context. The launched job is stored in the activity's
 * searchJob field.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.activity.DebouncedClickHost;

import com.welbeno.plex.ui.setting.AppManagerActivity;

import databinding.AppManagerBinding;

public final class AppManagerSearchWatcher implements TextWatcher {
    public final AppManagerActivity activity;

    public final AppManagerBinding binding;

    public AppManagerSearchWatcher(final AppManagerActivity activity, final AppManagerBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Called before the new launch, while searchJob still holds the job started by the
        // previous edit.
        activity.cancelSearch();
        final AppManagerActivity activity = this.activity;
        // The trailing null sits in the continuation position of the task's constructor.
        AppManagerSearchTask searchTask = new AppManagerSearchTask(
                activity,
                editable,
                binding,
                null
        );

        // Overwrites the previous job reference, so only the newest search is held for the next
        // edit to cancel.
        activity.searchJob = DebouncedClickHost.DebouncedClickHelpers.launchWithDefaultContext(
                activity,
                searchTask
        );
    }


    /**
     * Only afterTextChanged acts; TextWatcher requires these other two callbacks.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int v1, int v2, int v3) {
        // unused
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int v1, int v2, int v3) {
        // unused
    }
}
