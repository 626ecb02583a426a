package no.calvadex.app.component.button

/** How AnimatedProgressButton shows its progress: with Lottie animations, or with static icons. */
internal enum class AnimationMode {
    AnimationEnabled,
    Static,
}
