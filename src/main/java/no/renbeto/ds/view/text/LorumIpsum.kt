package no.renbeto.ds.view.text

/** Placeholder texts for previews; businessSmall contains the link texts the previews pick. */
internal object LorumIpsum {
    const val paragraphSmall = "Lorem ipsum dolor sit amet"
    const val businessSmall = "$paragraphSmall, a startup with an algorism jam optimistic plan."
    const val imagesDomain = "https://example.com/images"
}
