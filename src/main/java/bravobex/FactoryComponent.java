/*
 * Factory whose a method builds an f_2 from the result of asking the container for l_2 through i.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;

public final class FactoryComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new com.google.mlkit.common.sdkinternal.f_2(container.i(com.google.mlkit.common.sdkinternal.l_2.class));
    }
}
