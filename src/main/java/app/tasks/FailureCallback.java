package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureCallback extends OnFailureListener {
}
