package tokens

object SpringDefaults {
    /** Stiffness of the default spatial spring (check mark movement). */
    const val DefaultSpatial = 700f
}

object UnitConstants {
    /** Diameter of the touch ripple around the box, in dp. */
    const val StateLayerSize = 40f
}
