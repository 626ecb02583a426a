/*
 * Factory whose a method builds a model e_2 from the Set of e_2.a_2 entries that the container
 * returns from h.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;

import java.util.Set;

public final class ModelComponent implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        // Every e_2.a_2 the container holds arrives together here as one Set, which goes whole to
        // the e_2 constructor.
        Set dynamicModelRegistrars = container.h(com.google.mlkit.common.model.e_2.a_2.class);
        return new com.google.mlkit.common.model.e_2(dynamicModelRegistrars);
    }
}
