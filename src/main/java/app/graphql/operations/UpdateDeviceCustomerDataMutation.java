package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.J_2;
import com.apollographql.apollo.api.w_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection for updateDeviceCustomerData. The field returns a String scalar, so it has no
 * sub-selection, and updateDevice is its only argument.
 */
public final class UpdateDeviceCustomerDataMutation {
    @k9.l_2
    public static final UpdateDeviceCustomerDataMutation INSTANCE = new UpdateDeviceCustomerDataMutation();

    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> rootSelections = F_2.l(new B_2.a_2("updateDeviceCustomerData", D_2.b(StringScalarType.Companion.getType())).b(F_2.l(new w_2.a_2(MutationSelections.ADAPTER.getInputField2()).b(new J_2("updateDevice")).a())).c());

    private UpdateDeviceCustomerDataMutation() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getRootSelections() {
        return rootSelections;
    }
}
