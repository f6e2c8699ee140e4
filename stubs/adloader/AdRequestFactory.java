package adloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for AdMob internals: builds ad requests; each request carries its task. */
public class AdRequestFactory {
    public Object config;

    public Request createRequest(Object config, Object extras, String format, Object adUnit, Object listener) {
        return new Request(Tasks.forException(new IllegalStateException("No fill")));
    }

    /** A request with its task. */
    public static class Request {
        public final Task task;

        public Request(Task task) {
            this.task = task;
        }
    }
}
