package remote.operations

import app.api.models.ApiResponse
import app.graphql.UpdateDeviceMutation
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput

/** Sends the device's data as the updateDevice mutation (written from its caller, DeviceRepositoryImpl). */
class GraphqlOperationCaller(private val graphqlClient: GraphqlClient) : OperationCaller {
    override suspend fun execute(updateDeviceCustomerDataInput: UpdateDeviceCustomerDataInput): ApiResponse<UpdateDeviceMutation.Data> =
        graphqlClient.executeMutation(UpdateDeviceMutation(updateDeviceCustomerDataInput))
}
