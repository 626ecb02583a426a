/*
 * Factory whose a method builds a c_2.a_2 from the a_2 instance it fetches from the container with
 * a.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;

public final class CacheComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new com.google.mlkit.common.sdkinternal.c_2.a_2(container.a(com.google.mlkit.common.sdkinternal.a_2.class));
    }
}
