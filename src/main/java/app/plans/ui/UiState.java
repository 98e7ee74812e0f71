/*
 * Screen states as subclasses. The stateless cases expose shared INSTANCE objects, success and
 * failure carry an integer code, and the error state carries the failing resource. Constructors
 * are public and equals is not overridden, so a separately built Loading is not equal to
 * Loading.INSTANCE.
 */
package app.plans.ui;

import com.evnozo.core.repository.common.Resource;

public abstract class UiState {

    public static final class Loading extends UiState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
        }
    }

    public static final class Done extends UiState {
        public static final Done INSTANCE = new Done();

        public Done() {
        }
    }

    public static final class Empty extends UiState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
        }
    }

    public static final class Success extends UiState {
        /**
         * The code is stored exactly as passed; no range is checked here or in Failure.
         */
        public final int code;

        public Success(int code) {
            this.code = code;
        }
    }

    public static final class Failure extends UiState {
        public final int code;

        public Failure(int code) {
            this.code = code;
        }
    }

    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
        }
    }

    public static final class ErrorState extends UiState {
        public final Resource<?> resource;

        public ErrorState(Resource<?> resource) {
            this.resource = resource;
        }
    }

    public UiState() {
    }
}
