package taskcore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    public static final ExecutorService background = Executors.newCachedThreadPool();

    public static ExecutorService getBackground() {
        return background;
    }

    /** Posts to the main thread. */
    public static Executor getMain() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
