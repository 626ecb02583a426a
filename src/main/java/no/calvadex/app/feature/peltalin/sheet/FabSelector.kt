/*
 * Decides which floating action buttons surround the map sheet, based only on the kind of
 * PeltaLinSheetContent and a few flags from the caller. FabSelector holds no state. It hands
 * GarriRenAreaSheet two slot lambdas: headerContent for a single prompt-style button, and
 * welteLinContent for a right-aligned column of map buttons. Each click goes to a caller callback,
 * except the follow-live button, which goes to the sheet's own view model. Map settings clicks
 * carry a MapSettingsSource naming the sheet, so one onMapSettingsClick handler can tell the
 * sheets apart.
 */
package no.calvadex.app.feature.peltalin.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import garriren.FollowLiveVehicleFloatingActionButton
import garriren.PositionPermissionFloatingActionButton
import garriren.ScanQrFloatingActionButton
import weltelin.locationFloatingActionButton
import weltelin.mapSettingsFloatingActionButton
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.app.feature.peltalin.sheet.sheets.GarriRenAreaSheet

/**
 * Chooses the anchored and map buttons for the current sheet. Sheet types not matched below get no
 * buttons in that area. Height and offset are passed as lambdas, so GarriRenAreaSheet reads
 * them only when it calls them.
 */
@Composable
fun FabSelector(
    sheetWithViewModel: PeltaLinSheetContent,
    isFilterActive: Boolean,
    hasLocationPermission: Boolean,
    showScanQrButton: Boolean,
    showFollowLiveButton: Boolean,
    pixelOffset: () -> Int,
    maxAnchorHeight: () -> Int,
    mapMode: CameraMode,
    onPositionClick: () -> Unit,
    onFilterClicked: () -> Unit,
    onLocationPermissionClick: () -> Unit,
    onScanQRClick: () -> Unit,
    onMapSettingsClick: (MapSettingsSource) -> Unit,
) = GarriRenAreaSheet(
    maxAnchorHeight = maxAnchorHeight,
    pixelOffset = pixelOffset,
    headerContent = {
        when (sheetWithViewModel) {
            is PeltaLinSheetContent.MySpace -> {
                // For MySpace the header shows at most one button, and the permission prompt wins:
                // hasLocationPermission=false with showScanQrButton=true yields only the
                // permission button.
                if (!hasLocationPermission) {
                    PositionPermissionFloatingActionButton(
                        onClick = onLocationPermissionClick,
                    )
                } else {
                    // The scan button needs both permission and showScanQrButton; with permission
                    // granted but the flag false, the header slot stays empty.
                    if (showScanQrButton) {
                        ScanQrFloatingActionButton(
                            onClick = onScanQRClick,
                        )
                    }
                }
            }

            is PeltaLinSheetContent.TravelDetails -> {
                // Hidden while the camera already follows the vehicle, since that mode is what
                // this button turns on. It calls startFollowingVehicle on the details view model
                // rather than onPositionClick.
                if (showFollowLiveButton && mapMode != CameraMode.FollowingVehicle) {
                    FollowLiveVehicleFloatingActionButton(
                        onClick = { sheetWithViewModel.viewModel.startFollowingVehicle() },
                    )
                }
            }

            else -> {}
        }
    },
    welteLinContent = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End,
        ) {
            // The Column is emitted for every sheet type, so types with no branch here leave it
            // with no children.
            when (sheetWithViewModel) {
                is PeltaLinSheetContent.MySpace -> {
                    // MySpace is the only branch that passes isActive and routes to
                    // onFilterClicked instead of onMapSettingsClick, so no MapSettingsSource is
                    // reported for it.
                    mapSettingsFloatingActionButton(
                        isActive = isFilterActive,
                        onClick = onFilterClicked,
                    )
                    // Column places children in call order, so when shown the location button sits
                    // 8dp below the settings button.
                    if (hasLocationPermission) {
                        locationFloatingActionButton(
                            mapMode = mapMode,
                            onClick = onPositionClick,
                        )
                    }
                }

                is PeltaLinSheetContent.DepartureDetails -> {
                    // Each lambda fixes the source when it is built, so the caller learns which
                    // sheet opened map settings without inspecting the sheet itself.
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.DepartureDetails) },
                    )
                    if (hasLocationPermission) {
                        locationFloatingActionButton(
                            mapMode = mapMode,
                            onClick = onPositionClick,
                        )
                    }
                }

                is PeltaLinSheetContent.TravelDetails -> {
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.TravelDetails) },
                    )

                    // TravelDetails also has the follow-live header button, so with permission and
                    // showFollowLiveButton set it can show three buttons at once.
                    if (hasLocationPermission) {
                        locationFloatingActionButton(
                            mapMode = mapMode,
                            onClick = onPositionClick,
                        )
                    }
                }

                is PeltaLinSheetContent.DemandResponseTransport -> {
                    // The sheet type is named DemandResponseTransport, but the source sent is
                    // DemandResponsiveTransport; the two names differ by one word.
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.DemandResponsiveTransport) },
                    )
                    if (hasLocationPermission) {
                        locationFloatingActionButton(
                            mapMode = mapMode,
                            onClick = onPositionClick,
                        )
                    }
                }

                is PeltaLinSheetContent.Departures -> {
                    // This branch and the next four (POI, PelbeTecStation, EVehicle,
                    // ActivePelbeTecTrip) show only the settings button, so no location button
                    // appears for them even with permission.
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.Departures) },
                    )
                }

                is PeltaLinSheetContent.POI -> {
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.POI) },
                    )
                }

                is PeltaLinSheetContent.PelbeTecStation -> {
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.PelbeTecStation) },
                    )
                }

                is PeltaLinSheetContent.EVehicle -> {
                    // The e-vehicle sheet reports the plain EVehicle source.
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.EVehicle) },
                    )
                }

                is PeltaLinSheetContent.ActivePelbeTecTrip -> {
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.ActivePelbeTecTrip) },
                    )
                }

                is PeltaLinSheetContent.DemandResponsiveTransportServiceInformation -> {
                    // Service information follows the same pattern as DepartureDetails,
                    // TravelDetails and DemandResponseTransport: settings first, then location
                    // only with permission.
                    mapSettingsFloatingActionButton(
                        onClick = { onMapSettingsClick(MapSettingsSource.DemandResponsiveTransportServiceInformation) },
                    )
                    if (hasLocationPermission) {
                        locationFloatingActionButton(
                            mapMode = mapMode,
                            onClick = onPositionClick,
                        )
                    }
                }

                else -> {}
            }
        }
    },
)
