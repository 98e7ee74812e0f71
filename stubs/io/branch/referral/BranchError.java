// Stand-in for the Branch SDK (io.branch): it keeps what it is given and logs events to logcat; it sends nothing.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
