package unnamed;

import android.util.Property;
import android.view.View;

/** View translation accessor implemented by AppUtils2 (the translation read and its property). */
public interface p10 {
    float b(View view);

    Property c();
}
