/*
 * Exposes the object type named ParkingPictureUrl and, acting as a builder factory, creates a
 * ParkingPictureUrl builder bound to the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class ParkingPictureUrlType {
  public companion object : BuilderFactory<ParkingPictureUrl> {
    public val type: ObjectType = ObjectType.Builder("ParkingPictureUrl").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ParkingPictureUrl =
        ParkingPictureUrl(customScalarAdapters)
  }
}
