package no.calvadex.app.component.map2

/** Target layer of a [MapBinding]; the ordinal is the draw order (mapBindings, sortStyleLayers). */
enum class LayerType {
    // No caller shows the order: kept as the callers first name them, in path order.
    DrtServiceInformation,
    InfoBubble,
    Journey,
    Trip,
    PublicEvent,
    Puck,
    EVehicle,
    EVehicleZone,
    LongPress,
    Stop,
    Poi,
    Bicycle,
    Walking,
    VehiclePosition,
}
