package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;

public interface CompletionCallback extends OnCompleteListener {
}
