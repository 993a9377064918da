package work.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A generic operation that WorkManager can track and expose this operation's state.
 */
public interface Operation {

    /**
     * A {@link State.Success} instance that can be used to communicate success for an
     * operation.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    State.Success SUCCESS = new State.Success();

    /**
     * An {@link State.InProgress} instance that can be used to communicate
     * {@link State.InProgress} for an operation.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    State.InProgress IN_PROGRESS = new State.InProgress();

    /**
     * @return the observable state of the operation.
     */
    @NonNull
    LiveData<State> getState();

    /**
     * @return A future of the result of this {@link Operation}.
     */
    @NonNull
    ListenableFuture<State.Success> getResult();

    /**
     * A state which describes this {@link Operation}, such as its
     * {@link State.Success} or {@link State.Failure} value if it completed.
     */
    abstract class State {

        /**
         * InProgress and Success carry no data, so the shared IN_PROGRESS and SUCCESS constants
         * can stand for every use. Failure needs its own instance per cause.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public State() {
        }

        /**
         * Represents when an {@link Operation} is currently being executed.
         */
        public static final class InProgress extends State {
            @Override
            @NonNull
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        /**
         * Represents when an {@link Operation} has successfully completed.
         */
        public static final class Success extends State {
            @Override
            @NonNull
            public String toString() {
                return "SUCCESS";
            }
        }

        /**
         * Represents when an {@link Operation} has failed.
         */
        public static final class Failure extends State {
            /**
             * The constructor requires this to be non-null; toString and getException rely on it
             * being set.
             */
            public final Throwable exception;

            public Failure(@NonNull Throwable exception) {
                this.exception = exception;
            }

            @NonNull
            public Throwable getException() {
                return exception;
            }

            @Override
            @NonNull
            public String toString() {
                // Only the message is shown. A throwable without a message prints as "FAILURE
                // (null)".
                return "FAILURE (" + exception.getMessage() + ")";
            }
        }
    }
}
