package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessCallback extends OnSuccessListener {
}
