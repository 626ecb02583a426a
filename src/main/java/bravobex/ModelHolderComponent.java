/*
 * Factory whose a method builds a j_2 from the k_2 instance that the container returns from a.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;
import com.google.mlkit.common.internal.model.j_2;
import com.google.mlkit.common.sdkinternal.k_2;

public final class ModelHolderComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new j_2(container.a(k_2.class));
    }
}
