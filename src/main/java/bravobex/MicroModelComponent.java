/*
 * Factory whose a method builds a model e_2 from the k_2 instance it fetches from the container
 * with a.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;
import com.google.mlkit.common.sdkinternal.k_2;

public final class MicroModelComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new com.google.mlkit.common.sdkinternal.model.e_2(container.a(k_2.class));
    }
}
