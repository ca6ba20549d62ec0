package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor for blocking work off the main thread (the Alipay SDK's pay and auth calls). */
public class AppExecutors {

    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
