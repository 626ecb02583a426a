package no.renbeto.ds.themes

/** The colour palette for exception states; nothing reads a colour of it yet. */
class BuildableColorScheme
