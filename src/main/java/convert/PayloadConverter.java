package convert;

import com.google.android.datatransport.Transformer;

public interface PayloadConverter extends Transformer {
}
