/*
 * Factory with no dependencies whose a method constructs a new l_2 on every call.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;

public final class SdkComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new com.google.mlkit.common.sdkinternal.l_2();
    }
}
