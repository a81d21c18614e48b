package k4;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' task completion listener. */
public interface b_2<T> {
    void a(Task<T> task);
}
