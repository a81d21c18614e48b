package auth.user;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executes tasks on the main thread by posting them to its handler. */
public final class MainThreadExecutor implements Executor {

    /** Instance of {@link MainThreadExecutor}. */
    private static final MainThreadExecutor instance = new MainThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {}

    @Override
    public final void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static MainThreadExecutor getInstance() {
        return instance;
    }
}
