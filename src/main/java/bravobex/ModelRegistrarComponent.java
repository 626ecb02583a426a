/*
 * Factory whose a method builds an e_2.a_2 that pairs the a_2 class with the container's i result
 * for j_2.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;
import com.google.mlkit.common.internal.model.j_2;

public final class ModelRegistrarComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return new com.google.mlkit.common.model.e_2.a_2(com.google.mlkit.common.model.a_2.class, container.i(j_2.class));
    }
}
