/*
 * Factory whose a method returns the result of the static a_2.a() instead of constructing an
 * object itself.
 */
package bravobex;

import com.google.firebase.components.i_2;
import com.google.firebase.components.l_2;

public final class SdkComponentRegistrar implements l_2 {
    @Override // com.google.firebase.components.l_2
    public final Object a(i_2 container) {
        return com.google.mlkit.common.sdkinternal.a_2.a();
    }
}
